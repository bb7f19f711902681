/*
 * Declares the payment operations for cards and transactions. Results come back only through
 * listener callbacks, never as return values. Only the read and search methods return a
 * Cancellable, so the caller has no handle to stop the other calls. Every filter has a default, so
 * callers name only the criteria they need and pass the listener last by name.
 */
package com.landeto.poskit.payment

import co.belvino.api.model.CustomFundingSourceType
import co.belvino.api.model.EntryMode
import co.belvino.api.model.FundingSourceType
import co.belvino.api.model.TransactionAction
import co.belvino.api.model.TransactionStatus
import co.belvino.os.model.Payment
import com.landeto.poskit.business.model.StoreId
import com.landeto.poskit.common.FilterType
import com.landeto.poskit.common.SortOrder
import com.landeto.poskit.common.TransactionFilterSourceType
import com.landeto.poskit.common.TransactionsSort
import com.landeto.poskit.common.cancellable.Cancellable
import com.landeto.poskit.payment.listeners.ChooseAnotherMethodListener
import com.landeto.poskit.payment.listeners.PaymentStatusListener
import com.landeto.poskit.payment.listeners.TransactionListener
import com.landeto.poskit.payment.listeners.TransactionSearchListener
import com.landeto.poskit.payment.listeners.TransactionStatusListener
import com.landeto.poskit.payment.listeners.TransactionsListener
import com.landeto.poskit.payment.listeners.TransactionsSyncListener
import com.landeto.poskit.payment.listeners.VerifyCardListener
import java.util.Calendar
import java.util.UUID

interface PaymentInterface {
    fun verifyCard(listener: VerifyCardListener)
    /**
     * Capture, refund and void all identify the transaction by UUID and report through the same
     * TransactionStatusListener type.
     */
    fun captureTransaction(transactionId: UUID, listener: TransactionStatusListener)
    fun refundTransaction(transactionId: UUID, listener: TransactionStatusListener)
    fun voidTransaction(transactionId: UUID, listener: TransactionStatusListener)
    fun getTransaction(transactionId: UUID, listener: TransactionListener): Cancellable
    /**
     * selectionArgs maps a FilterType to a value typed Any. Nothing in this signature checks that
     * a key and its value agree in type. Because all parameters before listener have defaults,
     * Kotlin callers usually pass listener as a named argument.
     */
    fun getTransactions(
        selectionArgs: Map<FilterType, Any>? = null,
        sortType: FilterType? = null,
        sortOrder: SortOrder? = null,
        limit: Int? = null,
        offset: Int? = null,
        listener: TransactionsListener
    ): Cancellable
    /**
     * Takes the Payment type from co.belvino.os.model, not from the co.belvino.api.model package
     * used for orders.
     */
    fun processPayment(payment: Payment, listener: PaymentStatusListener)
    /**
     * Registers a listener instead of starting an operation, so it returns nothing and takes no
     * transaction id.
     */
    fun registerChooseAnotherMethodCallback(listener: ChooseAnotherMethodListener)
    fun syncTransactions(listener: TransactionsSyncListener)
    /**
     * Several filters come as a single and a plural pair, such as transactionUuid and
     * transactionUuids, storeId and storeIds, or action and actions. This signature does not fix
     * how the two values of a pair are combined. storeId defaults to StoreId.Undefined instead of
     * null, unlike the other filters. Paging uses page and size here, while getTransactions uses
     * limit and offset.
     */
    fun searchTransactions(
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
        listener: TransactionSearchListener
    ): Cancellable
}
