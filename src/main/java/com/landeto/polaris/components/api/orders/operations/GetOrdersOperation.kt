/*
 * Builds the GET request for one page of an account's orders, optionally narrowed by order state,
 * and parses a 200 reply into OrdersResponse. createRequest builds the query from the constructor
 * values, and handleResponse turns the reply into a GDResult using the Gson it is given.
 */
package com.landeto.polaris.components.api.orders.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpParameter
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.polaris.components.api.orders.OrdersFilter
import com.landeto.polaris.components.api.websites.models.OrdersResponse
import com.landeto.polaris.providers.UrlProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.URL

class GetOrdersOperation(
	val urlProvider: UrlProvider,
	val accountId: String,
	val page: Int,
	val filter: OrdersFilter
) : ApiOperation<OrdersResponse> {
	/**
	 * These are the apiName values of the matching OrdersFilter objects, sent as q_state_eq.
	 * Closed asks for the shipped state.
	 */
	companion object {
		val UNFULFILLED_FILTER = "unfulfilled"
		val CLOSED_FILTER = "shipped"
		val UNPAID_FILTER = "unpaid"
	}

	override fun createRequest(): HttpRequest {
		// Only the scheme, host and path of API_ORDERS are passed on, and java.net.URL.path leaves
		// out any query part.
		val url = URL(urlProvider.API_ORDERS)
		// This is a mutable ArrayList so the state parameters can be appended. Page size is fixed
		// at 100, so page 3 is sent as page=3 and per_page=100.
		val params = ArrayList(
			listOf(
				HttpParameter("api_account_uid", accountId.toString()),
				HttpParameter("page", page.toString()),
				HttpParameter("per_page", "100")
			)
		)
		// Only specific filters narrow the query by order state
		if (filter != OrdersFilter.All) {
			params.addAll(
				listOf(
					HttpParameter("filter_element", "status"),
					HttpParameter("q_state_eq", filter.apiName)
				)
			)
		}
		return HttpRequest(
			method = HttpMethod.GET,
			scheme = url.protocol,
			host = url.host,
			path = url.path,
			parameters = params
		)
	}

	override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<OrdersResponse> {
		// Only status 200 is parsed. Any other code, other 2xx codes included, returns Failure
		// holding the raw response.
		return if (response.code == 200) {
			val apiResponse = gson.fromJson<OrdersResponse>(
				response.data,
				object : TypeToken<OrdersResponse>() {
				}.type
			)
			GDResult.Success(apiResponse)
		} else {
			GDResult.Failure(response)
		}
	}
}
