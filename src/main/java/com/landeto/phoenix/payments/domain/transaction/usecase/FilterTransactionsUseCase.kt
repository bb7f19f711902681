/*
 * Filters a transaction list so that voided refunds stay only when isReversalVoid is explicitly
 * false. Every other transaction passes through, and the original order is kept.
 */
package com.landeto.phoenix.payments.domain.transaction.usecase

import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionAction
import co.belvino.api.model.TransactionStatus

internal class FilterTransactionsUseCase {

    operator fun invoke(transactions: List<Transaction>): List<Transaction> =
        transactions.filter { transaction -> transaction.shouldBeShown(transactions) }

    private fun Transaction.shouldBeShown(transactions: List<Transaction>): Boolean =
        if (isVoidedRefund) {
            // A null isReversalVoid counts as hidden, so a voided refund is shown only when the
            // flag is set to false.
            isReversalVoid?.not() ?: false
        } else {
            true
        }

    private val Transaction.isVoidedRefund: Boolean
        get() = action == TransactionAction.REFUND &&
                status == TransactionStatus.VOIDED
}
