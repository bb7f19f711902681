/*
 * Checks that FilterTransactionsUseCase drops voided refunds whose reversalVoid flag is true or
 * null. It keeps voided sales, voided refunds flagged false, and refunds that are not voided, in
 * their input order.
 */
package com.landeto.phoenix.payments.domain.transaction.usecase

import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionAction
import co.belvino.api.model.TransactionStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class FilterTransactionsUseCaseTest {

    /**
     * The transaction's fields are set through its setters.
     */
    private fun transaction(action: TransactionAction, status: TransactionStatus, reversalVoid: Boolean?) =
        Transaction().apply {
            setAction(action)
            setStatus(status)
            setReversalVoid(reversalVoid)
        }

    @Test
    fun voidedRefundsAreShownOnlyWhenTheyAreNoReversalVoid() {
        val sale = transaction(TransactionAction.SALE, TransactionStatus.VOIDED, null)
        val reversal = transaction(TransactionAction.REFUND, TransactionStatus.VOIDED, true)
        val unknown = transaction(TransactionAction.REFUND, TransactionStatus.VOIDED, null)
        val voidedRefund = transaction(TransactionAction.REFUND, TransactionStatus.VOIDED, false)
        val refund = transaction(TransactionAction.REFUND, TransactionStatus.CAPTURED, true)

        // Only the action, status and reversalVoid flag differ between these inputs, so they alone
        // decide which transactions the filter keeps.
        val shown = FilterTransactionsUseCase()(listOf(sale, reversal, unknown, voidedRefund, refund))

        assertEquals(listOf(sale, voidedRefund, refund), shown)
    }
}
