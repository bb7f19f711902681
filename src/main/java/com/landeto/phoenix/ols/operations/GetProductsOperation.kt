/*
 * Builds a GET request for one account's product catalog and turns the HTTP status of the reply
 * into a typed result. A 200 reply has its body parsed as ProductsResponse, and its results are
 * wrapped in a GetProductSuccess. 401 and 404 become NotAuthorized and SiteNotFound failures, and
 * any other status becomes an UnknownError that carries the whole response.
 */
package com.landeto.phoenix.ols.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.phoenix.ols.OLSGateway
import com.landeto.phoenix.ols.models.ProductsResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Retrieve products
 *
 */
class GetProductsOperation(private val accountId: String) : ApiOperation<OLSGateway.GetProductsResult> {
    companion object {
        const val GET_PRODUCT_SUCCESS_CODE = 200
        const val GET_PRODUCT_NOT_AUTHORIZED_CODE = 401
        const val GET_PRODUCT_SITE_NOT_FOUND = 404
    }

    override fun createRequest(): HttpRequest =
        HttpRequest(
            url = "/api/v1/catalog/auth/$accountId/p"
        )

    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<OLSGateway.GetProductsResult> {
        // Only the status code picks the branch. For example, a 403 or a 500 reply falls through
        // to else.
        return when (response.code) {
            GET_PRODUCT_SUCCESS_CODE -> {
                // This is the only branch that reads response.data.
                val cr: ProductsResponse = gson.fromJson(response.data, object : TypeToken<ProductsResponse>() {}.type)
                GDResult.Success(OLSGateway.GetProductsResult.GetProductSuccess(cr.results))
            }
            GET_PRODUCT_NOT_AUTHORIZED_CODE -> GDResult.Failure(OLSGateway.NotAuthorized())
            GET_PRODUCT_SITE_NOT_FOUND -> GDResult.Failure(OLSGateway.SiteNotFound())
            else -> GDResult.Failure(OLSGateway.UnknownError(response))
        }
    }
}
