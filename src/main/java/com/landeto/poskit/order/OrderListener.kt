/*
 * Generic callback pair that reports either a typed result or a PoskitError.
 */
package com.landeto.poskit.order

import com.landeto.poskit.models.PoskitError

interface OrderListener<T> {
    fun onSuccess(result: T)
    fun onError(error: PoskitError)
}
