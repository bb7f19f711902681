package com.landeto.poskit.payment.presentation.processpayment

import co.belvino.api.model.FundingSourceType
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

@RunWith(RobolectricTestRunner::class)
class CashPaymentJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() { AppHarness.startBackend() }
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /** J28: a cash sale records the amount received and reports the payment. */
    @Test
    fun paysCash() {
        val sale = Sale(onMain(startPoskit()::paymentInterface), 850)
        sale.screen.switchToCashEntry()
        sale.screen.setCashAmountReceived(1000)
        sale.screen.processCash()
        sale.handOver()
        assertEquals(FundingSourceType.CASH, sale.receipt().fundingSource.type)
        sale.done()
    }
}
