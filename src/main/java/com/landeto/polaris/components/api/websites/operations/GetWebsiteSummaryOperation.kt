/*
 * Fetches the website summary for one account, building the request from the account's summary URL
 * with noCache passed to toHttpRequest. It parses the body straight into WebsiteSummaryModel with
 * no intermediate response type.
 */
package com.landeto.polaris.components.api.websites.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.polaris.extensions.toHttpRequest
import com.landeto.polaris.models.WebsiteSummaryModel
import com.landeto.polaris.providers.UrlProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class GetWebsiteSummaryOperation(
    private val urlProvider: UrlProvider,
    private val accountId: String,
    private val noCache: Boolean = false
) : ApiOperation<WebsiteSummaryModel> {
    override fun createRequest(): HttpRequest =
        urlProvider.API_WEBSITES_SUMMARY(accountId).toHttpRequest(noCache = noCache)

    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<WebsiteSummaryModel> {
        // There is no try/catch and no status check, so a Gson exception leaves handleResponse,
        // and any body that parses is returned as Success whatever its status code.
        return GDResult.Success(
            gson.fromJson<WebsiteSummaryModel>(
                response.data,
                object : TypeToken<WebsiteSummaryModel>() {}.type
            )
        )
    }
}
