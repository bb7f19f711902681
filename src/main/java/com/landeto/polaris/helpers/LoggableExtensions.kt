/*
 * Logger extensions, one per level. Each wraps the message in a DefaultLogMessage and returns
 * whatever log returns.
 */
package com.landeto.polaris.helpers

import com.landeto.gdkitx.logger.DefaultLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger

fun Logger.verbose(message: String) = this.log(DefaultLogMessage(LogLevel.VERBOSE, message))

fun Logger.info(message: String) = this.log(DefaultLogMessage(LogLevel.INFO, message))

fun Logger.debug(message: String) = this.log(DefaultLogMessage(LogLevel.DEBUG, message))

/**
 * The name warn maps to LogLevel.WARNING.
 */
fun Logger.warn(message: String) = this.log(DefaultLogMessage(LogLevel.WARNING, message))

fun Logger.error(message: String) = this.log(DefaultLogMessage(LogLevel.ERROR, message))

fun Logger.wtf(message: String) = this.log(DefaultLogMessage(LogLevel.WTF, message))
