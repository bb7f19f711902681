package com.landeto.gdkitx

import java.io.Serializable

/**
 * The outcome of an operation: a value, or an error that can be any Serializable (an exception, an
 * AuthError, an HttpResponse, a message).
 */
sealed class GDResult<out T> {
    data class Success<out T>(val value: T) : GDResult<T>()
    data class Failure(val error: Serializable) : GDResult<Nothing>()
}

/**
 * Runs [block] and returns its value as a Success, or the exception it throws as a Failure.
 */
inline fun <T> runCatchingResult(block: () -> T): GDResult<T> = try {
    GDResult.Success(block())
} catch (e: Exception) {
    GDResult.Failure(e)
}
