/*
 * Declares suspending payout reports fetched through the POS kit: paged payout history, the
 * available balance, and a ledger aggregate over a Calendar range, with each report wrapped in
 * GDResult.
 */
package com.landeto.phoenix.payments.domain.reports

import com.landeto.gdkitx.GDResult
import com.landeto.phoenix.payments.domain.exception.PoskitInitException
import com.landeto.phoenix.payments.domain.exception.PoskitNotInitializedException
import com.landeto.poskit.models.payout.AvailableBalanceReport
import com.landeto.poskit.models.payout.LedgerAggregateReport
import com.landeto.poskit.models.payout.PayoutHistoryReport

import java.util.Calendar

interface ReportsRepository {
    /**
     * Each method declares these two POS kit exceptions, so callers must handle them besides any
     * GDResult failure, and the annotation exposes them to Java callers too.
     */
    @Throws(PoskitInitException::class, PoskitNotInitializedException::class)
    suspend fun fetchPayoutHistory(limit: Int, offset: Int): GDResult<PayoutHistoryReport>

    @Throws(PoskitInitException::class, PoskitNotInitializedException::class)
    suspend fun fetchAvailableBalance(): GDResult<AvailableBalanceReport>

    @Throws(PoskitInitException::class, PoskitNotInitializedException::class)
    suspend fun fetchPayoutLedger(
        startAt: Calendar,
        endAt: Calendar
    ): GDResult<LedgerAggregateReport>
}
