/*
 * Fetches exact-match domain search results for one query. createRequest converts the UrlProvider
 * URL for that query into an HttpRequest. handleResponse parses the body with the given Gson into
 * SearchDomainsExactMatchResponse and returns GDResult.Success unless parsing throws.
 */
package com.landeto.polaris.components.api.domains.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.polaris.components.api.domains.models.SearchDomainsExactMatchResponse
import com.landeto.polaris.extensions.toHttpRequest
import com.landeto.polaris.providers.UrlProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SearchDomainsExactMatchOperation(private val urlProvider: UrlProvider, private val query: String)
    : ApiOperation<SearchDomainsExactMatchResponse>
{

    override fun createRequest(): HttpRequest = urlProvider.API_DOMAIN_SEARCH_EXACT_MATCH(query).toHttpRequest()

    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<SearchDomainsExactMatchResponse> {
        // No status or content check is made here, and any exception from fromJson propagates
        // unchanged.
        return GDResult.Success(gson.fromJson<SearchDomainsExactMatchResponse>(response.data, object : TypeToken<SearchDomainsExactMatchResponse>() {}.type))
    }

}
