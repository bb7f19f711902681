/*
 * Loads an account's tax groups from the URL that urlProvider gives for accountId and maps the
 * response status to a TaxGroupsResult. A 200 body is parsed as a JSON array of TaxGroup, and only
 * 401 has its own failure type.
 */
package com.landeto.polaris.components.api.products.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.polaris.domain.product.ProductGateway
import com.landeto.polaris.domain.product.models.TaxGroup
import com.landeto.polaris.extensions.toHttpRequest
import com.landeto.polaris.providers.UrlProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class GetTaxGroupsOperation(
        val urlProvider: UrlProvider,
        val accountId: String,
) : ApiOperation<ProductGateway.TaxGroupsResult> {

    override fun createRequest(): HttpRequest {
        return urlProvider.API_TAX_CATEGORIES(accountId).toHttpRequest()
    }

    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<ProductGateway.TaxGroupsResult> {
        return when (response.code) {
            GET_TAX_GROUPS_SUCCESS_CODE -> {
                // The TypeToken keeps List<TaxGroup> as the target type, so Gson builds TaxGroup
                // elements rather than maps.
                val taxGroups = gson.fromJson<List<TaxGroup>>(
                        response.data,
                        object : TypeToken<List<TaxGroup>>() {}.type,
                )
                GDResult.Success(ProductGateway.TaxGroupsResult.TaxGroupsSuccess(taxGroups))
            }
            GET_TAX_GROUPS_NOT_AUTHORIZED -> {
                GDResult.Failure(ProductGateway.NotAuthorized())
            }
            else -> {
                GDResult.Failure(ProductGateway.UnknownError(response))
            }
        }
    }

    companion object {
        const val GET_TAX_GROUPS_SUCCESS_CODE = 200
        const val GET_TAX_GROUPS_NOT_AUTHORIZED = 401
    }
}
