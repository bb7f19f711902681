/*
 * Abstracts order storage: the use cases read the current Order as the first value of getOrderFlow
 * and save changes through updateOrder, while the other calls create BelvinoOrder records, look
 * them up by id, or subscribe to one order.
 */
package com.landeto.phoenix.payments.domain.order

import com.landeto.gdkitx.GDResult
import com.landeto.phoenix.payments.domain.model.Order
import com.landeto.phoenix.payments.domain.model.BelvinoOrder

import kotlinx.coroutines.flow.Flow

interface OrderRepo {
    fun getOrderFlow(): Flow<Order>
    fun subscribeOrder(id: String): Flow<GDResult<co.belvino.api.model.Order>>
    suspend fun updateOrder(order: Order)
    suspend fun createOrder(belvinoOrder: BelvinoOrder): GDResult<BelvinoOrder>
    suspend fun getOrderById(id: String): BelvinoOrder?
}
