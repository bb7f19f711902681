/*
 * Callback-based order operations: each returns a Cancellable handle and delivers an Order or an
 * error to an OrderListener.
 */
package com.landeto.poskit.order.repository

import co.belvino.api.model.Order
import com.landeto.poskit.common.cancellable.Cancellable
import com.landeto.poskit.order.OrderListener

interface OrderInterface {
    fun createOrder(order: Order, listener: OrderListener<Order>): Cancellable
    fun getOrder(orderId: String, listener: OrderListener<Order>): Cancellable
}
