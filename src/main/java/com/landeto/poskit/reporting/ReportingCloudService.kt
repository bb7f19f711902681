package com.landeto.poskit.reporting

import com.landeto.poskit.models.payout.AvailableBalanceReport
import com.landeto.poskit.models.payout.LedgerAggregateReport
import com.landeto.poskit.models.payout.PayoutAggregateReport
import com.landeto.poskit.models.payout.PayoutHistoryReport
import com.landeto.poskit.reporting.request.AvailableBalanceFields
import com.landeto.poskit.reporting.request.AvailableBalanceParams
import com.landeto.poskit.reporting.request.LedgerAggregateParams
import com.landeto.poskit.reporting.request.PayoutAggregateParams
import com.landeto.poskit.reporting.request.PayoutHistoryFields
import com.landeto.poskit.reporting.request.PayoutHistoryParams
import com.landeto.poskit.reporting.request.ReportRequest

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * interface for retrofit to handle business report requests made by POSKit
 */
interface ReportingCloudService {
    /**
     * All four calls POST to the same path, and the report_config_id segment alone picks which
     * report runs. The response is parsed into the type each method returns. Callers pass the full
     * "Bearer <token>" value in Authorization and a request id in BELVINO-REQUEST-ID.
     */
    @POST("/reports/{report_config_id}")
    suspend fun getPayoutHistoryReport(
        @Header("Authorization") authorization: String,
        @Header("BELVINO-REQUEST-ID") requestId: String,
        @Path("report_config_id") configId: String,
        @Body request: ReportRequest<PayoutHistoryParams, PayoutHistoryFields>
    ): PayoutHistoryReport

    /**
     * With Nothing as the fields type, this request is built without a fields value, unlike payout
     * history and balance.
     */
    @POST("/reports/{report_config_id}")
    suspend fun getPayoutAggregateReport(
        @Header("Authorization") authorization: String,
        @Header("BELVINO-REQUEST-ID") requestId: String,
        @Path("report_config_id") configId: String,
        @Body request: ReportRequest<PayoutAggregateParams, Nothing>
    ): PayoutAggregateReport

    @POST("/reports/{report_config_id}")
    suspend fun getAvailableBalance(
        @Header("Authorization") authorization: String,
        @Header("BELVINO-REQUEST-ID") requestId: String,
        @Path("report_config_id") configId: String,
        @Body request: ReportRequest<AvailableBalanceParams, AvailableBalanceFields>
    ): AvailableBalanceReport

    @POST("/reports/{report_config_id}")
    suspend fun getLedgerAggregate(
        @Header("Authorization") authorization: String,
        @Header("BELVINO-REQUEST-ID") requestId: String,
        @Path("report_config_id") configId: String,
        @Body request: ReportRequest<LedgerAggregateParams, Nothing>
    ): LedgerAggregateReport
}
