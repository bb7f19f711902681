/*
 * Declares the same seven suspend operations as ProductGateway, with the same parameters, and
 * returns the gateway's nested result types. A caller therefore handles the same success and
 * failure cases at either layer.
 */
package com.landeto.polaris.domain.product

import com.landeto.polaris.domain.product.models.AssetSource
import com.landeto.polaris.domain.product.models.NewProduct
import com.landeto.polaris.domain.website.models.WebsiteId

interface ProductRepository {

    suspend fun fetchProducts(accountId: String): ProductGateway.GetProductsResult

    suspend fun addProduct(newProduct: NewProduct, accountId: String): ProductGateway.AddProductResult

    /**
     * Both arguments are Strings with accountId first, the reverse of addProduct's order, so
     * swapping them still compiles.
     */
    suspend fun deleteProduct(accountId: String, productAltId: String): ProductGateway.DeleteProductResult

    suspend fun fetchCategories(accountId: String): ProductGateway.CategoriesResult

    suspend fun fetchTaxGroups(accountId: String): ProductGateway.TaxGroupsResult

    suspend fun addAsset(websiteId: WebsiteId, assetSource: AssetSource): ProductGateway.AssetResult

    suspend fun getAssets(websiteId: WebsiteId): ProductGateway.AssetResult


}
