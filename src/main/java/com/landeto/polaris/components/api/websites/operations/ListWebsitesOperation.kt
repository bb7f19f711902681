/*
 * Loads the website list, sorts it by business name and maps each entry to WebsiteModel.
 * shouldRetry reads the status code of each response, counting non-200 answers in retryCount and
 * asking for a 500 ms delay until three have been counted.
 */
package com.landeto.polaris.components.api.websites.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.behaviors.ApiBehaviorResult
import com.landeto.gdkitx.networking.api.operations.RetryableOperation
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.polaris.components.api.websites.models.WebsiteResponse
import com.landeto.polaris.extensions.toHttpRequest
import com.landeto.polaris.models.WebsiteModel
import com.landeto.polaris.providers.UrlProvider
import com.google.gson.Gson
import com.google.gson.fromJson

internal class ListWebsitesOperation(
    private val urlProvider: UrlProvider,
    private val noCache: Boolean = false
): RetryableOperation<List<WebsiteModel>>() {
    override fun createRequest(): HttpRequest =
        urlProvider.API_WEBSITES.toHttpRequest(noCache = noCache)

    /**
     * Sorting is case-insensitive through lowercase, and entries with a null businessName come
     * first because sortedBy orders null keys before all others.
     */
    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<List<WebsiteModel>> =
            GDResult.Success(gson.fromJson<List<WebsiteResponse>>(response.data)
                    .sortedBy { it.businessName?.lowercase() }
                    .map { it.mapToModel() }
            )

    /**
     * Held on the instance and never reset, so the cap of three counts across every shouldRetry
     * call on this object.
     */
    private var retryCount = 0

    override fun shouldRetry(response: HttpResponse): ApiBehaviorResult.Retry {
        // Code 200, code -1 or a count of three gives delay 0. Any other code, for example 500 on
        // the first call, raises retryCount to 1 and gives delay 500.
        return when (response.code == 200 || response.code == -1 || retryCount >= 3) {
            true ->  ApiBehaviorResult.Retry(delay = 0)
            else -> {
                retryCount++
                ApiBehaviorResult.Retry(delay = 500)
            }
        }
    }
}
