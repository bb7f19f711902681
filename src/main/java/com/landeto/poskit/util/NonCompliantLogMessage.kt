package com.landeto.poskit.util

import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.LogMessage

/**
 * A log line that may carry personal data (device names, card reader output), so it stays out of
 * GDPR-compliant destinations.
 */
internal class NonCompliantLogMessage(level: LogLevel, message: String) : LogMessage(level, message)
