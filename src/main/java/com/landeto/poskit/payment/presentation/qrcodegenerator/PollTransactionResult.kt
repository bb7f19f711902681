/*
 * Holds the result of one transaction poll: the found Transaction, a decline with its message, no
 * transaction yet, or a PoskitError.
 */
package com.landeto.poskit.payment.presentation.qrcodegenerator

import co.belvino.api.model.Transaction
import com.landeto.poskit.models.PoskitError

sealed class PollTransactionResult {
    object TransactionNotFound : PollTransactionResult()
    data class Error(val poskitError: PoskitError) : PollTransactionResult()
    data class Success(val transaction: Transaction) : PollTransactionResult()
    data class TransactionDeclined(val errorMsg: String) : PollTransactionResult()
}
