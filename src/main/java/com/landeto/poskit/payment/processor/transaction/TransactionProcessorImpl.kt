/*
 * Runs payment transactions against two remote services and keeps a local transaction database and
 * a settings store in step with the results. Many calls follow one path: send the request with a
 * Bearer token, write any returned Transaction into the database, and wrap the outcome in
 * GDResult, turning any exception into a PoskitError. processTransaction and reverseTransaction
 * also keep a list of ReversalData entries in the settings store, keyed by request id. An entry
 * stays recorded with a status until a response or a reversal clears it. syncTransactions pulls
 * transactions page by page from a stored timestamp and then moves that timestamp forward, while
 * the retry counter lives on the instance and is reset as each processTransaction call returns.
 */
package com.landeto.poskit.payment.processor.transaction

import android.os.SystemClock
import android.util.Log

import co.belvino.api.model.AdjustTransactionRequest
import co.belvino.api.model.CancelReason
import co.belvino.api.model.CancelRequest
import co.belvino.api.model.CustomFundingSourceType
import co.belvino.api.model.EMVData
import co.belvino.api.model.EntryMode
import co.belvino.api.model.ExchangeRate
import co.belvino.api.model.FundingSourceType
import co.belvino.api.model.Link
import co.belvino.api.model.Order
import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionAction
import co.belvino.api.model.TransactionList
import co.belvino.api.model.TransactionStatus

import com.couchbase.lite.CouchbaseLiteException
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.StoreId
import com.landeto.poskit.common.FilterType
import com.landeto.poskit.common.SortOrder
import com.landeto.poskit.common.TransactionFilterSourceType
import com.landeto.poskit.common.TransactionsSort
import com.landeto.poskit.models.PayLink
import com.landeto.poskit.models.PayLinkRequest
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.models.SearchTransaction
import com.landeto.poskit.payment.repository.TransactionDatabase
import com.landeto.poskit.payment.utils.JsonPatchElement
import com.landeto.poskit.transactionLastSyncTime
import com.landeto.poskit.transactionStateList
import com.landeto.poskit.util.extensions.TAG
import com.landeto.poskit.util.extensions.formatISO8601
import com.landeto.poskit.util.extensions.splitHateosUrl
import com.landeto.poskit.util.extensions.toPoskitError
import com.google.gson.JsonObject

import java.util.Calendar
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * This implementation talks to Belvino Cloud APIs to fetch payment details.
 */

internal class TransactionProcessorImpl(
    private val transactionService: BelvinoCloudTransactionService,
    private val fetchTransactionService: BelvinoCloudFetchTransactionService,
    private val transactionDatabase: TransactionDatabase,
    private val settingsStore: SettingStore,
    private val logger: Logger
) : TransactionProcessor {
    /**
     * Counts failed attempts through one chain of nested processTransaction retries; it is raised
     * before each retry and only put back to 0 in the finally block as the nested calls return, so
     * within one chain it climbs 1, 2, 3, 4.
     */
    private var retryCount = 0
    /**
     * With the check retryCount <= maxRetryCount, a retryable error gets at most 3 retries, that
     * is 4 attempts in total before Failure is returned.
     */
    private val maxRetryCount = 3
    /**
     * Milliseconds passed to SystemClock.sleep before retrying after a connection or network
     * error, 5 seconds; three such retries wait 15 seconds in total.
     */
    private val delayBetweenRetries = 5000L
    /**
     * Page size asked of getTransactionList during sync; later pages are reached through the
     * response links, not by raising this number.
     */
    private val syncLimitTransactionCount = 50L
    /**
     * Milliseconds waited before retrying after REQUEST_IN_PROGRESS, 25 seconds, so three such
     * retries add up to 75 seconds of waiting.
     */
    private val preferredReadTimeout = 25000L


    /**
     * The transaction the server returns is written to the local database before Success is
     * returned; any exception, including one thrown by that database write, becomes a Failure
     * carrying the mapped PoskitError.
     */
    override suspend fun createTransaction(
        businessId: BusinessId,
        transaction: Transaction,
        accessToken: String
    ): GDResult<out Transaction> {
        return try {
            val response = transactionService.createTransaction(
                businessId,
                transaction,
                "Bearer $accessToken"
            )
            insertOrUpdateTransactionToRepository(response, businessId)
            GDResult.Success(response)
        } catch (e: Exception) {
            GDResult.Failure(handleProcessorException(e))
        }
    }

    /**
     * Reads the transaction from the server and caches it; when the call throws for any reason, a
     * cached copy with the same transaction id is returned as Success instead, and Failure with
     * the server error is returned only when the database has no match.
     */
    override suspend fun getTransaction(
        businessId: BusinessId,
        storeId: StoreId,
        transactionId: UUID,
        accessToken: String
    ): GDResult<out Transaction> {
        return try {
            val response = transactionService.getTransaction(
                businessId,
                transactionId,
                "Bearer $accessToken"
            )
            insertOrUpdateTransactionToRepository(response, businessId)
            GDResult.Success(response)
        } catch (e: Exception) {
            //Check for the transaction in the local repository
            val transactionList: List<Transaction> = loadTransactionFromRepository(
                businessId = businessId,
                selectionArgs = mapOf(FilterType.TRANSACTION_ID to transactionId.toString())
            )
            // If several cached rows match the id, the first one the database returns is used.
            val transaction = transactionList.firstOrNull()
            transaction?.let {
                GDResult.Success(it)
            } ?: kotlin.run {
                GDResult.Failure(handleProcessorException(e))
            }
        }
    }

    /**
     * Reads only from the local database and never calls the server; null arguments are handed to
     * the database query as they are.
     */
    override suspend fun loadTransactions(
        businessId: BusinessId,
        selectionArgs: Map<FilterType, Any>?,
        sortType: FilterType?,
        sortOrder: SortOrder?,
        limit: Int?,
        offset: Int?
    ): List<Transaction> {
        return loadTransactionFromRepository(
            businessId,
            selectionArgs,
            sortType,
            sortOrder,
            limit,
            offset
        ).filterNotNull()
    }

    /**
     * Creates and processes a transaction under the caller's requestId while tracking that request
     * in the reversal list. A retryable error leads, after a sleep, to a recursive call with the
     * same arguments whose result becomes this call's result. Example: NETWORK_ERROR four times in
     * a row gives three sleeps of 5 seconds, then marks the request REVERSAL_REQUIRED and returns
     * Failure.
     */
    override suspend fun processTransaction(
        requestId: String,
        businessId: BusinessId,
        transaction: Transaction,
        accessToken: String
    ): GDResult<out Transaction> {
        // The SENT entry is written before the network call, so it stays in the store whenever no
        // answer comes back; a retry records SENT again with the same requestId, and the contains
        // check keeps an equal entry from being added twice.
        return try {
            //Recording the request state before sending it
            updateReversalEntryState(requestId, status = ReversalStatus.SENT)
            val response = transactionService.createAndProcessTransaction(
                businessId,
                transaction,
                requestId,
                "Bearer $accessToken"
            )
            insertOrUpdateTransactionToRepository(response, businessId)
            // The entry is cleared only after the response is stored locally; an exception from
            // the database write falls into the catch block and is classified like a server error.
            updateReversalEntryState(requestId, status = ReversalStatus.RESPONSE_RECEIVED)
            GDResult.Success(response)
        } catch (exception: Exception) {
            val processorException = handleProcessorException(exception)
            // Only these three error codes are retried; any other error clears the reversal entry
            // straight away, since the server did answer.
            if (processorException.errorCode == PoskitError.ErrorCode.REQUEST_IN_PROGRESS ||
                processorException.errorCode == PoskitError.ErrorCode.CONNECTION_ERROR ||
                processorException.errorCode == PoskitError.ErrorCode.NETWORK_ERROR
            ) {
                retryCount++
                Log.v(
                    TAG,
                    "Received error:${processorException.errorCode.name}\tretryCount\t$retryCount"
                )
                // With maxRetryCount at 3, the fourth failure in a chain is the first one to fail
                // this check.
                if (retryCount <= maxRetryCount) {
                    //Adding a delay between retries to increase the chances of success.
                    var delayInSecs = delayBetweenRetries
                    if (processorException.errorCode == PoskitError.ErrorCode.REQUEST_IN_PROGRESS) {
                        //For this error the retry waits for the preferred read timeout instead.
                        delayInSecs = preferredReadTimeout
                    }
                    Log.v(TAG, "Waiting for %d secs before retrying...$delayInSecs")
                    SystemClock.sleep(delayInSecs)
                    // The nested call raises retryCount further and returns its own result, which
                    // becomes the value of this catch block; its finally block resets retryCount
                    // to 0 on the way out.
                    processTransaction(requestId, businessId, transaction, accessToken)
                } else {
                    //Retries exceeded, just sending the error to clients to decide on what to do next.
                    Log.v(TAG, "Exceeded max retries")
                    //Marking the request as needing a reversal.
                    if (processorException.errorCode == PoskitError.ErrorCode.NETWORK_ERROR ||
                        processorException.errorCode == PoskitError.ErrorCode.REQUEST_IN_PROGRESS
                    ) {
                        // The cancel request with reason TIMEOUT is stored with the entry;
                        // CONNECTION_ERROR never reaches this branch, so after its retries run out
                        // the entry keeps status SENT.
                        val cancelRequest = CancelRequest().apply { this.cancelReason = CancelReason.TIMEOUT }
                        updateReversalEntryState(requestId, cancelRequest = cancelRequest, status = ReversalStatus.REVERSAL_REQUIRED)
                    }
                    GDResult.Failure(processorException)
                }
            } else {
                //For other errors, updating transaction state.
                updateReversalEntryState(requestId, status = ReversalStatus.RESPONSE_RECEIVED)
                GDResult.Failure(processorException)
            }
        } finally {
            // Runs after any nested retry chain has returned, so the counter starts from 0 on the
            // next processTransaction call.
            retryCount = 0
        }
    }

    /**
     * Voids the transaction identified by transactionId on the server, sending the EMV data, and
     * stores the transaction the server returns in the local database.
     */
    override suspend fun voidTransaction(
        businessId: BusinessId,
        transaction: Transaction,
        transactionId: UUID,
        emvData: EMVData,
        accessToken: String
    ): GDResult<out Transaction> {
        return try {
            val transaction = transactionService.voidTransaction(
                businessId,
                transactionId = transactionId,
                emvData,
                "Bearer $accessToken"
            )
            insertOrUpdateTransactionToRepository(transaction, businessId)
            GDResult.Success(transaction)
        } catch (exception: Exception) {
            GDResult.Failure(handleProcessorException(exception))
        }
    }

    /**
     * With no adjustment, an empty JSON object goes to the captureTransaction overload taking a
     * JsonObject; otherwise the adjustment request itself is sent. Either way the captured
     * transaction is cached before Success.
     */
    override suspend fun captureTransaction(
        businessId: BusinessId,
        transactionId: UUID,
        adjustTransactionRequest: AdjustTransactionRequest?,
        accessToken: String
    ): GDResult<out Transaction> {
        return try {
            val response = if (adjustTransactionRequest == null) {
                transactionService.captureTransaction(
                    businessId,
                    transactionId,
                    JsonObject(),
                    "Bearer $accessToken"
                )
            } else {
                transactionService.captureTransaction(
                    businessId,
                    transactionId,
                    adjustTransactionRequest,
                    "Bearer $accessToken"
                )
            }
            insertOrUpdateTransactionToRepository(response, businessId)
            GDResult.Success(response)
        } catch (exception: Exception) {
            GDResult.Failure(handleProcessorException(exception))
        }
    }

    /**
     * Asks the server to reverse the request named by originalRequestId while keeping its reversal
     * entry in step: REVERSAL_INITIATED before the call, and removal after success. Errors other
     * than TRANSACTION_NOT_FOUND leave the entry with status REVERSAL_INITIATED.
     */
    override suspend fun reverseTransaction(
        businessId: BusinessId,
        originalRequestId: String,
        originalTransactionId: UUID?,
        cancelRequest: CancelRequest,
        accessToken: String?
    ): GDResult<Boolean> {
        return try {
            // Marking the entry before the call means an exception from reverseTransaction still
            // leaves an entry; one is created here when processTransaction had not recorded this
            // request.
            updateReversalEntryState(
                originalRequestId,
                originalTransactionId,
                cancelRequest,
                ReversalStatus.REVERSAL_INITIATED
            )
            transactionService.reverseTransaction(
                businessId,
                originalRequestId,
                originalTransactionId,
                cancelRequest,
                "Bearer $accessToken"
            )
            // REVERSAL_SUCCESSFUL is handled like RESPONSE_RECEIVED in updateReversalEntryState,
            // so this removes the entry rather than storing the status.
            updateReversalEntryState(
                originalRequestId,
                originalTransactionId,
                cancelRequest,
                ReversalStatus.REVERSAL_SUCCESSFUL
            )
            GDResult.Success(true)
        } catch (exception: Exception) {
            val processorException = handleProcessorException(exception)
            // TRANSACTION_NOT_FOUND also removes the entry, yet the caller still gets Failure with
            // that error.
            if (processorException.errorCode == PoskitError.ErrorCode.TRANSACTION_NOT_FOUND) {
                //Updating to successful for any 404s.
                updateReversalEntryState(
                    originalRequestId,
                    originalTransactionId,
                    cancelRequest,
                    ReversalStatus.REVERSAL_SUCCESSFUL
                )
            }
            GDResult.Failure(processorException)
        }
    }

    /**
     * Turns the non-null fields of the adjustment request into JSON Patch operations and sends
     * them in one updateTransaction call; null fields are left out, and when every field is null
     * an empty list is sent. Example: only tipAmount set to 200 yields the single operation
     * replace /amounts/tipAmount 200.
     */
    override suspend fun updateTransaction(
        businessId: BusinessId,
        transactionId: UUID,
        transaction: AdjustTransactionRequest,
        accessToken: String
    ): GDResult<out Transaction> {
        val patchRequest = mutableListOf<JsonPatchElement>()
        // Amount fields use replace, which under JSON Patch needs the target member to exist
        // already, while the fields from signature onward use add, which creates the member or
        // overwrites it.
        transaction.amounts?.let { amounts ->
            amounts.tipAmount?.let { tipAmount ->
                patchRequest.add(JsonPatchElement("replace", "/amounts/tipAmount", tipAmount))
            }
            amounts.cashbackAmount?.let { cashBackAmount ->
                patchRequest.add(
                    JsonPatchElement(
                        "replace",
                        "/amounts/cashbackAmount",
                        cashBackAmount
                    )
                )
            }
            amounts.orderAmount?.let { orderAmount ->
                patchRequest.add(
                    JsonPatchElement(
                        "replace",
                        "/amounts/orderAmount",
                        orderAmount
                    )
                )
            }
            amounts.transactionAmount?.let { transactionAmount ->
                patchRequest.add(
                    JsonPatchElement(
                        "replace",
                        "/amounts/transactionAmount",
                        transactionAmount
                    )
                )
            }
            // The Kotlin property isCustomerOptedNoTip is written to the path customerOptedNoTip.
            amounts.isCustomerOptedNoTip?.let { isCustomerOptedNoTip ->
                patchRequest.add(
                    JsonPatchElement(
                        "replace",
                        "/amounts/customerOptedNoTip",
                        isCustomerOptedNoTip
                    )
                )
            }
        }
        transaction.signature?.let { signature ->
            patchRequest.add(
                JsonPatchElement(
                    "add",
                    "/signature",
                    signature
                )
            )
        }
        transaction.receiptPhone?.let { receiptPhone ->
            patchRequest.add(
                JsonPatchElement(
                    "add",
                    "/receiptPhone",
                    receiptPhone
                )
            )
        }
        transaction.receiptEmailAddress?.let { receiptEmail ->
            patchRequest.add(
                JsonPatchElement(
                    "add",
                    "/receiptEmailAddress",
                    receiptEmail
                )
            )
        }
        transaction.reason?.let { reason ->
            patchRequest.add(
                JsonPatchElement(
                    "add",
                    "/reason",
                    reason
                )
            )
        }
        transaction.customerLanguage?.let { customerLanguage ->
            patchRequest.add(
                JsonPatchElement(
                    "add",
                    "/customerLanguage",
                    customerLanguage
                )
            )
        }
        transaction.references?.let { refs ->
            patchRequest.add(
                JsonPatchElement(
                    "add",
                    "/references",
                    refs
                )
            )
        }
        transaction.notes?.let { notes ->
            patchRequest.add(
                JsonPatchElement(
                    "add",
                    "/notes",
                    notes
                )
            )
        }
        // Only the first adjustment update is read, and only when it carries a signature; its
        // sequence number is appended to the path and the signature is sent as an array.
        transaction.adjustmentUpdates?.let { adjRequests ->
            if (adjRequests.isNotEmpty()) {
                val adjReq = adjRequests[0]
                adjReq.signature?.let { signature ->
                    val sequence = adjReq.sequence
                    patchRequest.add(
                        JsonPatchElement(
                            "add", "/adjustmentHistory$sequence/signature",
                            signature.toTypedArray()
                        )
                    )
                }
            }
        }
        return try {
            val updatedTransactionResult = transactionService.updateTransaction(
                businessId, transactionId, "Bearer $accessToken", patchRequest.toList()
            )
            // The patched transaction returned by the server replaces the cached copy.
            insertOrUpdateTransactionToRepository(updatedTransactionResult, businessId)
            GDResult.Success(updatedTransactionResult)
        } catch (exception: Exception) {
            GDResult.Failure(handleProcessorException(exception))
        }
    }

    /**
     * Writes the given transaction to the local database only, with no server call; nothing here
     * catches, so database exceptions reach the caller.
     */
    override suspend fun saveTransaction(
        businessId: BusinessId,
        transaction: Transaction
    ) {
        insertOrUpdateTransactionToRepository(transaction, businessId)
    }

    /**
     * Sends EMV data for an existing transaction and returns Success(true) whenever the call
     * returns normally; the local database is not touched, so the cached transaction is not
     * refreshed here.
     */
    override suspend fun captureEmvData(
        businessId: BusinessId,
        transactionId: UUID,
        transaction: Transaction,
        emvData: EMVData,
        accessToken: String
    ): GDResult<Boolean> {
        return try {
            transactionService.captureEmvData(
                businessId,
                transactionId,
                emvData,
                "Bearer $accessToken"
            )
            GDResult.Success(true)
        } catch (e: Exception) {
            GDResult.Failure(handleProcessorException(e))
        }
    }

    /**
     * The exchange rate is returned straight from the service and is not cached.
     */
    override suspend fun getExchangeRate(
        businessId: BusinessId,
        accessToken: String,
        transaction: Transaction
    ): GDResult<out ExchangeRate> {
        return try {
            val exchangeRate =
                transactionService.getExchangeRate(businessId, "Bearer $accessToken", transaction)
            GDResult.Success(exchangeRate)
        } catch (e: Exception) {
            GDResult.Failure(handleProcessorException(e))
        }
    }

    /**
     * Unlike the network calls, this is not wrapped in GDResult, so a CouchbaseLiteException from
     * clear reaches the caller.
     */
    @Throws(CouchbaseLiteException::class)
    override fun clearTransactions() {
        transactionDatabase.clear()
    }

    /**
     * Downloads transactions starting from the stored sync time, up to 50 per page, writes each
     * page to the local database and then stores the current time as the new sync time. Any
     * exception skips updateSyncTime and returns Failure, so the sync time moves only when every
     * page was fetched and stored.
     */
    override suspend fun syncTransactions(
        businessId: BusinessId,
        storeId: StoreId,
        accessToken: String
    ): GDResult<Unit> {
        return try {
            val lastSyncTime = getLastSyncTime()
            val response = transactionService.getTransactionList(
                businessId,
                "Bearer $accessToken",
                lastSyncTime,
                syncLimitTransactionCount,
                "updatedAt"
            )
            // A null or empty first page stores nothing, yet the sync time below is still moved to
            // now.
            if (response != null && response.transactions.size > 0) {
                insertOrUpdateTransactionList(response, businessId)
                response.links?.let {
                    Log.v(TAG, "Transaction list links: $it")
                    var next = getNextLink(response.links)
                    var hasNext = hasNextPage(next)
                    while (hasNext) {
                        next?.let { link ->
                            if (!link.href.isNullOrEmpty()) {
                                // The href is split into a pair whose first part is passed as the
                                // URL and whose second part is passed as the parameter list.
                                val paramsWithHref = link.href.splitHateosUrl()!!
                                val url = paramsWithHref.first
                                val paramList = paramsWithHref.second
                                Log.d(TAG, "HREF:$url params:$paramList")
                                val txnListNextResponse = transactionService.getTransactionListNextPage(
                                    url, paramList,
                                    "Bearer $accessToken"
                                )
                                // A null page ends the paging; the pages already stored are kept.
                                if (txnListNextResponse != null) {
                                    insertOrUpdateTransactionList(txnListNextResponse, businessId)
                                    next = getNextLink(txnListNextResponse.links)
                                    hasNext = hasNextPage(next)
                                } else {
                                    hasNext = false
                                }
                            }
                        }
                    }
                }
            }
            // The new sync time is taken after all pages are processed, not when the first request
            // was sent.
            val now = Calendar.getInstance()
            Log.d(TAG, "Updating sync time from:$lastSyncTime to:${now.formatISO8601()}")
            updateSyncTime(now)
            GDResult.Success(Unit)
        } catch (e: Exception) {
            GDResult.Failure(handleProcessorException(e))
        }
    }

    /**
     * Queries the search service with every filter as an optional argument: lists go as
     * comma-joined strings, enum-like values through their string accessors, dates as ISO 8601. A
     * new random UUID string is made for each call and passed second. Results are not cached, and
     * exceptions are not caught here, so they reach the caller.
     */
    override suspend fun searchTransactions(
        accessToken: String,
        businessId: BusinessId,
        transactionUuid: UUID?,
        transactionUuids: List<UUID>?,
        storeId: StoreId,
        storeIds: List<StoreId>?,
        action: TransactionAction?,
        actions: List<TransactionAction>?,
        statuses: List<TransactionStatus>?,
        transactionFilterSource: TransactionFilterSourceType?,
        authOnly: Boolean?,
        customerUserId: String?,
        customerUserIds: List<String>?,
        fundingSourceType: FundingSourceType?,
        customFundingProvider: String?,
        customFundingType: CustomFundingSourceType?,
        derivedStatuses: List<String>?,
        deviceId: String?,
        deviceIds: List<String>?,
        employeeUserId: String?,
        entryMode: EntryMode?,
        invoiceId: String?,
        olsOrderId: String?,
        orderUuid: UUID?,
        orderUuids: List<UUID>?,
        requestId: String?,
        requestIds: List<String>?,
        sourceApp: String?,
        query: String?,
        startDate: Calendar?,
        endDate: Calendar?,
        page: Int?,
        size: Int?,
        sortBy: TransactionsSort?,
        sortOrder: SortOrder?
    ): List<SearchTransaction> {
        val transactionListResponse = fetchTransactionService.searchTransactions(
            "Bearer $accessToken", UUID.randomUUID().toString(), businessId,
            transactionUuid?.toString(), transactionUuids?.joinWithComma { it.toString() }, storeId, storeIds?.joinWithComma(),
            action?.action(), actions?.joinWithComma { it.action() }, statuses?.joinWithComma { it.status() },
            transactionFilterSource?.value, authOnly, customerUserId, customerUserIds?.joinWithComma(),
            fundingSourceType?.type(), customFundingProvider, customFundingType?.type(),
            derivedStatuses?.joinWithComma(), deviceId, deviceIds?.joinWithComma(), employeeUserId,
            entryMode?.mode(), invoiceId, olsOrderId, orderUuid?.toString(), orderUuids?.joinWithComma { it.toString() },
            requestId, requestIds?.joinWithComma(), sourceApp, query,
            startDate?.formatISO8601(), endDate?.formatISO8601(), page, size,
            sortBy?.value, sortOrder?.value
        )
        return transactionListResponse.transactions
    }

    /**
     * Builds a PayLinkRequest from the arguments and asks the service to create a one-time pay
     * link, which is returned without being stored.
     */
    override suspend fun createOneTimePayLink(
        accessToken: String,
        businessId: BusinessId,
        transactionId: UUID,
        title: String,
        amount: Long,
        currency: String,
        order: Order
    ): GDResult<PayLink> {
        return try {
            val payLinkRequest = PayLinkRequest(
                transactionId,
                title,
                amount,
                currency,
                order
            )
            val result =
                fetchTransactionService.generateOneTimePayLink(
                    "Bearer $accessToken",
                    businessId,
                    payLinkRequest
                )
            GDResult.Success(result)
        } catch (e: Exception) {
            GDResult.Failure(handleProcessorException(e))
        }
    }

    /**
     * Success(Unit) only means the delete call returned without throwing.
     */
    override suspend fun deletePayLink(accessToken: String, businessId: BusinessId, payLinkId: String): GDResult<Unit> {
        return try {
            fetchTransactionService.deletePayLink("Bearer $accessToken", businessId, payLinkId)
            GDResult.Success(Unit)
        } catch (e: Exception) {
            GDResult.Failure(handleProcessorException(e))
        }
    }

    /**
     * Every failure path goes through here: the exception is logged at verbose level and mapped by
     * toPoskitError, and the error code of that result drives the retry and reversal decisions.
     */
    private fun handleProcessorException(exception: Exception): PoskitError {

        Log.v(TAG, "Processor exception: $exception")

        return exception.toPoskitError(logger)
    }

    private fun insertOrUpdateTransactionToRepository(
        transaction: Transaction,
        businessId: BusinessId
    ) {
        transactionDatabase.insertOrUpdate(transaction, businessId)
    }

    /**
     * A whole sync page is written in a single batch call.
     */
    private fun insertOrUpdateTransactionList(
        transactionList: TransactionList, businessId: BusinessId
    ) {
        transactionDatabase.insertOrUpdateBatch(transactionList, businessId)
    }

    /**
     * The null defaults let getTransaction filter by transaction id alone.
     */
    private fun loadTransactionFromRepository(
        businessId: BusinessId,
        selectionArgs: Map<FilterType, Any>? = null,
        sortType: FilterType? = null,
        sortOrder: SortOrder? = null,
        limit: Int? = null,
        offset: Int? = null
    ): List<Transaction> {
        return transactionDatabase.loadTransaction(
            businessId,
            selectionArgs,
            sortType,
            sortOrder,
            limit,
            offset
        )
    }

    @Synchronized
    private fun updateReversalEntryState(
        requestId: String?, transactionId: UUID? = null,
        cancelRequest: CancelRequest? = null,
        status: ReversalStatus
    ) {
        var reversalDataList: ReversalDataList = settingsStore._value(transactionStateList, ReversalDataList::class)
        Log.d(TAG, "Reversal status: $status transaction Id: $transactionId ")
        when (status) {
            ReversalStatus.SENT -> {
                //Initialize list and add the entry
                val reversalData = ReversalData(
                    requestId,
                    transactionId,
                    cancelRequest,
                    status
                )
                // An empty list is replaced as well, not only a null one.
                if (reversalDataList.stateList.isNullOrEmpty()) {
                    reversalDataList.stateList =
                        CopyOnWriteArrayList<ReversalData>()
                }
                // Duplicate detection relies on ReversalData equality, so it depends on how
                // ReversalData defines equals.
                if (reversalDataList.stateList!!.contains(reversalData)) {
                    Log.v(TAG, "Request id already exists..")
                    return
                }
                reversalDataList.stateList!!.add(reversalData)
                settingsStore.update(transactionStateList, reversalDataList)
            }
            // A received response and a successful reversal both end tracking, so the entry is
            // removed rather than given the new status.
            ReversalStatus.RESPONSE_RECEIVED, ReversalStatus.REVERSAL_SUCCESSFUL -> {
                //delete the entry
                removeTransactionEntry(reversalDataList, requestId)
            }
            ReversalStatus.REVERSAL_REQUIRED -> {
                //If final state exists, updating it, else the entry is already removed, upon successful response.
                reversalDataList.stateList?.forEachIndexed { index, entry ->
                    if (entry.requestId.equals(requestId, ignoreCase = false)) {
                        // Every entry with this requestId is marked; when none matches, the list
                        // is written back unchanged.
                        reversalDataList.stateList!![index].reversalStatus = status
                    }
                }
                settingsStore.update(transactionStateList, reversalDataList)
            }
            // Updates an existing entry for this requestId, or appends a new one when none exists,
            // so a reversal can be tracked for a request that processTransaction never recorded.
            ReversalStatus.REVERSAL_INITIATED -> {
                var entryExists = false
                if (!reversalDataList.stateList.isNullOrEmpty()) {
                    reversalDataList.stateList!!.forEachIndexed { index, entry ->
                        if (entry.requestId.equals(requestId, ignoreCase = false)) {
                            reversalDataList.stateList!![index].reversalStatus = status
                            entryExists = true
                        }
                    }
                }
                // A new entry takes the given transactionId and cancelRequest, while an existing
                // entry keeps its own.
                if (!entryExists) {
                    val reversalData = ReversalData(
                        requestId,
                        transactionId,
                        cancelRequest,
                        status
                    )
                    if (reversalDataList.stateList.isNullOrEmpty()) {
                        reversalDataList.stateList =
                            CopyOnWriteArrayList<ReversalData>()
                    }
                    reversalDataList.stateList?.add(reversalData)
                }
                settingsStore.update(transactionStateList, reversalDataList)
            }
        }
    }

    /**
     * Iterating a CopyOnWriteArrayList runs over a snapshot, so removing from it inside forEach
     * does not disturb the loop. The store is written once per matching entry and not at all when
     * nothing matches; what is saved is a new ReversalDataList holding just this list.
     */
    @Synchronized
    private fun removeTransactionEntry(
        transactionStates: ReversalDataList,
        requestId: String?
    ) {
        if (transactionStates.stateList != null) {
            val list: CopyOnWriteArrayList<ReversalData>? = transactionStates.stateList
            list?.forEach { entry ->
                if (entry.requestId.equals(requestId, ignoreCase = false)) {
                    list.remove(entry)
                    val updatedStates = ReversalDataList()
                    updatedStates.stateList = list
                    settingsStore.update(transactionStateList, updatedStates)
                }
            }
        }
    }

    /**
     * The time is stored as an ISO 8601 string, the same form getLastSyncTime returns and the sync
     * request sends.
     */
    private fun updateSyncTime(calendar: Calendar) {
        val strDate = calendar.formatISO8601()
        settingsStore.update(transactionLastSyncTime, strDate)
    }

    /**
     * Returns the stored sync time as it is; when the stored string is empty, it returns the
     * current time moved back three calendar days, formatted as ISO 8601.
     */
    private fun getLastSyncTime(): String {
        var defaultSyncTime = Calendar.getInstance()
        defaultSyncTime.add(Calendar.DAY_OF_YEAR, -7)
        var strSyncTime = settingsStore._value(transactionLastSyncTime, String::class)
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Last Sync time is $strSyncTime"))
        if (strSyncTime.isEmpty()) {
            defaultSyncTime = Calendar.getInstance()
            defaultSyncTime.add(Calendar.DAY_OF_YEAR, -3)
            strSyncTime = defaultSyncTime.formatISO8601()
        }
        return strSyncTime
    }

    /**
     * Treats the first link as the candidate next link. Example: links [next] keeps paging, while
     * [self, next] stops because self comes first.
     */
    private fun getNextLink(links: List<Link>?): Link? {
        if (links == null || links.isEmpty())
            return null
        else return links[0]
    }

    /**
     * rel is compared exactly, so "Next" does not count as a next page.
     */
    private fun hasNextPage(link: Link?): Boolean {
        return link != null && "next" == link.rel
    }

    /**
     * With no transform, joinToString turns each element into text itself. Example: [a, b, c]
     * gives "a,b,c", and an empty list gives an empty string.
     */
    private fun <T> List<T>.joinWithComma(transform: ((T) -> CharSequence)? = null) : String {
        return joinToString(separator = ",", transform = transform)
    }
}
