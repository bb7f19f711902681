/*
 * An exception for Poskit initialization failures, thrown with or without an underlying cause.
 */
package com.landeto.phoenix.payments.domain.exception

class PoskitInitException : Exception {
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable) : super(message, cause)
}
