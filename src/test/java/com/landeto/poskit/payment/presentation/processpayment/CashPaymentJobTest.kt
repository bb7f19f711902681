/*
 * Runs a cash sale of 850 through the payment screen, checks its receipt, and compares the ledger
 * aggregate report read before the sale with the one read after it, so that the difference is the
 * sale alone.
 */
package com.landeto.poskit.payment.presentation.processpayment

import co.belvino.api.model.FundingSourceType
import com.landeto.polaris.AppTest
import com.landeto.poskit.Sale
import com.landeto.poskit.awaitUntil
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.models.payout.LedgerAggregateReport
import com.landeto.poskit.onMain
import com.landeto.poskit.reporting.ReportListener
import com.landeto.poskit.reporting.request.LedgerAggregateType
import com.landeto.poskit.startPoskit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CashPaymentJobTest : AppTest() {

    /** A cash sale records the amount received and reports the payment; the sales report counts the sale, not the change. */
    @Test
    fun paysCash() {
        val poskit = startPoskit()
        val reports = onMain(poskit::reportingInterface)
        // Each call asks for a new report over a window from a day ago to a day ahead, so today's
        // sale falls inside it. It waits for the listener, and a missing report, aggregate, payout
        // or sum throws and fails the test.
        val sales = {
            var report: LedgerAggregateReport? = null
            val (start, end) = Calendar.getInstance().apply { add(Calendar.DATE, -1) } to Calendar.getInstance().apply { add(Calendar.DATE, 1) }
            reports.fetchLedgerAggregate(LedgerAggregateType.TXN_PROC, start, end, object : ReportListener<LedgerAggregateReport> {
                override fun onSuccess(data: LedgerAggregateReport) { report = data }
                override fun onError(error: PoskitError) {}
            })
            assertTrue(awaitUntil { report != null })
            report!!.resultAggregate!!.payout!!.sum!!
        }
        val before = sales()
        val sale = Sale(onMain(poskit::paymentInterface), 850)
        sale.screen.switchToCashEntry()
        sale.screen.setCashAmountReceived(1000)
        sale.screen.processCash()
        sale.handOver()
        assertEquals(FundingSourceType.CASH, sale.receipt().fundingSource.type)
        sale.done()
        // With 1000 received against 850 owed, the sum must grow by 850, not 1000: the 150 of
        // change stays out.
        assertEquals(before + 850, sales())
    }
}
