package com.landeto.poskit.common

import com.landeto.gdkitx.GDResult
import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Extension function that maps SUCCESS(VALUE) state to VALUE and passes the error of a FAILURE(ERROR) state to [block]
 * instead of emitting it.
 * @param block function to process the errors according to the application requirements.
 */
fun <T> Flow<GDResult<T>>.onGDResultFailure(block: (value: Serializable) -> Unit): Flow<T> = this.run {
    flow {
        collect { value ->
            when (value) {
                is GDResult.Success<T> -> emit(value.value)
                is GDResult.Failure -> {
                    // Failures emit nothing, so downstream may see fewer elements than upstream;
                    // an exception thrown by block ends collection.
                    block(value.error)
                }
            }
        }
    }
}

/**
 * Maps GDResult elements from the upstream flow with the two functions [success] & [failure]
 * and emits the results downstream. If collection of the resulting flow is cancelled, the upstream is cancelled as well.
 */
fun <R, T> Flow<GDResult<T>>.mapGDResult(
    success: (value: T) -> R,
    failure: (error: Serializable) -> R,
): Flow<R> = flow {
    // Unlike onGDResultFailure, each upstream result yields exactly one downstream element, in the
    // same order.
    collect { result ->
        when (result) {
            is GDResult.Success -> emit(success(result.value))
            is GDResult.Failure -> emit(failure(result.error))
        }
    }
}
