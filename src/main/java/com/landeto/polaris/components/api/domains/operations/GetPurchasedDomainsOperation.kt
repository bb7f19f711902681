/*
 * Builds a POST request for the purchased-domains endpoint of one infoCid and turns the JSON reply
 * into a PurchasedDomainsModel. createRequest takes the URL from UrlProvider and sends a fixed
 * pagination body. handleResponse deserializes the reply with the supplied Gson, then prunes the
 * model in place before wrapping it in GDResult.Success.
 */
package com.landeto.polaris.components.api.domains.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpBody
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpMimeType
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.polaris.models.PurchasedDomainsModel
import com.landeto.polaris.providers.UrlProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class GetPurchasedDomainsOperation(
    private val urlProvider: UrlProvider,
    private val infoCid: String
) : ApiOperation<PurchasedDomainsModel> {

    /**
     * Only the URL's protocol, host and path are passed to HttpRequest. The body is a constant:
     * the first page of up to 100 entries, sorted ascending by domainName, with renewal data
     * included and statusFilter 10. No constructor argument changes it, so domains beyond that
     * first page are never requested.
     */
    override fun createRequest(): HttpRequest =
        urlProvider.API_PURCHASED_DOMAINS(infoCid).let { url ->
            HttpRequest(
                HttpMethod.POST,
                url.protocol,
                url.host,
                url.path,
                body = HttpBody.RawHttpBody(
                    mimeType = HttpMimeType.JSON,
                    data = """
                        {
                            "pagination": {
                                "sortDirection": "ascending",
                                "sortColumn": "domainName",
                                "pagingDirection": "forward",
                                "page": 1,
                                "pageSize": 100,
                                "includeRenewal": true,
                                "includeMarker": true,
                                "markerDomainName": "",
                                "markerExpirationDate": "",
                                "markerCreateDate": null,
                                "markerValuationSale": null,
                                "includeRenewalPrices": true,
                                "queryPageSize": 10,
                                "filter": {
                                    "minimumExpirationDays": null,
                                    "maximumExpirationDays": null,
                                    "domainNameContains": null,
                                    "statusFilter": 10
                                }
                            }
                        }
                    """.trimIndent()
                )
            )
        }

    /**
     * The TypeToken gives Gson the full target type. filterInvalidStatusCodes runs inside apply on
     * the parsed object, so callers only ever receive the pruned model. A parse error from
     * fromJson is not caught here and propagates to the caller.
     */
    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<PurchasedDomainsModel> =
        GDResult.Success(gson.fromJson<PurchasedDomainsModel>(response.data, object : TypeToken<PurchasedDomainsModel>() {}.type).apply {
            this.filterInvalidStatusCodes()
        })
}
