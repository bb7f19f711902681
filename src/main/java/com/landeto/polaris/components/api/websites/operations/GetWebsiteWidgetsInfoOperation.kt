/*
 * Fetches the widget info list for one website: createRequest builds a request from the widgets
 * URL for websiteId, passing noCache through, and handleResponse parses the response body as a
 * JSON list of WidgetsInfoModel.
 */
package com.landeto.polaris.components.api.websites.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.polaris.extensions.toHttpRequest
import com.landeto.polaris.models.WidgetsInfoModel
import com.landeto.polaris.providers.UrlProvider
import com.google.gson.Gson
import com.google.gson.fromJson

internal class GetWebsiteWidgetsInfoOperation(
    private val urlProvider: UrlProvider,
    private val websiteId: String,
    private val noCache: Boolean = false
) : ApiOperation<List<WidgetsInfoModel>> {
    override fun createRequest(): HttpRequest =
        urlProvider.API_WIDGETS(websiteId).toHttpRequest(noCache = noCache)

    /**
     * No try/catch, so a body Gson cannot parse throws instead of becoming a Failure.
     */
    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<List<WidgetsInfoModel>> =
            GDResult.Success(gson.fromJson<List<WidgetsInfoModel>>(response.data))
}
