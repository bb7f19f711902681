/*
 * Fetches website statistics for one account and reduces the reply to a single WebsiteStatsModel.
 * The request is built from the account's stats URL, with noCache passed through to toHttpRequest.
 * handleResponse reads only the first entry of the results list and maps its period totals.
 */
package com.landeto.polaris.components.api.websites.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.polaris.components.api.websites.models.WebsiteStatsResponse
import com.landeto.polaris.extensions.toHttpRequest
import com.landeto.polaris.models.WebsiteStatsModel
import com.landeto.polaris.providers.UrlProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class GetWebsiteStatisticsOperation(
    private val urlProvider: UrlProvider,
    private val accountId: String,
    private val noCache: Boolean = false
) : ApiOperation<WebsiteStatsModel> {
    override fun createRequest(): HttpRequest =
        urlProvider.API_WEBSITES_STATS(accountId).toHttpRequest(noCache = noCache)

    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<WebsiteStatsModel> {
        val resultList =
            gson.fromJson<WebsiteStatsResponse.Results>(
                response.data,
                object : TypeToken<WebsiteStatsResponse.Results>() {}.type
            )

        val result = resultList.results.firstOrNull()

        // An empty results list yields a default WebsiteStatsModel and still counts as Success,
        // not Failure.
        return GDResult.Success(result?.let { mapToModel(it) } ?: WebsiteStatsModel())
    }

    /**
     * The stats list always has three slots in the order last 7 days, last 30 days, last 12
     * months; a slot is null when as1 or allStats is missing.
     */
    private fun mapToModel(result: WebsiteStatsResponse.Result): WebsiteStatsModel =
        WebsiteStatsModel(
            stats = listOf(
                result.as1?.allStats?.last7Days,
                result.as1?.allStats?.last30Days,
                result.as1?.allStats?.last12Months
            ),
            websiteId = result.websiteId
        )
}
