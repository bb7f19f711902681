/*
 * Posts a NewProduct as a JSON body to the account's authenticated catalog path and derives the
 * result from the HTTP status code alone. The response body is never read, and the gson argument
 * goes unused. Only 201 counts as success; 404, 409 and 422 each map to their own typed failure.
 */
package com.landeto.phoenix.ols.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpBody
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.phoenix.ols.OLSGateway
import com.landeto.phoenix.ols.models.NewProduct
import com.google.gson.Gson

class AddProductOperation(
    private val accountId: String,
    private val newProduct: NewProduct
) : ApiOperation<OLSGateway.AddProductResult> {
    /**
     * handleResponse compares the response code against these values exactly, so each one must
     * match the status the server sends.
     */
    companion object {
        const val ADD_PRODUCT_SUCCESS_CODE = 201
        const val ADD_PRODUCT_SITE_NOT_FOUND = 404
        const val ADD_PRODUCT_ALREADY_EXISTS_CODE = 409
        const val ADD_PRODUCT_NOT_PROCESSABLE = 422
    }
    override fun createRequest(): HttpRequest {
        return HttpRequest(
            method = HttpMethod.POST,
            path = "/api/v1/catalog/auth/$accountId/p",
            body = HttpBody.JsonHttpBody(newProduct)
        )
    }

    override fun handleResponse(
        response: HttpResponse,
        gson: Gson
    ): GDResult<OLSGateway.AddProductResult> {
        return when (response.code) {
            ADD_PRODUCT_SUCCESS_CODE -> {
                GDResult.Success(OLSGateway.AddProductResult.AddProductSuccess)
            }
            ADD_PRODUCT_SITE_NOT_FOUND -> {
                GDResult.Failure(OLSGateway.SiteNotFound())
            }
            ADD_PRODUCT_ALREADY_EXISTS_CODE -> {
                GDResult.Failure(OLSGateway.ProductExists())
            }
            ADD_PRODUCT_NOT_PROCESSABLE -> {
                GDResult.Failure(OLSGateway.InvalidProduct())
            }
            else -> {
                // Every other code becomes this failure, including other 2xx codes such as 200,
                // and the whole response is attached so the caller can inspect it.
                GDResult.Failure(OLSGateway.UnknownError(exception = response))
            }
        }
    }
}
