/*
 * Holds the current order in memory, creates orders through the POS order interface and streams
 * one order's remote state. updateOrder feeds a replayed shared flow that getOrderFlow exposes. A
 * successful createOrder is stored in the DAO and fires an update signal. subscribeOrder refetches
 * the order on start and on every such signal.
 */
package com.landeto.phoenix.payments.data.order

import com.landeto.gdkitx.GDResult
import com.landeto.phoenix.payments.data.order.dao.OrderDao
import com.landeto.phoenix.payments.data.poskit.PoskitProvider
import com.landeto.phoenix.payments.data.poskit.createOrder
import com.landeto.phoenix.payments.domain.model.Order
import com.landeto.phoenix.payments.domain.model.BelvinoOrder
import com.landeto.phoenix.payments.domain.order.OrderRepo
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.order.OrderListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.isActive

class OrderRepoImpl(
    val poskitProvider: PoskitProvider,
    private val orderDao: OrderDao,
) : OrderRepo {

    private val ordersUpdateSignal = MutableSharedFlow<Unit>()
    /**
     * Replay of one lets late collectors get the latest order at once, and dropping the oldest
     * means emit never suspends.
     */
    private val orderSharedFlow: MutableSharedFlow<Order> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun getOrderFlow(): Flow<Order> {
        return orderSharedFlow.asSharedFlow()
    }

    override suspend fun updateOrder(order: Order) {
       orderSharedFlow.emit(order)
    }
    override suspend fun createOrder(belvinoOrder: BelvinoOrder): GDResult<BelvinoOrder> {
        val oi = poskitProvider.orderInterface()

        val result = oi.createOrder(belvinoOrder)

        // Only successful orders are stored locally, and only they make subscribers fetch again.
        if (result is GDResult.Success) {
            orderDao.insertOrder(result.value)
            // With no replay, a signal sent while no one collects is lost.
            ordersUpdateSignal.emit(Unit)
        }
        return result
    }

    override suspend fun getOrderById(id: String): BelvinoOrder? {
        return orderDao.getOrderById(id)
    }

    override fun subscribeOrder(id: String): Flow<GDResult<co.belvino.api.model.Order>> {
        // Emit once on start so the order is fetched before any update signal arrives
        return ordersUpdateSignal.onStart { emit(Unit) }.transformLatest {
            emitAll(callbackFlow {
                // If the interface can't be obtained, subscribers get one Failure and only this
                // inner flow closes. The outer flow keeps waiting for signals.
                val oi = try {
                    poskitProvider.orderInterface()
                } catch (e: Throwable) {
                    send(GDResult.Failure(e))
                    close()
                    return@callbackFlow
                }
                val order = oi.getOrder(id, object : OrderListener<co.belvino.api.model.Order> {
                    override fun onError(error: PoskitError) {
                        // trySend doesn't suspend, so it fits the listener callback, and the check
                        // skips sends after the producer scope is cancelled.
                        if (isActive) {
                            trySend(GDResult.Failure(error))
                        }
                    }

                    override fun onSuccess(result: co.belvino.api.model.Order) {
                        if (isActive) {
                            trySend(GDResult.Success(result))
                        }
                    }
                })
                // Keeps the inner flow open after a result, until the next signal or the collector
                // cancels it.
                awaitClose {
                    order.cancel()
                }
            })
        }
    }
}
