/*
 * Declares Retrofit calls under /api/v2/businesses/{businessId}: one searches transactions, and
 * two create and delete pay links. The interface keeps no state. Each call takes the Authorization
 * header value as an argument, so the caller supplies credentials every time. Only
 * searchTransactions also needs a BELVINO-REQUEST-ID header. Because these are suspend functions
 * returning a body type, a non-2xx response surfaces as an exception rather than a value.
 */
package com.landeto.poskit.payment.processor.transaction

import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.StoreId
import com.landeto.poskit.models.PayLink
import com.landeto.poskit.models.PayLinkRequest
import com.landeto.poskit.models.SearchTransactionList
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BelvinoCloudFetchTransactionService {
    /**
     * The suppression covers the long parameter list that follows. Retrofit leaves out query
     * parameters whose value is null, so a caller names only the filters it needs, for example
     * searchTransactions(auth, reqId, biz, statuses = "X", page = 0, size = 20). The singular and
     * plural filter pairs, such as txnUuid and txnUuids or deviceId and deviceIds, are separate
     * query names. Each plural filter is a single String, so the caller decides how several values
     * are joined. storeId is not nullable and defaults to StoreId.Undefined, so how that value is
     * written into the query depends on its converter.
     */
    @Suppress("LongParameterList")
    @GET("/api/v2/businesses/{businessId}/transactions/search")
    suspend fun searchTransactions(
        @Header("Authorization") authorization: String,
        @Header("BELVINO-REQUEST-ID") requestId: String,
        @Path("businessId") businessId: BusinessId,
        @Query("txnUuid") transactionUuid: String? = null,
        @Query("txnUuids") transactionUuids: String? = null,
        @Query("storeId") storeId: StoreId = StoreId.Undefined,
        @Query("storeIds") storeIds: String? = null,
        @Query("action") action: String? = null,
        @Query("actions") actions: String? = null,
        @Query("statuses") statuses: String? = null,
        @Query("type") transactionSource: String? = null,
        @Query("authOnly") authOnly: Boolean? = null,
        @Query("customerUserId") customerUserId: String? = null,
        @Query("customerUserIds") customerUserIds: String? = null,
        @Query("fundingSourceType") fundingSourceType: String? = null,
        @Query("customFundingProvider") customFundingProvider: String? = null,
        @Query("customFundingType") customFundingType: String? = null,
        @Query("derivedStatuses") derivedStatuses: String? = null,
        @Query("deviceId") deviceId: String? = null,
        @Query("deviceIds") deviceIds: String? = null,
        @Query("employeeUserId") employeeUserId: String? = null,
        @Query("entryMode") entryMode: String? = null,
        @Query("invoiceId") invoiceId: String? = null,
        @Query("olsOrderId") olsOrderId: String? = null,
        @Query("orderUuid") orderUuid: String? = null,
        @Query("orderUuids") orderUuids: String? = null,
        @Query("requestId") searchRequestId: String? = null,
        @Query("requestIds") searchRequestIds: String? = null,
        @Query("sourceApp") sourceApp: String? = null,
        @Query("query") query: String? = null,
        @Query("start") startDate: String? = null,
        @Query("end") endDate: String? = null,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null,
        @Query("sortBy") sortBy: String? = null,
        @Query("sortOrder") sortOrder: String? = null,
        @Query("searchKey") searchKey: String? = null
    ): SearchTransactionList

    /**
     * Returns Unit, so any response body is ignored. Only an error status tells the caller that
     * the pay link with this id was not deleted.
     */
    @DELETE("/api/v2/businesses/{businessId}/payLinks/{id}")
    suspend fun deletePayLink(
        @Header("Authorization") authorization: String,
        @Path("businessId") businessId: BusinessId,
        @Path("id") id: String
    )
    /**
     * Posts the PayLinkRequest as JSON and parses the reply as the created PayLink. Unlike the
     * search call, it sends no request-id header.
     */
    @POST("/api/v2/businesses/{businessId}/payLinks/oneTime")
    suspend fun generateOneTimePayLink(
        @Header("Authorization") authorization: String,
        @Path("businessId") businessId: BusinessId,
        @Body payLinkRequest: PayLinkRequest
    ): PayLink
}
