/*
 * Immutable state for the orders list screen, holding the shown orders, the active filter, the
 * resource ids for the empty-results text and filter icon, an optional order to open, and the
 * current display mode.
 */
package com.landeto.polaris.ui.screens.orderslist

import com.landeto.polaris.R
import com.landeto.polaris.components.api.orders.OrdersFilter
import com.landeto.polaris.models.Order

data class OrdersListViewState(
    val ordersList: List<Order> = listOf(),
    val currentFilter: OrdersFilter = OrdersFilter.All,
    val noResultsTextResource: Int = R.string.orders_no_orders,
    val openOrderData: OpenOrderData? = null,
    val filterDrawable: Int = R.drawable.filter_off,
    val stateType: ViewStateType = ViewStateType.OrdersState
) {
    /**
     * A sealed class of singleton objects keeps the modes a closed set, so a `when` over stateType
     * can be exhaustive. A default state uses OrdersState, not LoadingState.
     */
    sealed class ViewStateType {
        object NoOrdersState : ViewStateType()
        object OpenOrderState : ViewStateType()
        object OrdersState : ViewStateType()
        object LoadingState : ViewStateType()
    }
}
