/*
 * Turns the callback-based reporting interface from the payments SDK into suspend functions that
 * return GDResult values. Each method gets the reporting interface from the provider, starts one
 * request with a listener, and suspends. The listener resumes the coroutine with Success or
 * Failure. If the coroutine is cancelled first, the request handle is cancelled too.
 */
package com.landeto.phoenix.payments.data.reports

import com.landeto.gdkitx.GDResult
import com.landeto.phoenix.payments.data.poskit.PoskitProvider
import com.landeto.phoenix.payments.domain.reports.ReportsRepository
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.models.payout.AvailableBalanceReport
import com.landeto.poskit.models.payout.LedgerAggregateReport
import com.landeto.poskit.models.payout.PayoutHistoryReport
import com.landeto.poskit.reporting.ReportListener
import com.landeto.poskit.reporting.request.LedgerAggregateType
import java.util.Calendar
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ReportsRepositoryImpl(
    private val poskitProvider: PoskitProvider
) : ReportsRepository {

    override suspend fun fetchPayoutLedger(
        startAt: Calendar,
        endAt: Calendar
    ): GDResult<LedgerAggregateReport> {
        // The interface is looked up on every call rather than stored, so each request uses
        // whatever the provider returns at that moment.
        val reportingInterface = poskitProvider.reportingInterface()
        // SDK errors come back as a Failure value rather than a thrown exception, so callers must
        // check the result type.
        return suspendCancellableCoroutine { cont ->
            val cancellable = reportingInterface.fetchLedgerAggregate(
                LedgerAggregateType.TXN_PROC,
                startAt,
                endAt,
                object : ReportListener<LedgerAggregateReport> {
                    override fun onError(error: PoskitError) {
                        cont.resume(GDResult.Failure(error))
                    }

                    override fun onSuccess(data: LedgerAggregateReport) {
                        cont.resume(GDResult.Success(data))
                    }
                }
            )
            // This is registered after the request has started, so cancelling the coroutine also
            // stops the request that is in flight.
            cont.invokeOnCancellation {
                cancellable.cancel()
            }
        }
    }

    override suspend fun fetchAvailableBalance(): GDResult<AvailableBalanceReport> {
        val reportingInterface = poskitProvider.reportingInterface()
        return suspendCancellableCoroutine { cont ->
            val cancellable = reportingInterface.fetchAvailableBalance(
                object : ReportListener<AvailableBalanceReport> {
                    override fun onError(error: PoskitError) {
                        cont.resume(GDResult.Failure(error))
                    }

                    override fun onSuccess(data: AvailableBalanceReport) {
                        cont.resume(GDResult.Success(data))
                    }
                }
            )
            // This ties the balance request to the caller's coroutine lifetime in the same way.
            cont.invokeOnCancellation {
                cancellable.cancel()
            }
        }
    }

    override suspend fun fetchPayoutHistory(
        limit: Int,
        offset: Int
    ): GDResult<PayoutHistoryReport> {
        val reportingInterface = poskitProvider.reportingInterface()
        return suspendCancellableCoroutine { cont ->
            val cancellable = reportingInterface.fetchPayoutHistory(
                limit,
                offset,
                null,
                null,
                object : ReportListener<PayoutHistoryReport> {
                    override fun onError(error: PoskitError) {
                        cont.resume(GDResult.Failure(error))
                    }

                    override fun onSuccess(data: PayoutHistoryReport) {
                        cont.resume(GDResult.Success(data))
                    }
                }
            )
            cont.invokeOnCancellation {
                cancellable.cancel()
            }
        }
    }
}
