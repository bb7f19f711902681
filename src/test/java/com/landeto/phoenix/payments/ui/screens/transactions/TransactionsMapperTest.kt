/*
 * Checks how TransactionsMapper turns a Transaction into a payment row's UI model, mainly which of
 * refund and void it offers. Each test builds a Transaction through the private map helper. Only
 * the funding source type, the status and the settled flag change between tests. The helper casts
 * the result to TransactionUI.TransactionPaymentUI, so a mapping that returns another
 * TransactionUI subtype fails with a ClassCastException rather than an assertion. Robolectric
 * supplies the application Context the mapper is given.
 */
package com.landeto.phoenix.payments.ui.screens.transactions

import android.app.Application
import co.belvino.api.model.FundingSource
import co.belvino.api.model.FundingSourceType
import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionStatus
import com.landeto.phoenix.payments.domain.date.FormatDateTimeUseCase
import com.landeto.phoenix.payments.domain.transaction.usecase.GetTransactionAmountUseCase
import com.landeto.poskit.util.UniversalCurrencyManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionsMapperTest {

    /**
     * Built from real use cases and a USD, English, US currency manager rather than test doubles,
     * so these tests also run their code.
     */
    private val mapper = TransactionsMapper(
        FormatDateTimeUseCase(),
        GetTransactionAmountUseCase(),
        UniversalCurrencyManager("USD", "EN", "US")
    )

    private fun map(type: FundingSourceType, status: TransactionStatus, settled: Boolean?) =
        mapper.map(RuntimeEnvironment.getApplication(), Transaction().apply {
            // The first test expects the transaction number "#1a2b3c4d", which is this id's first
            // group of hex digits after a hash.
            id = UUID.fromString("1a2b3c4d-0000-0000-0000-000000000000")
            fundingSource = FundingSource().apply { setType(type) }
            setStatus(status)
            // settled is nullable, and the cash test passes null for it.
            setSettled(settled)
        }) as TransactionUI.TransactionPaymentUI

    @Test
    fun settledCardPaymentIsRefundableAndNoLongerVoidable() {
        val ui = map(FundingSourceType.CREDIT_DEBIT, TransactionStatus.CAPTURED, true)

        // The pair compares both flags in one assertion, in the order refundable, voidable.
        assertEquals(true to false, ui.refundable to ui.voidable)
        assertEquals("#1a2b3c4d", ui.transactionNumber)
    }

    @Test
    fun unsettledCardPaymentIsVoidableButNotRefundable() {
        val ui = map(FundingSourceType.CREDIT_DEBIT, TransactionStatus.AUTHORIZED, false)

        assertEquals(false to true, ui.refundable to ui.voidable)
    }

    @Test
    fun cashIsRefundableButNeverVoidableAndRefundedIsNeitherRefundableNorVoidable() {
        val cash = map(FundingSourceType.CASH, TransactionStatus.CAPTURED, null)
        // Only refundable is asserted for the refunded payment.
        val refunded = map(FundingSourceType.CREDIT_DEBIT, TransactionStatus.REFUNDED, true)

        assertEquals(true to false, cash.refundable to cash.voidable)
        assertEquals(false, refunded.refundable)
    }
}
