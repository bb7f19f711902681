/*
 * Builds one orders API operation per call and runs it through the shared ApiClient. It fetches
 * either a page of orders narrowed by an OrdersFilter or a page matched against a search string,
 * and returns the OrdersResponse wrapped in GDResult.
 */
package com.landeto.polaris.components.api.orders

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.polaris.components.api.orders.operations.GetOrdersOperation
import com.landeto.polaris.components.api.orders.operations.SearchOrdersOperation
import com.landeto.polaris.components.api.websites.models.OrdersResponse
import com.landeto.polaris.providers.UrlProvider

class OrdersRepository(private val apiClient: ApiClient, private val urlProvider: UrlProvider) {
	suspend fun fetchAllOrders(accountId: String, page: Int, filter: OrdersFilter): GDResult<OrdersResponse> = apiClient.perform(
		GetOrdersOperation(
			urlProvider,
			accountId,
			page,
			filter
		)
	)

	suspend fun searchOrders(accountId: String, page: Int, searchValue: String): GDResult<OrdersResponse> = apiClient.perform(
		SearchOrdersOperation(
			urlProvider,
			accountId,
			page,
			searchValue
		)
	)
}
