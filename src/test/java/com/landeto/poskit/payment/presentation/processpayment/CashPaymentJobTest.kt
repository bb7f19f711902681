package com.landeto.poskit.payment.presentation.processpayment

import co.belvino.api.model.FundingSourceType
import com.landeto.polaris.AppTest
import com.landeto.poskit.Sale
import com.landeto.poskit.onMain
import com.landeto.poskit.startPoskit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CashPaymentJobTest : AppTest() {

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
