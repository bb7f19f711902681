/*
 * Searches categories for a template vertical and maps the results to domain Category objects.
 * createRequest passes the optional filters to the category search URL. handleResponse unwraps the
 * categories field of the parsed response before mapping each entry.
 */
package com.landeto.polaris.components.api.websites.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.polaris.components.api.websites.models.SearchCategoriesResponse
import com.landeto.polaris.domain.website.models.Category
import com.landeto.polaris.extensions.toHttpRequest
import com.landeto.polaris.providers.UrlProvider
import com.google.gson.Gson
import com.google.gson.fromJson

internal class SearchCategoriesOperation(
    private val urlProvider: UrlProvider,
    private val templateVertical: String?,
    private val limit: Int?,
    private val index: String?,
    private val market: String?
) : ApiOperation<List<Category>> {
    override fun createRequest(): HttpRequest {
        // The arguments go in the order vertical, limit, market, index, while the constructor puts
        // index before market.
        return urlProvider.API_CATEGORIES_SEARCH(templateVertical, limit, market, index).toHttpRequest()
    }

    /**
     * No try/catch, so a body Gson cannot parse throws instead of becoming a Failure.
     */
    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<List<Category>> =
        GDResult.Success(gson.fromJson<SearchCategoriesResponse>(response.data)
            .categories
            .map { it.toCategoryModel() })

}
