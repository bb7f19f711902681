/*
 * Posts a create-website request to the account onboarding URL and turns the reply into a domain
 * Website, polling while the server answers 202. createRequest builds a JSON body from the
 * constructor fields. handleResponse parses the API-layer website model and converts it with
 * toWebsite. shouldRetry chooses a delay from the status code.
 */
package com.landeto.polaris.components.api.websites.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.behaviors.ApiBehaviorResult
import com.landeto.gdkitx.networking.api.operations.RetryableOperation
import com.landeto.gdkitx.networking.http.HttpBody
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.polaris.components.api.websites.models.CreateWebsiteRequest
import com.landeto.polaris.domain.website.models.Website
import com.landeto.polaris.providers.UrlProvider
import com.google.gson.Gson
import com.google.gson.fromJson

internal class PollCreateWebsiteOperation(
    private val urlProvider: UrlProvider,
    private val templateId: String?,
    private val vertical: String?,
    private val businessName: String,
    private val itc: String,
    private val lid: String,
    private val trialAccountId: String? = ""
) : RetryableOperation<Website>() {
    companion object {
        /**
         * Delay that shouldRetry returns for a 202 response; every other code gets 0.
         */
        const val RETRY_DELAY = 1000L
    }

    override fun createRequest(): HttpRequest {
        // Maps constructor fields into the body: lid becomes trial.listingId and trialAccountId
        // becomes identifiers.accountId. The same body is rebuilt on every call.
        val request = CreateWebsiteRequest(
                identifiers = CreateWebsiteRequest.Identifiers(
                        templateId = templateId,
                        trial = CreateWebsiteRequest.Trial(
                                listingId = lid
                        ),
                        accountId = trialAccountId
                ),
                ventureData = CreateWebsiteRequest.VentureData(
                        vertical = vertical,
                        businessName = businessName
                ),
                tracking = CreateWebsiteRequest.Tracking(
                        itc = itc
                )
        )
        // Unlike the GET operations, this builds HttpRequest directly from the URL's protocol,
        // host and path, with POST and a JSON body, rather than going through toHttpRequest.
        val url = urlProvider.API_ACCOUNT_ONBOARDING
        return HttpRequest(
                HttpMethod.POST,
                url.protocol,
                url.host,
                url.path,
                body = HttpBody.JsonHttpBody(request)
        )
    }

    /**
     * Any exception from parsing or from toWebsite is returned as a Failure instead of being
     * thrown.
     */
    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<Website> = try {
        // The API model is named in full because the domain Website of the same simple name is
        // imported.
        GDResult.Success(gson.fromJson<com.landeto.polaris.components.api.websites.models.Website>(response.data).toWebsite())
    } catch (ex: Exception) {
        GDResult.Failure(ex)
    }

    /**
     * A 202 gives Retry with RETRY_DELAY, 1000. Every other code, whether 200 or an error, gives
     * Retry with delay 0.
     */
    override fun shouldRetry(response: HttpResponse) = ApiBehaviorResult.Retry(
            when (response.code == 202) {
                true -> RETRY_DELAY
                else -> 0
            }
    )
}
