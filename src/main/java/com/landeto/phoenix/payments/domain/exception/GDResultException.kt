/*
 * Wraps an error value that is not a Throwable so that it can be thrown.
 */
package com.landeto.phoenix.payments.domain.exception

import java.io.Serializable

open class GDResultException(val serializable: Serializable) : Exception()
