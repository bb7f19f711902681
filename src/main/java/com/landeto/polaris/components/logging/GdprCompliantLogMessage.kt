package com.landeto.polaris.components.logging

import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.LogMessage

/**
 *   Marks a message as allowed to be sent to DataDog
 */
class GdprCompliantLogMessage(
    logLevel: LogLevel,
    message: String
) : LogMessage(logLevel, message)
