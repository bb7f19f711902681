/*
 * Maps each order list filter, known by its display string resource, to the state value sent to
 * the orders API and a fixed label string. getFilterByDisplayNameResource turns a selected
 * resource id back into its filter object.
 */
package com.landeto.polaris.components.api.orders

import androidx.annotation.StringRes
import com.landeto.polaris.R
import com.landeto.polaris.components.api.orders.operations.GetOrdersOperation

sealed class OrdersFilter(@StringRes val displayNameResource: Int, val apiName: String, val metricsName: String) {

	/**
	 * The apiName of All is never sent, because GetOrdersOperation adds no state parameters for
	 * this filter.
	 */
	object All : OrdersFilter(
		R.string.orders_filter_all, "", ALL_METRICS_STRING)

	object Unfulfilled :
		OrdersFilter(R.string.orders_filter_unfulfilled, GetOrdersOperation.UNFULFILLED_FILTER, UNFULFILLED_METRICS_STRING)

	object Unpaid : OrdersFilter(R.string.orders_filter_unpaid, GetOrdersOperation.UNPAID_FILTER, UNPAID_METRICS_STRING)

	object Closed : OrdersFilter(R.string.orders_filter_closed, GetOrdersOperation.CLOSED_FILTER, CLOSED_METRICS_STRING)

	companion object {
		/**
		 * Any id that matches none of the three state filters, including an unrelated resource id,
		 * falls back to All.
		 */
		fun getFilterByDisplayNameResource(filter: Int): OrdersFilter {
			return when (filter) {
				Unfulfilled.displayNameResource -> {
					Unfulfilled
				}
				Unpaid.displayNameResource -> {
					Unpaid
				}
				Closed.displayNameResource -> {
					Closed
				}
				else -> {
					All
				}
			}
		}

		private const val ALL_METRICS_STRING = "All"
		private const val UNFULFILLED_METRICS_STRING = "Unfulfilled"
		private const val UNPAID_METRICS_STRING = "Unpaid"
		private const val CLOSED_METRICS_STRING = "Closed"
	}
}
