/*
 * Builds a DELETE request for one product, addressed by account id and altId, and maps the reply
 * onto a ProductGateway.DeleteProductResult. No body is sent and the response body is ignored. The
 * status code alone decides the outcome, and any unlisted code is wrapped as UnknownError with the
 * raw response.
 */
package com.landeto.polaris.components.api.products.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.polaris.domain.product.ProductGateway
import com.landeto.polaris.extensions.toHttpRequest
import com.landeto.polaris.providers.UrlProvider
import com.google.gson.Gson

/**
 * Operation to perform to delete a product from a site's catalog.
 */
class DeleteProductOperation(
    val urlProvider: UrlProvider,
    val accountId: String,
    private val altId: String
) : ApiOperation<ProductGateway.DeleteProductResult> {

    companion object {
        // Product deletion response codes
        const val DELETE_PRODUCT_SUCCESS_CODE = 200
        const val DELETE_PRODUCT_NOT_FOUND = 404
        const val DELETE_PRODUCT_CANNOT_BE_DELETED = 422
        const val DELETE_PRODUCT_INTERNAL_ERROR = 500
    }

    /**
     * The altId goes only into the URL, and the HTTP method is the one request option set here.
     */
    override fun createRequest(): HttpRequest =
        urlProvider.API_PRODUCT_DELETE(accountId, altId).toHttpRequest(
            method = HttpMethod.DELETE
        )

    override fun handleResponse(
        response: HttpResponse,
        gson: Gson
    ): GDResult<ProductGateway.DeleteProductResult> = when (response.code) {
        // Only 200 is success; a 204 reply, for instance, falls through to UnknownError even
        // though the server may have removed the product.
        DELETE_PRODUCT_SUCCESS_CODE -> GDResult.Success(ProductGateway.DeleteProductResult.DeleteProductSuccess)
        DELETE_PRODUCT_NOT_FOUND -> GDResult.Failure(ProductGateway.ProductNotFound())
        DELETE_PRODUCT_CANNOT_BE_DELETED -> GDResult.Failure(ProductGateway.CannotBeDeleted())
        DELETE_PRODUCT_INTERNAL_ERROR -> GDResult.Failure(ProductGateway.InternalError())
        else -> GDResult.Failure(ProductGateway.UnknownError(response))
    }
}
