/*
 * Drives the reporting and order interfaces of a started Poskit against the backend. Both report
 * fetches are issued before a single wait covers them. Each listener stores its result in a local
 * var that awaitUntil polls. Errors are ignored, so a failure shows only as a wait that returns
 * false. The order is created first, and its returned id is then used to read it back.
 */
package com.landeto.poskit.reporting

import co.belvino.api.model.Order
import com.landeto.polaris.AppTest
import com.landeto.poskit.awaitUntil
import com.landeto.poskit.onMain
import com.landeto.poskit.startPoskit
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.models.payout.AvailableBalanceReport
import com.landeto.poskit.models.payout.PayoutHistoryReport
import com.landeto.poskit.order.OrderListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportsAndOrdersJobTest : AppTest() {

    /** Balance and payout reports of the business, and an order created then read back. */
    @Test
    fun fetchesReportsAndKeepsOrders() {
        val poskit = startPoskit()
        val reports = onMain(poskit::reportingInterface)
        val orders = onMain(poskit::orderInterface)
        var balance: AvailableBalanceReport? = null
        reports.fetchAvailableBalance(object : ReportListener<AvailableBalanceReport> {
            override fun onSuccess(data: AvailableBalanceReport) { balance = data }
            override fun onError(error: PoskitError) {}
        })
        var payouts: PayoutHistoryReport? = null
        // With limit 2 the history must hold exactly two payouts, so the backend must already have
        // at least two.
        reports.fetchPayoutHistory(limit = 2, listener = object : ReportListener<PayoutHistoryReport> {
            override fun onSuccess(data: PayoutHistoryReport) { payouts = data }
            override fun onError(error: PoskitError) {}
        })
        assertTrue(awaitUntil { balance != null && payouts != null })
        // Only non-emptiness is checked, because the balance values depend on the backend's data.
        assertTrue(balance!!.resultSet.isNotEmpty())
        assertEquals(2, payouts!!.resultSet!!.size)

        var created: Order? = null
        orders.createOrder(Order(), object : OrderListener<Order> {
            override fun onSuccess(result: Order) { created = result }
            override fun onError(error: PoskitError) {}
        })
        assertTrue(awaitUntil { created != null })
        var read: Order? = null
        // Reading must wait for the create to finish, since it needs the created order's id.
        orders.getOrder(created!!.id.toString(), object : OrderListener<Order> {
            override fun onSuccess(result: Order) { read = result }
            override fun onError(error: PoskitError) {}
        })
        assertTrue(awaitUntil { read != null })
        assertEquals(created!!.id, read!!.id)
    }
}
