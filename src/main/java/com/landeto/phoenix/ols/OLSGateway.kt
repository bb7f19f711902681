/*
 * Declares suspend calls to fetch, add and delete an account's products and to add or list a
 * website's assets. Each call returns a sealed result: a success, or a Failure holding the cause.
 * Product failures hold a Serializable, while asset failures hold a Throwable. The nested
 * exception classes are Throwables and therefore Serializable, so any of them fits a product
 * Failure.
 */
package com.landeto.phoenix.ols

import com.landeto.phoenix.ols.models.Asset
import com.landeto.phoenix.ols.models.AssetSource
import com.landeto.phoenix.ols.models.NewProduct
import com.landeto.phoenix.ols.models.Product
import java.io.Serializable

interface OLSGateway {

    class ProductExists : Exception()
    class InvalidProduct : Exception()
    class SiteNotFound : Exception()
    class NotAuthorized : Exception()
    class CannotBeDeleted : Exception()
    class ProductNotFound : Exception()
    class InternalError : Exception()
    /**
     * Keeps the raw cause as a Serializable, the same type the product Failure results hold.
     */
    class UnknownError(val exception: Serializable) : Exception()

    sealed class GetProductsResult {
        data class GetProductSuccess(val products: List<Product>) : GetProductsResult()
        data class Failure(val exception: Serializable) : GetProductsResult()
    }

    sealed class AddProductResult {
        /**
         * A successful add carries no data, so a single object stands for every success.
         */
        object AddProductSuccess : AddProductResult()
        data class Failure(val exception: Serializable) : AddProductResult()
    }

    sealed class DeleteProductResult {
        object DeleteProductSuccess : DeleteProductResult()
        data class Failure(val exception: Serializable) : DeleteProductResult()
    }

    sealed class AssetResult {
        data class Success(val assets: List<Asset>) : AssetResult()
        data class Failure(val throwable: Throwable) : AssetResult()
    }

    suspend fun fetchProducts(accountId: String): GetProductsResult

    suspend fun addProduct(newProduct: NewProduct, accountId: String): AddProductResult

    suspend fun deleteProduct(accountId: String, productAltId: String): DeleteProductResult

    suspend fun addAsset(websiteId: String, assetSource: AssetSource): OLSGateway.AssetResult

    suspend fun getAssets(websiteId: String): OLSGateway.AssetResult
}
