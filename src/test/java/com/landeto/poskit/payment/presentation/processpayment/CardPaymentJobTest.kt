package com.landeto.poskit.payment.presentation.processpayment

import co.belvino.api.model.TransactionStatus
import com.landeto.polaris.AppTest
import com.landeto.poskit.Sale
import com.landeto.poskit.connectReader
import com.landeto.poskit.onMain
import com.landeto.poskit.startPoskit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardPaymentJobTest : AppTest() {

    /** J27: a card sale on the simulated reader is authorized, captured and reported to the caller. */
    @Test
    fun paysByCard() {
        val poskit = startPoskit()
        connectReader(onMain(poskit::deviceInterface))
        val sale = Sale(onMain(poskit::paymentInterface), 1234)
        sale.screen.switchToServiceConnection()
        sale.handOver()
        assertEquals(TransactionStatus.CAPTURED, sale.receipt().status)
        assertEquals(1234L, sale.done().amount)
    }
}
