/*
 * Declares transaction access backed by POS kit types: a sync step, list queries that take the
 * same optional filter, sort and paging arguments, paged search queries, and lookup, void and
 * refund by UUID. List queries arrive as Flows of GDResult, while the single-transaction and
 * status calls return their own result types.
 */
package com.landeto.phoenix.payments.domain.transaction

import co.belvino.api.model.Transaction

import com.landeto.gdkitx.GDResult
import com.landeto.phoenix.payments.domain.model.poskit.TransactionResult
import com.landeto.phoenix.payments.domain.model.poskit.TransactionStatusResult
import com.landeto.phoenix.payments.domain.model.poskit.TransactionsSyncResult
import com.landeto.poskit.common.FilterType
import com.landeto.poskit.common.SortOrder
import com.landeto.poskit.common.TransactionFilterSourceType
import com.landeto.poskit.common.TransactionsSort
import com.landeto.poskit.models.SearchTransaction

import java.util.UUID

import kotlinx.coroutines.flow.Flow

interface TransactionsRepository {
    suspend fun syncTransactions(): TransactionsSyncResult
    /**
     * Every parameter defaults to null, so a bare call passes no filter, sort or paging, and what
     * null means is left to the implementation.
     */
    fun fetchTransactions(
        selectionArgs: Map<FilterType, Any>? = null,
        sortType: FilterType? = null,
        sortOrder: SortOrder? = null,
        limit: Int? = null,
        offset: Int? = null
    ): Flow<GDResult<List<Transaction>>>

    fun subscribeTransactions(
        selectionArgs: Map<FilterType, Any>? = null,
        sortType: FilterType? = null,
        sortOrder: SortOrder? = null,
        limit: Int? = null,
        offset: Int? = null
    ): Flow<GDResult<List<Transaction>>>

    fun subscribeSearchTransactions(
        page: Int,
        size: Int,
        sortBy: TransactionsSort,
        sortOrder: SortOrder,
        transactionFilterSource: TransactionFilterSourceType? = null
    ): Flow<GDResult<List<SearchTransaction>>>

    /**
     * Unlike the subscribe variant, the filter source is required and the list is returned
     * directly, without GDResult.
     */
    suspend fun fetchAllSearchTransactions(
        page: Int,
        size: Int,
        sortBy: TransactionsSort,
        sortOrder: SortOrder,
        transactionFilterSource: TransactionFilterSourceType
    ): List<SearchTransaction>

    suspend fun fetchTransactionById(uuid: UUID): TransactionResult
    suspend fun voidTransaction(uuid: UUID): TransactionStatusResult
    suspend fun refundTransaction(uuid: UUID): TransactionStatusResult
}
