/*
 * Builds the POST that creates a website and turns the reply into a create result. createRequest
 * nests the constructor arguments into a CreateWebsiteRequest, putting lid under identifiers.trial
 * as listingId and visitId under tracking as pathway, then sends it as a JSON body to the
 * onboarding URL. handleResponse parses the body into the API Website model, converts it with
 * toWebsite, and only then picks the result from the status code.
 */
package com.landeto.polaris.components.api.websites.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpBody
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.polaris.components.api.websites.models.CreateWebsiteRequest
import com.landeto.polaris.components.api.websites.models.CreateWebsiteResponse
import com.landeto.polaris.domain.website.models.Website
import com.landeto.polaris.providers.UrlProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Suppress("detekt:LongParameterList")
internal class CreateWebsiteOperation(
    private val urlProvider: UrlProvider,
    private val templateId: String?,
    private val vertical: String?,
    private val businessName: String,
    private val itc: String,
    private val lid: String,
    private val visitId: String
) : ApiOperation<CreateWebsiteResponse> {
    override fun createRequest(): HttpRequest {
        val trial = CreateWebsiteRequest.Trial(
            listingId = lid
        )

        val identifiers = CreateWebsiteRequest.Identifiers(
            templateId = templateId,
            trial = trial
        )

        val ventureData = CreateWebsiteRequest.VentureData(
            vertical = vertical,
            businessName = businessName
        )

        val tracking = CreateWebsiteRequest.Tracking(
            itc = itc,
            pathway = visitId
        )

        val body = CreateWebsiteRequest(
            identifiers = identifiers,
            ventureData = ventureData,
            tracking = tracking
        )

        // Only the protocol, host and path of this URL are copied into the request.
        val url = urlProvider.API_ACCOUNT_ONBOARDING

        return HttpRequest(
            method = HttpMethod.POST,
            scheme = url.protocol,
            host = url.host,
            path = url.path,
            body = HttpBody.JsonHttpBody(body),
        )
    }

    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<CreateWebsiteResponse> {
        return try {
            // Parsing runs before the status check, so a reply body that does not parse as a
            // Website ends in the catch below with the parse exception, not with response.error.
            val website: Website = gson
                .fromJson<com.landeto.polaris.components.api.websites.models.Website>(
                    response.data,
                    object : TypeToken<com.landeto.polaris.components.api.websites.models.Website>() {}.type
                )
                .toWebsite()

            // 200 gives Complete and 202 gives Incomplete, both wrapping the same parsed website;
            // any other code fails with response.error, or with an Unknown error exception when
            // that is null.
            when (response.code) {
                200 -> GDResult.Success(CreateWebsiteResponse.Complete(website))
                202 -> GDResult.Success(CreateWebsiteResponse.Incomplete(website))
                else -> GDResult.Failure(response.error ?: Exception("Unknown error"))
            }
        } catch (exception: Exception) {
            GDResult.Failure(exception)
        }
    }
}
