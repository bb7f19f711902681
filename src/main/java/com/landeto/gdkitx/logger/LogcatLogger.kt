/*
 * Writes each LogMessage to logcat under one tag, at the logcat priority that matches its level.
 */
package com.landeto.gdkitx.logger

import android.util.Log

/**
 * Writes messages to logcat at the priority of their level.
 */
class LogcatLogger(private val tag: String = "GDKit") : Loggable {
    override fun log(message: LogMessage) {
        val priority = when (message.level) {
            LogLevel.VERBOSE -> Log.VERBOSE
            LogLevel.DEBUG -> Log.DEBUG
            LogLevel.INFO -> Log.INFO
            LogLevel.WARNING -> Log.WARN
            LogLevel.ERROR -> Log.ERROR
            // WTF maps to ASSERT, logcat's highest priority. Log.println takes the priority chosen
            // here at runtime.
            LogLevel.WTF -> Log.ASSERT
        }
        Log.println(priority, tag, message.message)
    }
}
