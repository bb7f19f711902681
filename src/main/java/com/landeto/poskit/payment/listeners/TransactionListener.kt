/*
 * A callback that reports either a Transaction on success or a PoskitError.
 */
package com.landeto.poskit.payment.listeners

import co.belvino.api.model.Transaction
import com.landeto.poskit.models.PoskitError

interface TransactionListener {
    fun onSuccess(result: Transaction)
    fun onError(error: PoskitError)
}
