/*
 * Turns a page of API orders into the app's Order list. Each order's fulfillment status string
 * becomes an OrderStatus value, and its name, total, completion date and id are copied unchanged.
 */
@file:JvmName("OrdersResponseKt")

package com.landeto.polaris.components.api.websites.models

import com.landeto.polaris.models.Order

@Suppress("MagicNumber")
fun OrdersResponse.toOrdersList(): List<Order> {
    // The result keeps the input order and length, and an empty orders list gives an empty result.
    return this.orders.map {
        // A status that is unknown or null becomes an empty string. The API spelling "canceled"
        // maps to Cancelled.
        val orderStatus =
            when (it.fulfillmentStatus) {
                "fulfilled" -> OrderStatus.Fulfilled.value
                "unfulfilled" -> OrderStatus.Unfulfilled.value
                "awaiting_delivery" -> OrderStatus.AwaitingDelivery.value
                "returned" -> OrderStatus.Returned.value
                "canceled" -> OrderStatus.Cancelled.value
                "return_pending" -> OrderStatus.ReturnPending.value
                "awaiting_pickup" -> OrderStatus.AwaitingPickup.value

                else -> ""
            }

        Order(
            name = it.customerName,
            total = it.total,
            status = orderStatus,
            date = it.completedAtDate,
            orderId = it.orderId
        )
    }
}
