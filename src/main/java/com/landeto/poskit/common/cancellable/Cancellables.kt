/*
 * Adapts a coroutine Job to Cancellable, reporting a completed job as cancelled so callers need
 * not check completion separately.
 */
package com.landeto.poskit.common.cancellable

import kotlinx.coroutines.Job

fun Job.toCancellable(): Cancellable = object : Cancellable {
    override fun cancel() {
        this@toCancellable.cancel()
    }

    override val isCancelled: Boolean
        get() = this@toCancellable.isCancelled || this@toCancellable.isCompleted
}
