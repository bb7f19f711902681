/*
 * An exception that keeps the original PoskitError; only this module can construct it.
 */
package com.landeto.phoenix.payments.domain.exception

import com.landeto.poskit.models.PoskitError

class PoskitException internal constructor(message: String?, cause: Throwable?, val error: PoskitError) :
    Exception(message, cause)
