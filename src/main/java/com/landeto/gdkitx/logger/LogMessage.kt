package com.landeto.gdkitx.logger

/**
 * A line to log; the subclass tells destinations what kind of message it is.
 */
abstract class LogMessage(val level: LogLevel, val message: String)

/** A message that may contain personal data and is kept to local logs. */
class DefaultLogMessage(level: LogLevel, text: String) : LogMessage(level, text)

/** A message free of personal data, fit for remote log destinations. */
class GdprCompliantLogMessage(level: LogLevel, text: String) : LogMessage(level, text)

/** A message about a network request or response. */
class NetworkLogMessage(level: LogLevel, text: String) : LogMessage(level, text)
