/*
 * A callback that delivers a list of Transaction objects, or any Throwable on failure.
 */
package com.landeto.poskit.payment.listeners

import co.belvino.api.model.Transaction

interface TransactionsListener {
    fun onSuccess(transactions: List<Transaction>)
    fun onError(error: Throwable)
}
