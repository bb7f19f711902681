/*
 * Runs refund, void and capture flows against seeded transactions, each on the activity poskit
 * starts for it. All flows share one TransactionStatusListener, which keeps the last result in
 * done and the last error in failed. Each flow follows the same order: request the action, take
 * the started activity's view model, wait until isLoading is false, act, then wait for the
 * outcome. done is reset to null before the later flows so that each wait sees only its own
 * result.
 */
package com.landeto.poskit.payment.presentation

import androidx.lifecycle.ViewModelProvider
import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionAction
import co.belvino.api.model.TransactionStatus
import com.landeto.polaris.AppTest
import com.landeto.poskit.awaitUntil
import com.landeto.poskit.onMain
import com.landeto.poskit.runTransactionsSync
import com.landeto.poskit.startPoskit
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.listeners.TransactionStatusListener
import com.landeto.poskit.payment.listeners.TransactionsSyncListener
import com.landeto.poskit.payment.presentation.capture.CaptureTransactionActivity
import com.landeto.poskit.payment.presentation.capture.CaptureTransactionViewModel
import com.landeto.poskit.payment.presentation.refund.RefundTransactionActivity
import com.landeto.poskit.payment.presentation.refund.RefundTransactionViewModel
import com.landeto.poskit.payment.presentation.voidtransaction.VoidTransactionActivity
import com.landeto.poskit.payment.presentation.voidtransaction.VoidTransactionViewModel
import com.landeto.poskit.startedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AdjustTransactionJobTest : AppTest() {

    /**
     * Set by onResult and cleared by the test between flows.
     */
    private var done: Transaction? = null
    /**
     * Set by onError and never cleared, so it is checked only once, after the second refund.
     */
    private var failed: PoskitError? = null
    private val listener = object : TransactionStatusListener {
        override fun onResult(transaction: Transaction) { done = transaction }
        override fun onCancel(transactionId: UUID) {}
        override fun onError(transactionId: UUID, error: PoskitError) { failed = error }
    }

    /** Refund part of a seeded card sale, void another, capture the seeded authorization, each on its own screen. */
    @Test
    fun refundsVoidsAndCaptures() {
        val payments = onMain(startPoskit()::paymentInterface)

        payments.refundTransaction(UUID.fromString("8e3f4051-6273-4d84-9e95-af06c17d2824"), listener)
        // startedActivity waits for the activity poskit asks for after refundTransaction, then
        // builds it.
        val refund = ViewModelProvider(startedActivity(RefundTransactionActivity::class.java)).get(RefundTransactionViewModel::class.java)
        assertTrue(awaitUntil { refund.isLoading.value == false })
        // Refunds 500 cents of the seeded sale, the same amount the result's transactionAmount is
        // checked against.
        refund.onRefundAmountChanged(500)
        refund.refund()
        assertTrue(awaitUntil { refund.state.value is RefundTransactionViewModel.State.Receipt })
        // The listener's result only arrives after done is pressed on the receipt, so the wait for
        // it follows.
        refund.done()
        assertTrue(awaitUntil { done != null })
        assertEquals(500L, done!!.amounts.transactionAmount)

        // the sale is now partially refunded: poskit sends a further refund with no parent or amounts; it fails and a sync still works
        payments.refundTransaction(UUID.fromString("8e3f4051-6273-4d84-9e95-af06c17d2824"), listener)
        val again = ViewModelProvider(startedActivity(RefundTransactionActivity::class.java)).get(RefundTransactionViewModel::class.java)
        assertTrue(awaitUntil { again.isLoading.value == false })
        again.onRefundAmountChanged(500)
        again.refund()
        // This refund reaches no receipt, so the wait is on the listener's error instead.
        assertTrue(awaitUntil { failed != null })
        var synced = false
        payments.syncTransactions(object : TransactionsSyncListener {
            override fun onSuccess() { synced = true }
            override fun onError(error: PoskitError) {}
        })
        // The sync request completes only once runTransactionsSync runs the job's work.
        runTransactionsSync()
        assertTrue(awaitUntil { synced })

        // Reset so the wait below can't pass on the earlier refund's result.
        done = null
        payments.voidTransaction(UUID.fromString("5b0c1d2e-3f40-4a51-8b62-7c83d94ea5f1"), listener)
        val void = ViewModelProvider(startedActivity(VoidTransactionActivity::class.java)).get(VoidTransactionViewModel::class.java)
        assertTrue(awaitUntil { void.isLoading.value == false })
        void.voidTransaction()
        assertTrue(awaitUntil { void.state.value is VoidTransactionViewModel.State.Receipt })
        void.done()
        assertTrue(awaitUntil { done != null })
        // The reported transaction is the void itself, recognised by its VOID action.
        assertEquals(TransactionAction.VOID, done!!.action)

        done = null
        // The third seeded transaction is the authorization that a capture applies to.
        payments.captureTransaction(UUID.fromString("7d2e3f40-5162-4c73-8d84-9ea5fb06c713"), listener)
        val capture = ViewModelProvider(startedActivity(CaptureTransactionActivity::class.java)).get(CaptureTransactionViewModel::class.java)
        assertTrue(awaitUntil { capture.isLoading.value == false })
        // Unlike refund and void, no receipt step comes before the result is awaited.
        capture.captureTransaction()
        assertTrue(awaitUntil { done != null })
        assertEquals(TransactionStatus.CAPTURED, done!!.status)
    }
}
