package com.landeto.poskit.common.cancellable

import java.util.concurrent.atomic.AtomicBoolean

interface Cancellable {
    /**
     * Cancels the current action.
     */
    fun cancel()

    /**
     * @return true if cancelable has been canceled or is completed.
     */
    val isCancelled: Boolean
}

/**
 * The flag is set before run() is called, so isCancelled already reads true inside the callback.
 */
fun runOnCancel(run: () -> Unit): Cancellable {
    return object : Cancellable {

        private val cancel = AtomicBoolean()

        override fun cancel() {
            cancel.set(true)
            run()
        }

        override val isCancelled: Boolean
            get() = cancel.get()
    }
}
