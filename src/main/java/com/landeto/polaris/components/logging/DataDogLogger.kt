/*
 * Sends log messages to Datadog. The constructor sets up the Datadog SDK with a logs-only
 * configuration and a token decrypted from build config. It then builds a logger that writes to
 * Datadog but not to logcat. log forwards only GdprCompliantLogMessage instances, mapping their
 * LogLevel to an android.util.Log priority through getPriority, and drops every other message.
 */
package com.landeto.polaris.components.logging

import android.content.Context
import android.util.Log
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.log.Logger
import com.datadog.android.privacy.TrackingConsent
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.LogMessage
import com.landeto.gdkitx.logger.Loggable
import com.landeto.polaris.BuildConfig
import com.landeto.polaris.helpers.decrypt

class DataDogLogger(context: Context) : Loggable {
    private var logger: Logger
    init {
        // only logs are enabled
        val configuration = Configuration.Builder(true, false, false, false).build()

        val encryptedToken = BuildConfig.E_DATADOG_CLIENT_TOKEN
        // The token is stored encrypted in BuildConfig and is decrypted once, at construction.
        val decryptedToken = encryptedToken.decrypt()
        Datadog.initialize(
            context = context,
            credentials = Credentials(decryptedToken, "release", "GoDaddy", ""),
            configuration = configuration,
            trackingConsent = TrackingConsent.GRANTED
        )
        logger = Logger.Builder()
            .setDatadogLogsEnabled(true)
            .setLogcatLogsEnabled(false)
            .build()
    }
    override fun log(message: LogMessage) {
        // The isInitialized check keeps calls away from the SDK when it is not set up. Other
        // LogMessage types are discarded without any output.
        if (Datadog.isInitialized() && message is GdprCompliantLogMessage) {
            logger.log(getPriority(message), message.message)
        }
    }

    private fun getPriority(message: LogMessage): Int {
        return when (message.level) {
            LogLevel.VERBOSE -> Log.VERBOSE
            LogLevel.DEBUG -> Log.DEBUG
            LogLevel.INFO -> Log.INFO
            LogLevel.WARNING -> Log.WARN
            LogLevel.ERROR -> Log.ERROR
            // WTF has no priority of its own here and is sent at the same ERROR priority as ERROR.
            LogLevel.WTF -> Log.ERROR
        }
    }
}
