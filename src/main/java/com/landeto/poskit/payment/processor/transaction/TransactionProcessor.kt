/*
 * Declares the contract for a business's payment transactions: syncing, local loading, saving and
 * clearing, remote create, process, void, update, capture and reversal, pay links, exchange rates
 * and search. Most methods are suspend functions that return a GDResult, so callers branch on
 * Success or Failure. Local reads, saves and searches return plain values instead. The background
 * sync service gets a token first, then passes it with the active business and store to
 * syncTransactions.
 */
package com.landeto.poskit.payment.processor.transaction

import co.belvino.api.model.AdjustTransactionRequest
import co.belvino.api.model.CancelRequest
import co.belvino.api.model.CustomFundingSourceType
import co.belvino.api.model.EMVData
import co.belvino.api.model.EntryMode
import co.belvino.api.model.ExchangeRate
import co.belvino.api.model.FundingSourceType
import co.belvino.api.model.Order
import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionAction
import co.belvino.api.model.TransactionStatus

import com.couchbase.lite.CouchbaseLiteException
import com.landeto.gdkitx.GDResult
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.StoreId
import com.landeto.poskit.common.FilterType
import com.landeto.poskit.common.SortOrder
import com.landeto.poskit.common.TransactionFilterSourceType
import com.landeto.poskit.common.TransactionsSort
import com.landeto.poskit.models.PayLink
import com.landeto.poskit.models.SearchTransaction

import java.util.Calendar
import java.util.UUID

interface TransactionProcessor {

    /**
     * The sync service calls this only after getToken succeeds, and it reports a Failure's error
     * to its listener as a PoskitError.
     */
    suspend fun syncTransactions(businessId: BusinessId, storeId: StoreId, accessToken: String): GDResult<Unit>

    /**
     * accessToken comes first here and in deletePayLink but not in most other methods, so
     * positional calls must follow each signature's own order.
     */
    suspend fun createOneTimePayLink(
        accessToken: String,
        businessId: BusinessId,
        transactionId: UUID,
        title: String,
        amount: Long,
        currency: String,
        order: Order
    ): GDResult<PayLink>

    /**
     * Every parameter after businessId defaults to null, so a call with businessId alone passes no
     * filter, sort or paging. The selectionArgs values are typed Any. No token is taken, and the
     * result is a plain List rather than a GDResult.
     */
    suspend fun loadTransactions(
        businessId: BusinessId,
        selectionArgs: Map<FilterType, Any>? = null,
        sortType: FilterType? = null,
        sortOrder: SortOrder? = null,
        limit: Int? = null,
        offset: Int? = null
    ): List<Transaction>

    suspend fun getTransaction(
        businessId: BusinessId,
        storeId: StoreId,
        transactionId: UUID,
        accessToken: String
    ): GDResult<Transaction>

    suspend fun createTransaction(businessId: BusinessId, transaction: Transaction, accessToken: String): GDResult<Transaction>

    /**
     * Takes no token and returns nothing, unlike createTransaction, so a caller gets no result to
     * check.
     */
    suspend fun saveTransaction(businessId: BusinessId, transaction: Transaction)

    suspend fun getExchangeRate(
        businessId: BusinessId,
        accessToken: String,
        transaction: Transaction
    ): GDResult<ExchangeRate>

    @Throws(CouchbaseLiteException::class)
    fun clearTransactions()

    suspend fun processTransaction(
        requestId: String,
        businessId: BusinessId,
        transaction: Transaction,
        accessToken: String
    ): GDResult<Transaction>

    suspend fun voidTransaction(
        businessId: BusinessId,
        transaction: Transaction,
        transactionId: UUID,
        emvData: EMVData,
        accessToken: String
    ): GDResult<Transaction>

    suspend fun updateTransaction(
        businessId: BusinessId,
        transactionId: UUID,
        transaction: AdjustTransactionRequest,
        accessToken: String
    ): GDResult<Transaction>

    /**
     * adjustTransactionRequest is nullable, so a capture can be asked for without any adjustment.
     */
    suspend fun captureTransaction(
        businessId: BusinessId,
        transactionId: UUID,
        adjustTransactionRequest: AdjustTransactionRequest?,
        accessToken: String
    ): GDResult<Transaction>

    suspend fun captureEmvData(
        businessId: BusinessId,
        transactionId: UUID,
        transaction: Transaction,
        emvData: EMVData,
        accessToken: String
    ): GDResult<Boolean>

    /**
     * This is the only method here whose accessToken is nullable. originalTransactionId may also
     * be null, but originalRequestId is required.
     */
    suspend fun reverseTransaction(
        businessId: BusinessId,
        originalRequestId: String,
        originalTransactionId: UUID?,
        cancelRequest: CancelRequest,
        accessToken: String?
    ): GDResult<Boolean>

    suspend fun deletePayLink(
        accessToken: String,
        businessId: BusinessId,
        payLinkId: String
    ): GDResult<Unit>

    /**
     * Each filter defaults to null except storeId, which defaults to StoreId.Undefined. Several
     * filters come in both single and list forms, such as transactionUuid and transactionUuids.
     */
    suspend fun searchTransactions(
        accessToken: String,
        businessId: BusinessId,
        transactionUuid: UUID? = null,
        transactionUuids: List<UUID>? = null,
        storeId: StoreId = StoreId.Undefined,
        storeIds: List<StoreId>? = null,
        action: TransactionAction? = null,
        actions: List<TransactionAction>? = null,
        statuses: List<TransactionStatus>? = null,
        transactionFilterSource: TransactionFilterSourceType? = null,
        authOnly: Boolean? = null,
        customerUserId: String? = null,
        customerUserIds: List<String>? = null,
        fundingSourceType: FundingSourceType? = null,
        customFundingProvider: String? = null,
        customFundingType: CustomFundingSourceType? = null,
        derivedStatuses: List<String>? = null,
        deviceId: String? = null,
        deviceIds: List<String>? = null,
        employeeUserId: String? = null,
        entryMode: EntryMode? = null,
        invoiceId: String? = null,
        olsOrderId: String? = null,
        orderUuid: UUID? = null,
        orderUuids: List<UUID>? = null,
        requestId: String? = null,
        requestIds: List<String>? = null,
        sourceApp: String? = null,
        query: String? = null,
        startDate: Calendar? = null,
        endDate: Calendar? = null,
        page: Int? = null,
        size: Int? = null,
        sortBy: TransactionsSort? = null,
        sortOrder: SortOrder? = null,

        ): List<SearchTransaction>
}
