/*
 * Pins down GetTransactionAmountUseCase: cash leaves its cashback out of the amount, a card keeps
 * it, and a transaction without amounts counts as 0.
 */
package com.landeto.poskit.payment.usecase

import co.belvino.api.model.FundingSource
import co.belvino.api.model.FundingSourceType
import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionAmounts
import org.junit.Assert.assertEquals
import org.junit.Test

class GetTransactionAmountUseCaseTest {

    private val getTransactionAmount = GetTransactionAmountUseCase()

    @Test
    fun cashTransactionAmountLeavesOutTheCashback() {
        // For cash, 2000 minus 300 of cashback gives 1700.
        assertEquals(1700L, getTransactionAmount(transaction(FundingSourceType.CASH, amount = 2000L, cashback = 300L)))
    }

    @Test
    fun cardTransactionAmountKeepsTheCashback() {
        assertEquals(2000L, getTransactionAmount(transaction(FundingSourceType.CREDIT_DEBIT, amount = 2000L, cashback = 300L)))
    }

    @Test
    fun transactionWithoutAmountsCountsAsZero() {
        // The amounts field is left unset here, and the use case must still answer 0.
        val transaction = Transaction().apply { fundingSource = FundingSource().apply { type = FundingSourceType.CASH } }

        assertEquals(0L, getTransactionAmount(transaction))
    }

    /**
     * Builds a transaction with only its funding type, amount and cashback set.
     */
    private fun transaction(type: FundingSourceType, amount: Long, cashback: Long) = Transaction().apply {
        fundingSource = FundingSource().apply { this.type = type }
        amounts = TransactionAmounts().apply {
            transactionAmount = amount
            cashbackAmount = cashback
        }
    }
}
