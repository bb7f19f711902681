package com.landeto.gdkitx.logger

/**
 * A log destination.
 */
interface Loggable {
    fun log(message: LogMessage)
}
