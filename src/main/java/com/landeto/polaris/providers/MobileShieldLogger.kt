/*
 * Adapts the SDK's LoggerHandler callbacks to the app Logger by converting each event's integer
 * level and wrapping its code and message in one tagged message.
 */
package com.landeto.polaris.providers

import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.LogMessage
import com.landeto.gdkitx.logger.Logger

import io.mobileshield.sdk.logger.LogEvent
import io.mobileshield.sdk.logger.LoggerHandler

class MobileShieldLogger (private val logger: Logger): LoggerHandler() {

    override fun log(event: LogEvent) {
        logger.log(MobileShieldLogMessage(mapLevel(event.logLevel), event.logCode, event.extraMessage))
    }

    /**
     * Integers other than the four listed fall to VERBOSE, the same level that 16 maps to.
     */
    private fun mapLevel(level: Int) = when (level) {
        8 -> LogLevel.INFO
        4 -> LogLevel.WARNING
        2 -> LogLevel.ERROR
        16 -> LogLevel.VERBOSE
        else -> LogLevel.VERBOSE // Log anything unexpected as Verbose
    }

    /**
     * For code 42 and a null message, the text is "[MOBILESHIELD] 42 - ".
     */
    class MobileShieldLogMessage(level: LogLevel, code: Long, message: String?) :
        LogMessage(level, "[MOBILESHIELD] $code - ${message ?: ""}")
}
