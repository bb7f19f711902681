/*
 * Deletes a product by sending a bodyless DELETE to the account's catalog path, with altId
 * inserted into the path as-is. The result depends only on the status code; the body and the gson
 * argument are never used. Only 200 is success, while 404, 422 and 500 map to distinct typed
 * failures.
 */
package com.landeto.phoenix.ols.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.phoenix.ols.OLSGateway
import com.google.gson.Gson

class DeleteProductOperation(
    private val accountId: String,
    private val altId: String
) : ApiOperation<OLSGateway.DeleteProductResult> {
    /**
     * Exact status codes matched in handleResponse; a 500 gets its own failure type instead of
     * falling into UnknownError.
     */
    companion object {
        const val DELETE_PRODUCT_SUCCESS_CODE = 200
        const val DELETE_PRODUCT_NOT_FOUND = 404
        const val DELETE_PRODUCT_CANNOT_BE_DELETED = 422
        const val DELETE_PRODUCT_INTERNAL_ERROR = 500
    }
    override fun createRequest(): HttpRequest {
        return HttpRequest(
            method = HttpMethod.DELETE,
            path = "/api/v1/catalog/auth/$accountId/pa/$altId"
        )
    }

    override fun handleResponse(
        response: HttpResponse,
        gson: Gson
    ): GDResult<OLSGateway.DeleteProductResult> {
        return when (response.code) {
            DELETE_PRODUCT_SUCCESS_CODE -> {
                GDResult.Success(OLSGateway.DeleteProductResult.DeleteProductSuccess)
            }
            DELETE_PRODUCT_NOT_FOUND -> {
                GDResult.Failure(OLSGateway.ProductNotFound())
            }
            DELETE_PRODUCT_CANNOT_BE_DELETED -> {
                GDResult.Failure(OLSGateway.CannotBeDeleted())
            }
            DELETE_PRODUCT_INTERNAL_ERROR -> {
                GDResult.Failure(OLSGateway.InternalError())
            }
            else -> {
                // Any unlisted code lands here, including 204 or other 5xx codes, and the whole
                // response is carried along for inspection.
                GDResult.Failure(OLSGateway.UnknownError(exception = response))
            }
        }
    }
}
