/*
 * Acts as a coroutine exception handler that passes each uncaught exception from the coroutines it
 * is installed in to the delegate's postError, registered under the key the caller supplies.
 */
package com.landeto.poskit.device.presentation.pairing.connection

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

internal class PostErrorExceptionHandler(key: CoroutineContext.Key<*>, private val impl: PairingCardReaderConnectionViewModelDelegateImpl) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The coroutine context is ignored; every exception is forwarded as is.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        impl.postError(exception)
    }
}
