package com.landeto.poskit.payment.presentation.manualentry

import co.belvino.api.model.TransactionStatus
import com.landeto.polaris.AppHarness
import com.landeto.poskit.Sale
import com.landeto.poskit.onMain
import com.landeto.poskit.startPoskit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceCookieManager::class])
class ManualEntryJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() { AppHarness.startBackend() }
    }

    @After
    fun stopApp() {
        stopKoin()
    }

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
