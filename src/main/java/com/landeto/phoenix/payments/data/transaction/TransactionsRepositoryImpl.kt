/*
 * Turns the callback-based payment interface into coroutine calls and flows of transaction lists.
 * The two subscribe methods listen to a shared update signal; each signal, plus one at start,
 * opens a new query. transformLatest cancels the query still running, and awaitClose in that query
 * then cancels its task. The four single-shot suspend operations emit that signal after they
 * return a result, so every active subscription queries again.
 */
package com.landeto.phoenix.payments.data.transaction

import co.belvino.api.model.Transaction
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.Logger
import com.landeto.phoenix.payments.data.poskit.PoskitProvider
import com.landeto.phoenix.payments.data.poskit.fetchTransaction
import com.landeto.phoenix.payments.data.poskit.refundTransaction
import com.landeto.phoenix.payments.data.poskit.syncTransactions
import com.landeto.phoenix.payments.data.poskit.voidTransaction
import com.landeto.phoenix.payments.domain.model.poskit.TransactionResult
import com.landeto.phoenix.payments.domain.model.poskit.TransactionStatusResult
import com.landeto.phoenix.payments.domain.model.poskit.TransactionsSyncResult
import com.landeto.phoenix.payments.domain.transaction.TransactionsRepository
import com.landeto.poskit.business.model.StoreId
import com.landeto.poskit.common.FilterType
import com.landeto.poskit.common.SortOrder
import com.landeto.poskit.common.TransactionFilterSourceType
import com.landeto.poskit.common.TransactionsSort
import com.landeto.poskit.models.SearchTransaction
import com.landeto.poskit.payment.PaymentInterface
import com.landeto.poskit.payment.listeners.TransactionSearchListener
import com.landeto.poskit.payment.listeners.TransactionsListener
import java.util.UUID
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.isActive

internal class TransactionsRepositoryImpl(
    private val poskitProvider: PoskitProvider,
    private val logger: Logger,
) : TransactionsRepository {

    // Emitted after each operation so that active subscriptions reload their data.
    private val transactionsUpdateSignal = MutableSharedFlow<Unit>()

    /**
     * Hands the arguments straight to subscribeTransactions, so the result is a live flow that
     * queries again on each update signal, not a single fetch.
     */
    override fun fetchTransactions(
        selectionArgs: Map<FilterType, Any>?,
        sortType: FilterType?,
        sortOrder: SortOrder?,
        limit: Int?,
        offset: Int?
    ): Flow<GDResult<List<Transaction>>> {
        return subscribeTransactions(
            selectionArgs = selectionArgs,
            sortType = sortType,
            sortOrder = sortOrder,
            limit = limit,
            offset = offset
        )
    }

    override fun subscribeTransactions(
        selectionArgs: Map<FilterType, Any>?,
        sortType: FilterType?,
        sortOrder: SortOrder?,
        limit: Int?,
        offset: Int?
    ): Flow<GDResult<List<Transaction>>> {
        // onStart emits one Unit so the first query runs as soon as collection starts, without
        // waiting for an operation to emit the signal.
        return transactionsUpdateSignal
            .onStart { emit(Unit) }
            .transformLatest {
                emitAll(
                    callbackFlow {
                        val pi = try {
                            poskitProvider.paymentInterface()
                        } catch (e: Throwable) {
                            // If the payment interface can't be obtained, the error is emitted as
                            // a Failure item rather than thrown, so the outer flow keeps running
                            // and the next signal tries again.
                            send(GDResult.Failure(e))
                            // The channel is closed before the early return because callbackFlow
                            // fails with an IllegalStateException if its block ends while the
                            // channel is still open.
                            close()
                            return@callbackFlow
                        }

                        val callback = object : TransactionsListener {
                            override fun onError(error: Throwable) {
                                // isActive is the producer scope's state; trySend ignores the
                                // result, so callbacks that arrive after the flow is closed or
                                // restarted are dropped.
                                if (isActive) trySend(GDResult.Failure(error))
                            }

                            // A listener may report more than once, and each report is emitted as
                            // its own Success item.
                            override fun onSuccess(transactions: List<Transaction>) {
                                if (isActive) trySend(GDResult.Success(transactions))
                            }
                        }

                        val task = pi.getTransactions(
                            selectionArgs?.mapKeys {
                                FilterType.valueOf(it.key.name)
                            },
                            sortType?.let {
                                FilterType.valueOf(it.name)
                            },
                            sortOrder,
                            limit,
                            offset,
                            callback
                        )

                        // Keeps this query open until transformLatest restarts it or the collector
                        // stops, then cancels the task.
                        awaitClose { task.cancel() }
                    }
                )
            }
    }

    override suspend fun fetchAllSearchTransactions(
        page: Int,
        size: Int,
        sortBy: TransactionsSort,
        sortOrder: SortOrder,
        transactionFilterSource: TransactionFilterSourceType
    ): List<SearchTransaction> {
        // The payment interface is obtained outside suspendCancellableCoroutine, so a failure here
        // is thrown straight to the caller.
        val pi = poskitProvider.paymentInterface()
        return suspendCancellableCoroutine { continuation ->
            val listener = object : TransactionSearchListener {
                override fun onSuccess(transactions: List<SearchTransaction>) {
                    // The isActive guard makes sure that only the first callback resumes the
                    // continuation, because a second resume throws, and nothing is resumed after
                    // cancellation.
                    if (continuation.isActive) {
                        // The onCancellation lambda is empty because the list needs no cleanup if
                        // it arrives after cancellation.
                        continuation.resume(transactions) {}
                    }
                }

                override fun onError(error: Throwable) {
                    if (continuation.isActive) {
                        continuation.resumeWithException(error)
                    }
                }
            }
            // The arguments are positional. Apart from StoreId.Undefined, the filter source, page,
            // size, sort values and listener, every argument is null, so they must stay in this
            // exact order.
            val task = pi.searchTransactions(
                null, null, StoreId.Undefined, null, null, null,
                null, transactionFilterSource, null,
                null, null, null, null, null,
                null, null, null, null,
                null, null, null, null,
                null, null, null, null,
                null, null, null, page, size,
                sortBy, sortOrder, listener
            )
            // When the caller's coroutine is cancelled, this also cancels the search task.
            continuation.invokeOnCancellation { task.cancel() }
        }
    }

    /**
     * Works like subscribeTransactions, but the filter source here may be null, unlike
     * fetchAllSearchTransactions, which requires one.
     */
    override fun subscribeSearchTransactions(
        page: Int,
        size: Int,
        sortBy: TransactionsSort,
        sortOrder: SortOrder,
        transactionFilterSource: TransactionFilterSourceType?
    ): Flow<GDResult<List<SearchTransaction>>> {
        return transactionsUpdateSignal
            .onStart { emit(Unit) }
            .transformLatest {
                emitAll(
                    callbackFlow {
                        val pi = try {
                            poskitProvider.paymentInterface()
                        } catch (e: Throwable) {
                            send(GDResult.Failure(e))
                            close()
                            return@callbackFlow
                        }

                        val callback = object : TransactionSearchListener {
                            override fun onError(error: Throwable) {
                                if (isActive) trySend(GDResult.Failure(error))
                            }

                            override fun onSuccess(transactions: List<SearchTransaction>) {
                                if (isActive) trySend(GDResult.Success(transactions))
                            }
                        }

                        val task = pi.searchTransactions(
                            null, null, StoreId.Undefined, null, null, null,
                            null, transactionFilterSource, null,
                            null, null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, page, size,
                            sortBy, sortOrder, callback
                        )

                        awaitClose { task.cancel() }
                    }
                )
            }
    }

    /**
     * If the refund call throws, the signal is never emitted, so subscribers keep their current
     * data.
     */
    override suspend fun refundTransaction(uuid: UUID): TransactionStatusResult {
        val pi = poskitProvider.paymentInterface()
        val result = pi.refundTransaction(uuid)
        // The shared flow has no buffer, so this emit can suspend until each current subscriber
        // has taken the signal. With no subscribers the signal is simply dropped.
        transactionsUpdateSignal.emit(Unit)
        return result
    }

    override suspend fun voidTransaction(uuid: UUID): TransactionStatusResult {
        val pi = poskitProvider.paymentInterface()
        val result = pi.voidTransaction(uuid)
        transactionsUpdateSignal.emit(Unit)
        return result
    }

    /**
     * This is a lookup, yet it still emits the update signal like the other operations, so each
     * active subscription queries again after it.
     */
    override suspend fun fetchTransactionById(uuid: UUID): TransactionResult {
        val pi = poskitProvider.paymentInterface()
        val result = pi.fetchTransaction(uuid)
        transactionsUpdateSignal.emit(Unit)
        return result
    }

    override suspend fun syncTransactions(): TransactionsSyncResult {
        val pi = poskitProvider.paymentInterface()
        // The logger is passed into the sync extension. The signal follows only once the sync has
        // returned a result.
        val result = pi.syncTransactions(logger)
        transactionsUpdateSignal.emit(Unit)
        return result
    }
}
