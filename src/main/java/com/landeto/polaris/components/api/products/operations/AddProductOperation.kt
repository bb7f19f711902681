/*
 * Turns a NewProduct into a JSON request for the account's add-products URL, then maps the
 * server's status code onto a ProductGateway.AddProductResult. createRequest refuses a product
 * with no price before anything is sent. handleResponse reads only the status code and never
 * parses the body.
 */
package com.landeto.polaris.components.api.products.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpBody
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.polaris.domain.product.ProductGateway
import com.landeto.polaris.domain.product.models.Asset
import com.landeto.polaris.domain.product.models.Inventory
import com.landeto.polaris.domain.product.models.NewProduct
import com.landeto.polaris.extensions.toHttpRequest
import com.landeto.polaris.providers.UrlProvider
import com.google.gson.Gson
import java.io.Serializable

/**
 * Operation to perform a new Product creation.
 */
class AddProductOperation(
    val urlProvider: UrlProvider,
    val accountId: String,
    val newProduct: NewProduct
) : ApiOperation<ProductGateway.AddProductResult> {

    /**
     * handleResponse matches these codes exactly, so any other status, including other 2xx values,
     * becomes UnknownError.
     */
    companion object {
        const val ADD_PRODUCT_SUCCESS_CODE = 201
        const val ADD_PRODUCT_ALREADY_EXISTS_CODE = 409
        const val ADD_PRODUCT_SITE_NOT_FOUND = 404
        const val ADD_PRODUCT_NOT_PROCESSABLE = 422
    }

    override fun createRequest(): HttpRequest = with(newProduct) {
        // Price is the one nullable input the payload insists on. When it is null, requireNotNull
        // runs its lambda, which throws InvalidPriceException. Callers therefore see that
        // exception rather than IllegalArgumentException, and no request is built.
        val requestBody = NewProductRequest(
            sku = sku,
            name = name,
            description = description,
            type = type,
            price = requireNotNull(price) { throw InvalidPriceException() },
            salePrice = salePrice,
            taxCategory = taxCategory,
            available = available,
            inventory = inventory,
            categories = categories,
            assets = assets
        )

        // The account id chooses the URL, and the flattened NewProductRequest is sent as a JSON
        // body.
        urlProvider.API_ADD_PRODUCTS(accountId).toHttpRequest(
            body = HttpBody.JsonHttpBody(requestBody)
        )
    }

    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<ProductGateway.AddProductResult> {
        // Only 201 counts as success; for example, a 200 reply becomes UnknownError with the whole
        // response attached.
        return when (response.code) {
            ADD_PRODUCT_SUCCESS_CODE -> GDResult.Success(ProductGateway.AddProductResult.AddProductSuccess)
            ADD_PRODUCT_SITE_NOT_FOUND -> GDResult.Failure(ProductGateway.SiteNotFound())
            ADD_PRODUCT_ALREADY_EXISTS_CODE -> GDResult.Failure(ProductGateway.ProductExists())
            ADD_PRODUCT_NOT_PROCESSABLE -> GDResult.Failure(ProductGateway.InvalidProduct())
            else -> GDResult.Failure(ProductGateway.UnknownError(response))
        }
    }

    class InvalidPriceException : Exception()

    /**
     * Mirrors NewProduct field by field but with a non-null price, so every built request carries
     * a price.
     */
    data class NewProductRequest(
        val sku: String? = null,
        val name: String,
        val description: String? = null,
        val type: String,
        val price: Int,
        val salePrice: Int? = null,
        val taxCategory: Int,
        val available: Boolean? = null,
        val inventory: Inventory? = null,
        val categories: List<String>? = null,
        val assets: List<Asset>? = null
    ) : Serializable
}
