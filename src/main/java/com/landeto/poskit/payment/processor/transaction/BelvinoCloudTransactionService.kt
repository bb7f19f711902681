/*
 * Declares Retrofit calls for one business's transactions, covering listing, fetching, creating,
 * processing, capturing, refunding, voiding, reversing and patching. These paths have no /api/v2
 * prefix, unlike the fetch service's paths. Two creation routes exist. createTransaction creates
 * without processing, and processTransaction then acts on the returned id.
 * createAndProcessTransaction does both in one request, and its request id is what
 * reverseTransaction later needs. Every call takes the Authorization value as an argument, and the
 * interface keeps no state.
 */
package com.landeto.poskit.payment.processor.transaction

import co.belvino.api.model.AdjustTransactionRequest
import co.belvino.api.model.CancelRequest
import co.belvino.api.model.EMVData
import co.belvino.api.model.ExchangeRate
import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionList
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.payment.utils.JsonPatchElement
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.UUID
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit API for the Belvino cloud transaction endpoints.
 */
interface BelvinoCloudTransactionService {
    /**
     * Fetches the first page of the list. The If-Modified-Since header is required here, so the
     * caller must always pass a value. limit caps the page size, and timeType chooses which time
     * the listing uses.
     */
    @GET("/businesses/{businessId}/transactions")
    suspend fun getTransactionList(
        @Path("businessId") businessId: BusinessId,
        @Header("Authorization") authorization: String,
        @Header("If-Modified-Since") ifModifiedSince: String,
        @Query("limit") limit: Long,
        @Query("timeType") type: String
    ): TransactionList

    /**
     * encoded = true keeps the slashes and escapes of a link taken from a previous
     * TransactionList, so it becomes the request path unchanged. The options map appends further
     * query parameters to that path.
     */
    @GET("{hateoasUrl}")
    suspend fun getTransactionListNextPage(
        @Path(value = "hateoasUrl",encoded = true) hateoasUrl: String,
        @QueryMap options: Map<String, String>,
        @Header("Authorization") authorization: String
    ): TransactionList

    /**
     * Reads one transaction by its UUID and parses the reply as a Transaction.
     */
    @GET("/businesses/{businessId}/transactions/{transactionId}")
    suspend fun getTransaction(
        @Path("businessId") businessId: BusinessId,
        @Path("transactionId") transactionId: UUID,
        @Header("Authorization") authorization: String
    ) : Transaction

    /**
     * Both PUT methods send the whole Transaction to the same URL. This one declares a nullable
     * result, so an empty body can come back as null. recordTransaction instead expects a
     * Transaction in every reply.
     */
    @PUT("/businesses/{businessId}/transactions/{transactionId}")
    suspend fun putTransaction(
        @Path("businessId") businessId: BusinessId,
        @Path("transactionId") transactionId: UUID,
        @Body transaction: Transaction,
        @Header("Authorization") authorization: String
    ): Transaction?

    @PUT("/businesses/{businessId}/transactions/{transactionId}")
    suspend fun recordTransaction(
        @Path("businessId") businessId: BusinessId,
        @Path("transactionId") transactionId: UUID,
        @Body transaction: Transaction,
        @Header("Authorization") authorization: String
    ): Transaction

    /**
     * The fixed process=false query creates the transaction without processing it. The returned
     * transaction's id is what processTransaction and the capture calls use.
     */
    @POST("/businesses/{businessId}/transactions?process=false")
    suspend fun createTransaction(
        @Path("businessId") businessId: BusinessId,
        @Body transaction: Transaction,
        @Header("Authorization") authorization: String
    ): Transaction

    /**
     * Processing runs on an already created transaction. The JsonObject is sent as the request
     * body, and the reply may be null.
     */
    @POST("/businesses/{businessId}/transactions/{transactionId}/process")
    suspend fun processTransaction(
        @Path("businessId") businessId: BusinessId,
        @Path("transactionId") transactionId: UUID,
        @Body emptyjson: JsonObject,
        @Header("Authorization") authorization: String
    ): Transaction?

    @POST("/businesses/{businessId}/transactions/{transactionId}/completeEMV")
    suspend fun captureEmvData(
        @Path("businessId") businessId: BusinessId,
        @Path("transactionId") transactionId: UUID,
        @Body emvData: EMVData,
        @Header("Authorization") authorization: String
    )

    /**
     * Posts a whole Transaction to get an ExchangeRate quote; this endpoint does not create a
     * transaction.
     */
    @POST("/businesses/{businessId}/transactions/exchange-rates")
    suspend fun getExchangeRate(
        @Path("businessId") businessId: BusinessId,
        @Header("Authorization") authorization: String,
        @Body transaction: Transaction
    ) : ExchangeRate

    /**
     * The refund body is a caller-supplied JsonObject. The reply is the resulting Transaction.
     */
    @POST("/businesses/{businessId}/transactions/{transactionId}/refund")
    suspend fun refundTransaction(
        @Path("businessId") businessId: BusinessId,
        @Path("transactionId") transactionId: UUID,
        @Body emptyjson: JsonObject,
        @Header("Authorization") authorization: String
    ): Transaction

    /**
     * The void call takes EMVData as its body, the same type that captureEmvData sends to
     * /completeEMV.
     */
    @POST("/businesses/{businessId}/transactions/{transactionId}/void")
    suspend fun voidTransaction(
        @Path("businessId") businessId: BusinessId,
        @Path("transactionId") transactionId: UUID,
        @Body emvData: EMVData,
        @Header("Authorization") authorization: String
    ): Transaction

    /**
     * Capture has two overloads that share one URL and differ only in body type. This overload
     * sends a plain JsonObject.
     */
    @POST("/businesses/{businessId}/transactions/{transactionId}/capture")
    suspend fun captureTransaction(
        @Path("businessId") businessId: BusinessId,
        @Path("transactionId") transactionId: UUID,
        @Body emptyjson: JsonObject,
        @Header("Authorization") authorization: String
    ): Transaction

    /**
     * This overload sends an AdjustTransactionRequest to the same capture endpoint, so the capture
     * can carry adjusted details.
     */
    @POST("/businesses/{businessId}/transactions/{transactionId}/capture")
    suspend fun captureTransaction(
        @Path("businessId") businessId: BusinessId,
        @Path("transactionId") transactionId: UUID,
        @Body transaction: AdjustTransactionRequest,
        @Header("Authorization") authorization: String
    ): Transaction

    /**
     * Unlike createTransaction, this has no process=false. The BELVINO-REQUEST-ID sent here is the
     * value reverseTransaction takes as original-request-id.
     */
    @POST("/businesses/{businessId}/transactions")
    suspend fun createAndProcessTransaction(
        @Path("businessId") businessId: BusinessId,
        @Body transaction: Transaction,
        @Header("BELVINO-REQUEST-ID") requestId: String,
        @Header("Authorization") authorization: String
    ): Transaction

    /**
     * Retrofit omits transaction-id when originalTransactionId is null, and original-request-id
     * then identifies the request alone. The reply stays a raw JsonElement, so the caller must
     * read the result itself.
     */
    @POST("/businesses/{businessId}/transactions/cancel")
    suspend fun reverseTransaction(
        @Path("businessId") businessId: BusinessId,
        @Query("original-request-id") originalRequestId: String,
        @Query("transaction-id") originalTransactionId: UUID?,
        @Body cancelRequest: CancelRequest,
        @Header("Authorization") authorization: String
    ): JsonElement

    /**
     * Sends a list of JsonPatchElement entries, applied as a partial update to the stored
     * transaction, and returns the updated Transaction.
     */
    @PATCH("/businesses/{businessId}/transactions/{transactionId}")
    suspend fun updateTransaction(
        @Path("businessId") businessId: BusinessId,
        @Path("transactionId") transactionId: UUID,
        @Header("Authorization") authorization: String,
        @Body changes: List<JsonPatchElement>
    ): Transaction
}
