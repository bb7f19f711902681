package com.landeto.poskit.payment.presentation.manualentry

import co.belvino.api.model.TransactionStatus
import com.landeto.polaris.AppTest
import com.landeto.poskit.Sale
import com.landeto.poskit.onMain
import com.landeto.poskit.startPoskit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceCookieManager::class])
class ManualEntryJobTest : AppTest() {

    /** J29: the keyed-card page charges the card typed in it, and the sale ends on its receipt. */
    @Test
    fun chargesAKeyedCard() {
        val sale = Sale(onMain(startPoskit()::paymentInterface), 2500)
        sale.screen.switchToManualEntry()
        val id = sale.keyCard()
        sale.handOver()
        val receipt = sale.receipt()
        assertEquals(TransactionStatus.CAPTURED, receipt.status)
        assertEquals(id, receipt.id.toString())
        sale.done()
    }
}
