package com.landeto.poskit.reporting

import com.landeto.poskit.common.cancellable.Cancellable
import com.landeto.poskit.models.payout.AvailableBalanceReport
import com.landeto.poskit.models.payout.LedgerAggregateReport
import com.landeto.poskit.models.payout.PayoutAggregateReport
import com.landeto.poskit.models.payout.PayoutHistoryReport
import com.landeto.poskit.reporting.request.LedgerAggregateType

import java.util.Calendar

/**
 * ReportingInterface is POSKit's root of reports
 */
interface ReportingInterface {

    /**
     * fetch the available balance of the active business
     *
     */
    fun fetchAvailableBalance(
        listener: ReportListener<AvailableBalanceReport>
    ): Cancellable

    /**
     * Gets ledger aggregates for the current business
     *
     * @param aggregateType the aggregation to apply
     * @param startAt the start date of the aggregated amounts
     * @param endAt the end date of the aggregated amounts
     *
     */
    fun fetchLedgerAggregate(
        aggregateType: LedgerAggregateType,
        startAt: Calendar,
        endAt: Calendar,
        listener: ReportListener<LedgerAggregateReport>
    ): Cancellable

    /**
     * Gets payout aggregates for the current business
     *
     * @param startAt the start date of the aggregated payout amounts
     * @param endAt the end date of the aggregated payout amounts
     *
     */
    fun fetchPayoutAggregate(
        startAt: Calendar,
        endAt: Calendar,
        listener: ReportListener<PayoutAggregateReport>
    ): Cancellable

    /**
     * Gets the report of payouts for the business
     *
     * @param limit maximum records returned from query
     * @param offset used to denote the first record to return
     * @param startAt start date for payouts to be returned
     * @param endAt end date for payouts to be returned
     *
     */
    fun fetchPayoutHistory(
        limit: Int? = null,
        offset: Int? = null,
        startAt: Calendar? = null,
        endAt: Calendar? = null,
        listener: ReportListener<PayoutHistoryReport>
    ): Cancellable
}
