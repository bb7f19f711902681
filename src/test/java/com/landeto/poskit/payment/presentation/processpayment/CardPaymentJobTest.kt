package com.landeto.poskit.payment.presentation.processpayment

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import co.belvino.api.model.TransactionStatus
import com.landeto.polaris.AppTest
import com.landeto.poskit.R
import com.landeto.poskit.Sale
import com.landeto.poskit.awaitUntil
import com.landeto.poskit.connectReader
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.onMain
import com.landeto.poskit.payment.listeners.VerifyCardListener
import com.landeto.poskit.startPoskit
import com.landeto.poskit.startedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CardPaymentJobTest : AppTest() {

    /**
     * A card sale on the simulated reader is authorized, captured, shown on the receipt with the card's last four
     * digits and reported to the caller; one above the card's available balance ($100.00 in the backend's seed) is
     * approved in part, and going on captures that part; verifying the card sends a VERIFY, which after the hand-over
     * ends authorized (no tip, signature or receipt) and reports success.
     */
    @Test
    fun paysByCard() {
        val poskit = startPoskit()
        connectReader(onMain(poskit::deviceInterface))
        val sale = Sale(onMain(poskit::paymentInterface), 1234)
        sale.screen.switchToServiceConnection()
        sale.handOver()
        assertEquals(TransactionStatus.CAPTURED, sale.receipt().status)
        // the simulated card expires 12/27, and the sale carries that expiry
        val card = sale.receipt().fundingSource.card
        assertEquals(12, card.expirationMonth)
        assertEquals(2027, card.expirationYear)
        // the simulated reader's card ends 0119: the receipt shows all four digits
        assertTrue(awaitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.receipt_card_details)?.text?.endsWith(" 0119") == true })
        assertEquals(1234L, sale.done().amount)

        val partial = Sale(onMain(poskit::paymentInterface), 12500)
        partial.screen.switchToServiceConnection()
        assertTrue(awaitUntil { partial.screen.state.value == PaymentViewModel.ScreenState.PartialApproval })
        partial.screen.proceedPartialApproval()
        partial.handOver()
        assertEquals(10000L, partial.receipt().amounts.transactionAmount)
        partial.done()

        var verified = false
        onMain(poskit::paymentInterface).verifyCard(object : VerifyCardListener {
            override fun onSuccess() { verified = true }
            override fun onCancel() {}
            override fun onError(error: PoskitError?) {}
        })
        val verify = ViewModelProvider(startedActivity(PaymentActivity::class.java)).get(PaymentViewModel::class.java)
        verify.switchToServiceConnection()
        assertTrue(awaitUntil { verify.state.value == PaymentViewModel.ScreenState.CustomerHandover })
        verify.proceedToAdjustments()
        assertTrue(awaitUntil { verify.state.value == PaymentViewModel.ScreenState.Authorized })
        verify.done()
        assertTrue(awaitUntil { verified })
    }
}
