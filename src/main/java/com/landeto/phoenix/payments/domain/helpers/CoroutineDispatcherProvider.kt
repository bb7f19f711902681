/*
 * Supplies the main, IO and default coroutine dispatchers, each looked up lazily on first access;
 * the open class and properties let a subclass return other dispatchers.
 */
package com.landeto.phoenix.payments.domain.helpers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class CoroutineDispatcherProvider {
    open val main: CoroutineDispatcher by lazy { Dispatchers.Main }
    open val io: CoroutineDispatcher by lazy { Dispatchers.IO }
    open val default: CoroutineDispatcher by lazy { Dispatchers.Default }
}
