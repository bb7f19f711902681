/*
 * A callback whose success carries no payload, while a failure carries a PoskitError.
 */
package com.landeto.poskit.payment.listeners

import com.landeto.poskit.models.PoskitError

interface TransactionsSyncListener {
    fun onSuccess()
    fun onError(error: PoskitError)
}
