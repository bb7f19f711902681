/*
 * Builds the GET request for one page of an account's orders whose address name contains a search
 * string. It parses a 200 reply into OrdersResponse the same way GetOrdersOperation does.
 */
package com.landeto.polaris.components.api.orders.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpParameter
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.polaris.components.api.websites.models.OrdersResponse
import com.landeto.polaris.providers.UrlProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.URL

class SearchOrdersOperation(
	val urlProvider: UrlProvider,
	val accountId: String,
	val page: Int,
	val searchValue: String
) : ApiOperation<OrdersResponse> {
	override fun createRequest(): HttpRequest {
		val url = URL(urlProvider.API_ORDERS)
		// Uses the same endpoint and page size as GetOrdersOperation, but filters on name instead
		// of status. For example, searchValue "Ann" is sent as q_address_name_cont=Ann. No state
		// parameter is added, so OrdersFilter does not narrow search results.
		val params = ArrayList(
			listOf(
				HttpParameter("api_account_uid", accountId.toString()),
				HttpParameter("page", page.toString()),
				HttpParameter("per_page", "100"),
				HttpParameter("filter_element", "name"),
				HttpParameter("q_address_name_cont", searchValue)
			)
		)
		return HttpRequest(
			method = HttpMethod.GET,
			scheme = url.protocol,
			host = url.host,
			path = url.path,
			parameters = params
		)
	}

	override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<OrdersResponse> {
		// Any code other than 200 yields Failure with the raw response, so callers handle a failed
		// fetch and a failed search the same way.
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
