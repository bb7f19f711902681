/*
 * Fetches one page of an account's products and maps the HTTP status to a GetProductsResult. The
 * lastKey given to the constructor chooses between the first-page URL and a page URL. A successful
 * response returns both the products and the response's lastKey, which the caller passes into the
 * next GetProductsOperation to continue. Other statuses become typed failures without reading the
 * body.
 */
package com.landeto.polaris.components.api.products.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.polaris.domain.product.ProductGateway
import com.landeto.polaris.domain.product.models.ProductsResponse
import com.landeto.polaris.extensions.toHttpRequest
import com.landeto.polaris.providers.UrlProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class GetProductsOperation(
        val urlProvider: UrlProvider,
        val accountId: String,
        val lastKey: Int,
) : ApiOperation<ProductGateway.GetProductsResult> {

    override fun createRequest(): HttpRequest {
        // NO_PAGE_KEY marks the first request. A real key takes the other branch: for example,
        // lastKey 25 calls API_GET_PRODUCTS_PAGE(accountId, 25).
        val productsRequestUrl = if (lastKey == NO_PAGE_KEY) {
            urlProvider.API_GET_PRODUCTS(accountId)
        } else {
            urlProvider.API_GET_PRODUCTS_PAGE(accountId, lastKey)
        }
        return productsRequestUrl.toHttpRequest()
    }

    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<ProductGateway.GetProductsResult> {
        return when (response.code) {
            GET_PRODUCT_SUCCESS_CODE -> {
                val productsResponse =
                        gson.fromJson<ProductsResponse>(response.data, object : TypeToken<ProductsResponse>() {}.type)

                // The lastKey in the response is passed on unchanged.
                GDResult.Success(ProductGateway.GetProductsResult.GetProductSuccess(
                        products = productsResponse.results,
                        lastKey = productsResponse.lastKey))
            }
            GET_PRODUCT_SITE_NOT_FOUND -> {
                GDResult.Failure(ProductGateway.SiteNotFound())
            }
            GET_PRODUCT_NOT_AUTHORIZED_CODE -> {
                GDResult.Failure(ProductGateway.NotAuthorized())
            }
            else -> {
                // Statuses other than 200, 404 and 401 keep the whole response in UnknownError.
                GDResult.Failure(ProductGateway.UnknownError(response))
            }
        }
    }

    companion object {
        const val GET_PRODUCT_SUCCESS_CODE = 200
        const val GET_PRODUCT_SITE_NOT_FOUND = 404
        const val GET_PRODUCT_NOT_AUTHORIZED_CODE = 401
        /**
         * This sentinel is compared in createRequest. A page key from the server equal to -1000
         * would also be treated as a first request.
         */
        const val NO_PAGE_KEY = -1000
    }
}
