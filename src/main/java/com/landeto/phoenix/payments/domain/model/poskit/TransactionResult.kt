/*
 * A transaction ends as a Success holding the Transaction, a Failure wrapping its Throwable, or
 * Cancelled with no data.
 */
package com.landeto.phoenix.payments.domain.model.poskit

import co.belvino.api.model.Transaction

sealed class TransactionResult {
    data class Success(val value: Transaction) : TransactionResult()
    data class Failure(val error: Throwable) : TransactionResult()
    object Cancelled : TransactionResult()
}
