/*
 * A callback that delivers a list of SearchTransaction results, or any Throwable.
 */
package com.landeto.poskit.payment.listeners

import com.landeto.poskit.models.SearchTransaction

interface TransactionSearchListener {
    fun onSuccess(transactions: List<SearchTransaction>)
    fun onError(error: Throwable)
}
