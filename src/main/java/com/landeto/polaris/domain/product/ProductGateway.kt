/*
 * Declares the suspend operations for listing, adding and deleting products, reading categories
 * and tax groups, and adding or listing a website's assets. Each call returns its own sealed
 * result with a success case and a Failure case, so errors come back as values for the caller to
 * branch on. The nested exception classes give these errors names.
 */
package com.landeto.polaris.domain.product

import com.landeto.polaris.domain.product.models.Asset
import com.landeto.polaris.domain.product.models.AssetSource
import com.landeto.polaris.domain.product.models.Category
import com.landeto.polaris.domain.product.models.NewProduct
import com.landeto.polaris.domain.product.models.Product
import com.landeto.polaris.domain.product.models.TaxGroup
import com.landeto.polaris.domain.website.models.WebsiteId
import java.io.Serializable

interface ProductGateway {

    suspend fun fetchProducts(accountId: String): GetProductsResult

    suspend fun addProduct(newProduct: NewProduct, accountId: String): AddProductResult

    suspend fun deleteProduct(accountId: String, productAltId: String): DeleteProductResult

    suspend fun fetchCategories(accountId: String): CategoriesResult

    suspend fun fetchTaxGroups(accountId: String): TaxGroupsResult

    suspend fun addAsset(websiteId: WebsiteId, assetSource: AssetSource): AssetResult

    suspend fun getAssets(websiteId: WebsiteId): AssetResult

    /**
     * Callers can branch on both subclasses with an exhaustive when; lastKey is nullable, so
     * success handling must accept null.
     */
    sealed class GetProductsResult {
        data class GetProductSuccess(val products: List<Product>, val lastKey: Int?) : GetProductsResult()
        data class Failure(val exception: Serializable) : GetProductsResult()
    }

    /**
     * Success carries no data, so it is a singleton object, matched with is or by identity rather
     * than by field values.
     */
    sealed class AddProductResult {
        object AddProductSuccess : AddProductResult()
        data class Failure(val exception: Serializable) : AddProductResult()
    }

    sealed class DeleteProductResult {
        object DeleteProductSuccess : DeleteProductResult()
        data class Failure(val exception: Serializable) : DeleteProductResult()
    }

    sealed class CategoriesResult {
        data class CategoriesSuccess(val categories: List<Category>) : CategoriesResult()
        data class Failure(val exception: Serializable) : CategoriesResult()
    }

    sealed class TaxGroupsResult {
        data class TaxGroupsSuccess(val taxGroups: List<TaxGroup>) : TaxGroupsResult()
        data class Failure(val exception: Serializable) : TaxGroupsResult()
    }

    /**
     * Unlike the other results, asset failures hold a Throwable instead of a Serializable, and
     * this one type serves both addAsset and getAssets.
     */
    sealed class AssetResult {
        data class Success(val assets: List<Asset>) : AssetResult()
        data class Failure(val throwable: Throwable) : AssetResult()
    }

    /**
     * Each class extends Exception, and Throwable implements Serializable, so any of them fits the
     * Failure constructors above.
     */
    class ProductExists : Exception()
    class InvalidProduct : Exception()
    class SiteNotFound : Exception()
    class NotAuthorized : Exception()
    class CannotBeDeleted : Exception()
    class ProductNotFound : Exception()
    class InternalError : Exception()
    /**
     * UnknownError keeps the Serializable it was given, so that payload stays reachable after
     * wrapping.
     */
    class UnknownError(val exception: Serializable) : Exception()
}
