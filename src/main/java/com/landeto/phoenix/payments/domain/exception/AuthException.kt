/*
 * An exception for authentication failures that carries only an optional message.
 */
package com.landeto.phoenix.payments.domain.exception

class AuthException(message: String?) : Exception(message)
