/*
 * Implements the reporting calls by turning each one into a ReportRequest sent through
 * ReportingCloudService. Each public fetch method builds a suspend block and hands it to
 * requestReport. requestReport launches a coroutine on the injected scope, gets a token from
 * TokenProcessor, runs the block with that token and passes the outcome to the listener. The
 * business id is read from ActiveBusinessProvider inside each block, so it reflects the active
 * business when the coroutine runs, not when the method was called.
 */
package com.landeto.poskit.reporting

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.common.cancellable.Cancellable
import com.landeto.poskit.common.cancellable.toCancellable
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.models.payout.AvailableBalanceReport
import com.landeto.poskit.models.payout.LedgerAggregateReport
import com.landeto.poskit.models.payout.PayoutAggregateReport
import com.landeto.poskit.models.payout.PayoutHistoryReport
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.reporting.request.AvailableBalanceFields
import com.landeto.poskit.reporting.request.AvailableBalanceParams
import com.landeto.poskit.reporting.request.LedgerAggregateParams
import com.landeto.poskit.reporting.request.LedgerAggregateType
import com.landeto.poskit.reporting.request.PayoutAggregateParams
import com.landeto.poskit.reporting.request.PayoutHistoryFields
import com.landeto.poskit.reporting.request.PayoutHistoryParams
import com.landeto.poskit.reporting.request.ReportRequest
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.util.extensions.toPoskitError

import java.util.Calendar
import java.util.UUID

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * implementation class of what is able to be done given the authentication authorization
 */
internal class ReportingInterfaceImpl(
    private val reportingCloudService: ReportingCloudService,
    private val tokenProcessor: TokenProcessor,
    private val coroutineScope: CoroutineScope,
    private val activeBusinessProvider: ActiveBusinessProvider,
    private val logger: Logger
) : ReportingInterface {

    /**
     * Null limit, offset or dates are passed into PayoutHistoryParams as they are, with no
     * defaults filled in here.
     */
    override fun fetchPayoutHistory(
        limit: Int?,
        offset: Int?,
        startAt: Calendar?,
        endAt: Calendar?,
        listener: ReportListener<PayoutHistoryReport>
    ): Cancellable {
        // Returns at once with the launched job; the listener is called later from the coroutine.
        return requestReport(listener) { token ->
            val params = PayoutHistoryParams(
                businessId = activeBusinessProvider.getBusinessId(),
                limit = limit,
                startOffset = offset,
                startAt = startAt,
                endAt = endAt
            )
            // Names the payout columns the report should return; any column not listed here is not
            // requested.
            val fields = PayoutHistoryFields(
                payout = listOf(
                    "id",
                    "payoutAmount",
                    "payoutTime",
                    "transferStatus"
                )
            )
            // The fields type is inferred from PayoutHistoryFields, which matches
            // getPayoutHistoryReport's body type.
            val request = ReportRequest(
                outputFormat = "JSON",
                params = params,
                reportFields = fields
            )
            // Each call generates a new UUID, so every request carries its own BELVINO-REQUEST-ID.
            reportingCloudService.getPayoutHistoryReport(
                authorization = "Bearer $token",
                requestId = UUID.randomUUID().toString(),
                configId = "payout_list_report_config",
                request = request
            )
        }
    }

    /**
     * Unlike payout history, both dates are required here.
     */
    override fun fetchPayoutAggregate(
        startAt: Calendar,
        endAt: Calendar,
        listener: ReportListener<PayoutAggregateReport>
    ): Cancellable {
        return requestReport(listener) { token ->
            val params = PayoutAggregateParams(
                businessId = activeBusinessProvider.getBusinessId(),
                startAt = startAt,
                endAt = endAt
            )
            // Nothing as the fields type argument means no field list can be supplied, which
            // matches the body type that getPayoutAggregateReport declares.
            val request = ReportRequest<PayoutAggregateParams, Nothing>(
                outputFormat = "JSON",
                params = params
            )
            // The config id "payout_aggregate_report_config" alone picks this report on the shared
            // endpoint.
            reportingCloudService.getPayoutAggregateReport(
                authorization = "Bearer $token",
                requestId = UUID.randomUUID().toString(),
                configId = "payout_aggregate_report_config",
                request = request
            )
        }
    }

    /**
     * The only input is the active business id, so this method takes just the listener.
     */
    override fun fetchAvailableBalance(
        listener: ReportListener<AvailableBalanceReport>
    ): Cancellable {
        return requestReport(listener) { token ->
            val params = AvailableBalanceParams(
                businessId = activeBusinessProvider.getBusinessId()
            )
            // Requests the amount and type columns of each balance entry.
            val fields = AvailableBalanceFields(
                balance = listOf(
                    "amount",
                    "type"
                )
            )
            val request = ReportRequest(
                outputFormat = "JSON",
                params = params,
                reportFields = fields
            )
            // Sends "Bearer " followed by the raw token, with a fresh random request id.
            reportingCloudService.getAvailableBalance(
                authorization = "Bearer $token",
                requestId = UUID.randomUUID().toString(),
                configId = "balance_report_config",
                request = request
            )
        }
    }

    /**
     * aggregateType is sent as the type param and selects how the ledger amounts are grouped.
     */
    override fun fetchLedgerAggregate(
        aggregateType: LedgerAggregateType,
        startAt: Calendar,
        endAt: Calendar,
        listener: ReportListener<LedgerAggregateReport>
    ): Cancellable {
        return requestReport(listener) { token ->
            val params = LedgerAggregateParams(
                businessId = activeBusinessProvider.getBusinessId(),
                type = aggregateType,
                startAt = startAt,
                endAt = endAt
            )
            // Like the payout aggregate, no field list is sent, hence the explicit Nothing type
            // argument.
            val request = ReportRequest<LedgerAggregateParams, Nothing>(
                outputFormat = "JSON",
                params = params
            )
            reportingCloudService.getLedgerAggregate(
                authorization = "Bearer $token",
                requestId = UUID.randomUUID().toString(),
                configId = "ledger_aggregate_report_config",
                request = request
            )
        }
    }

    /**
     * Shared runner for all four reports: fetchCall receives the raw token and returns the parsed
     * report, and this method decides which listener callback fires.
     */
    private fun <T> requestReport(
        listener: ReportListener<T>,
        fetchCall: suspend (String) -> T
    ): Cancellable {
        return coroutineScope.launch {
            // The token is fetched before fetchCall runs, so a failed token lookup never reaches
            // the network.
            when (val tokenProcessorResult = tokenProcessor.getToken()) {
                is GDResult.Success -> {
                    // Any throwable other than cancellation, from building the request or from
                    // the call itself, including Retrofit's exception for a non-2xx response, goes
                    // to onError instead of escaping the coroutine.
                    runCatching { fetchCall(tokenProcessorResult.value) }
                        .onSuccess { data ->
                            listener.onSuccess(data)
                        }
                        .onFailure { throwable ->
                            if (throwable is CancellationException) throw throwable
                            // Cancellation is rethrown just above instead of being reported, so
                            // cancelling the returned Cancellable ends the coroutine without an
                            // onError call.
                            listener.onError(throwable.convertToPoskitError())
                        }
                }
                is GDResult.Failure -> listener.onError(tokenProcessorResult.error as PoskitError)
            }
        }.toCancellable()
    }

    /**
     * Maps any throwable caught from fetchCall to the PoskitError given to onError.
     */
    private fun Throwable.convertToPoskitError(): PoskitError {
        if (this is Exception) {
            // Exceptions, such as a Retrofit HTTP error or an IOException, go through
            // toPoskitError, which also receives the logger.
            return this.toPoskitError(logger)
        } else {
            // Non-Exception throwables, for example an OutOfMemoryError, have no specific mapping
            // and become UNKNOWN, with the original throwable kept in the error.
            return PoskitError(PoskitError.ErrorCode.UNKNOWN, throwable = this)
        }
    }
}
