// Stand-in for the Datadog SDK's configuration.
package com.datadog.android.core.configuration

class Configuration {
    class Builder(
        logsEnabled: Boolean,
        tracesEnabled: Boolean,
        crashReportsEnabled: Boolean,
        rumEnabled: Boolean
    ) {
        /**
         * Every flag given to the Builder is dropped, where the Datadog SDK builds a configuration
         * that turns those features on.
         */
        fun build(): Configuration = Configuration()
    }
}
