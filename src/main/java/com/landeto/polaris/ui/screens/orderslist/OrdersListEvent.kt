/*
 * Lists the user actions and screen signals the orders list reports: singletons for events without
 * arguments, and classes that carry a filter, search text, order id or end-of-list flag.
 */
package com.landeto.polaris.ui.screens.orderslist

import com.landeto.polaris.components.api.orders.OrdersFilter

sealed class OrdersListEvent {
    object OrdersScreenShown : OrdersListEvent()
    object FilterButtonClicked : OrdersListEvent()
    object RefreshOrders : OrdersListEvent()
    object SearchBarClicked : OrdersListEvent()
    object SearchClearClicked : OrdersListEvent()
    class FilterSelected(val filter: OrdersFilter) : OrdersListEvent()
    class Search(val text: String) : OrdersListEvent()
    class OrderClicked(val orderId: String) : OrdersListEvent()

    class ScrollEvent(val userHasReachedEndOfList: Boolean) : OrdersListEvent()
}
