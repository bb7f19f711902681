/*
 * Fans each message out to every registered destination, in registration order.
 */
package com.landeto.gdkitx.logger

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sends each message to every registered destination.
 */
class Logger {
    /**
     * Copy-on-write, so a destination can be registered while a log call is iterating.
     */
    private val loggers = CopyOnWriteArrayList<Loggable>()

    fun registerLogger(loggable: Loggable) {
        loggers.add(loggable)
    }

    fun log(message: LogMessage) {
        loggers.forEach { it.log(message) }
    }
}
