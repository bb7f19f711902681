/*
 * Requests the category list for an account and maps the HTTP status to a CategoriesResult.
 * createRequest uses the URL that urlProvider builds from accountId. handleResponse chooses the
 * outcome from response.code alone and parses the body only on 200.
 */
package com.landeto.polaris.components.api.products.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.polaris.domain.product.ProductGateway
import com.landeto.polaris.domain.product.models.CategoriesResponse
import com.landeto.polaris.extensions.toHttpRequest
import com.landeto.polaris.providers.UrlProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class GetCategoriesOperation(
        val urlProvider: UrlProvider,
        val accountId: String,
) : ApiOperation<ProductGateway.CategoriesResult> {

    override fun createRequest(): HttpRequest {
        return urlProvider.API_CATEGORIES(accountId).toHttpRequest()
    }

    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<ProductGateway.CategoriesResult> {
        return when (response.code) {
            GET_CATEGORIES_SUCCESS_CODE -> {
                val gDKCategoriesResponse = gson.fromJson<CategoriesResponse>(
                        response.data,
                        object : TypeToken<CategoriesResponse>() {}.type,
                )
                // Only the results of the parsed response reach the caller.
                GDResult.Success(ProductGateway.CategoriesResult.CategoriesSuccess(gDKCategoriesResponse.results))
            }
            GET_CATEGORIES_SITE_NOT_FOUND -> {
                GDResult.Failure(ProductGateway.SiteNotFound())
            }
            GET_CATEGORIES_NOT_AUTHORIZED -> {
                GDResult.Failure(ProductGateway.NotAuthorized())
            }
            else -> {
                // Any other status, such as 500 or 403, is wrapped in UnknownError together with
                // the whole response.
                GDResult.Failure(ProductGateway.UnknownError(response))
            }
        }
    }

    /**
     * The codes are matched exactly. 200 is the only success, and 404 and 401 each get their own
     * failure type.
     */
    companion object {
        const val GET_CATEGORIES_SUCCESS_CODE = 200
        const val GET_CATEGORIES_SITE_NOT_FOUND = 404
        const val GET_CATEGORIES_NOT_AUTHORIZED = 401
    }
}
