// Stand-in for the Datadog SDK's logger: drops every message.
package com.datadog.android.log

class Logger {
    fun log(priority: Int, message: String) {
    }

    class Builder {
        fun setDatadogLogsEnabled(enabled: Boolean): Builder = this
        fun setLogcatLogsEnabled(enabled: Boolean): Builder = this
        fun build(): Logger = Logger()
    }
}
