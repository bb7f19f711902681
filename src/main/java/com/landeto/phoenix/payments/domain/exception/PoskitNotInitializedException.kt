/*
 * An exception for Poskit use before initialization; it requires a cause, and its message has a
 * default.
 */
package com.landeto.phoenix.payments.domain.exception

class PoskitNotInitializedException(
    message: String? = "Poskit not initialized",
    cause: Throwable
) : Exception(message, cause)
