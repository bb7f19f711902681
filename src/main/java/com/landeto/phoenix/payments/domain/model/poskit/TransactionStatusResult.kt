/*
 * Has the same Success, Failure and Cancelled cases as TransactionResult but is a separate sealed
 * type, so the two cannot be mixed.
 */
package com.landeto.phoenix.payments.domain.model.poskit

import co.belvino.api.model.Transaction

sealed class TransactionStatusResult {
    data class Success(val value: Transaction) : TransactionStatusResult()
    data class Failure(val error: Throwable) : TransactionStatusResult()
    object Cancelled : TransactionStatusResult()
}
