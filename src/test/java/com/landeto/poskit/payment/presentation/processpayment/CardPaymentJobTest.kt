package com.landeto.poskit.payment.presentation.processpayment

import android.widget.TextView
import co.belvino.api.model.TransactionStatus
import com.landeto.polaris.AppTest
import com.landeto.poskit.R
import com.landeto.poskit.Sale
import com.landeto.poskit.awaitUntil
import com.landeto.poskit.connectReader
import com.landeto.poskit.onMain
import com.landeto.poskit.startPoskit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CardPaymentJobTest : AppTest() {

    /** J27: a card sale on the simulated reader is authorized, captured, shown on the receipt with the card's last four digits and reported to the caller. */
    @Test
    fun paysByCard() {
        val poskit = startPoskit()
        connectReader(onMain(poskit::deviceInterface))
        val sale = Sale(onMain(poskit::paymentInterface), 1234)
        sale.screen.switchToServiceConnection()
        sale.handOver()
        assertEquals(TransactionStatus.CAPTURED, sale.receipt().status)
        // the simulated reader's card ends 0119: the receipt shows all four digits
        assertTrue(awaitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.receipt_card_details)?.text?.endsWith(" 0119") == true })
        assertEquals(1234L, sale.done().amount)
    }
}
