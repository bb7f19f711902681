/*
 * Fetches the catalogue of website templates, which takes no account id, and parses the reply as a
 * JSON array of WebsiteTemplatesCategoryModel, with noCache passed through to toHttpRequest.
 */
package com.landeto.polaris.components.api.websites.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.polaris.extensions.toHttpRequest
import com.landeto.polaris.models.WebsiteTemplatesCategoryModel
import com.landeto.polaris.providers.UrlProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class GetWebsiteTemplatesOperation(
    private val urlProvider: UrlProvider,
    private val noCache: Boolean = false
) : ApiOperation<List<WebsiteTemplatesCategoryModel>> {
    override fun createRequest(): HttpRequest =
        urlProvider.API_TEMPLATES.toHttpRequest(noCache = noCache)

    override fun handleResponse(
        response: HttpResponse,
        gson: Gson
    ): GDResult<List<WebsiteTemplatesCategoryModel>> {
        // The anonymous TypeToken keeps the List element type at runtime, so Gson builds
        // WebsiteTemplatesCategoryModel items rather than maps. A parse exception is not caught,
        // and every status code is treated as Success.
        return GDResult.Success(
            gson.fromJson<List<WebsiteTemplatesCategoryModel>>(
                response.data,
                object : TypeToken<List<WebsiteTemplatesCategoryModel>>() {}.type
            )
        )
    }
}
