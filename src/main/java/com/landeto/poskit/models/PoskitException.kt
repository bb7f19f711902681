package com.landeto.poskit.models

/**
 * The exception that is thrown by Poskit SDK.
 */
class PoskitException(val poskitError: PoskitError,
                      msg: String? = null,
                      cause: Throwable? = null): Exception(msg, cause)
