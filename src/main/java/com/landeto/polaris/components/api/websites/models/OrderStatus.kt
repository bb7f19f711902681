/*
 * Order states, each holding its display text in value, so AwaitingPickup maps to "Awaiting
 * Pickup".
 */
package com.landeto.polaris.components.api.websites.models

internal enum class OrderStatus(val value: String) {
    Cancelled("Cancelled"),
    Unfulfilled("Unfulfilled"),
    Fulfilled("Fulfilled"),
    AwaitingDelivery("Awaiting Delivery"),
    AwaitingPickup("Awaiting Pickup"),
    ReturnPending("Return Pending"),
    Returned("Returned")
}
