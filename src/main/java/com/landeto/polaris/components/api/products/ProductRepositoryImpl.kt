/*
 * Implements the product repository by forwarding every call unchanged to the ProductGateway.
 * Product, category and tax-group calls take an account id, and asset calls take a website id. No
 * call caches, maps or validates anything here, so each result and each failure is whatever the
 * gateway returns.
 */
package com.landeto.polaris.components.api.products

import com.landeto.polaris.domain.product.ProductGateway
import com.landeto.polaris.domain.product.ProductRepository
import com.landeto.polaris.domain.product.models.AssetSource
import com.landeto.polaris.domain.product.models.NewProduct
import com.landeto.polaris.domain.website.models.WebsiteId

class ProductRepositoryImpl(
    private val productGateway: ProductGateway
) : ProductRepository {

    override suspend fun fetchProducts(accountId: String) = productGateway.fetchProducts(accountId)

    override suspend fun addProduct(
        newProduct: NewProduct,
        accountId: String
    ) = productGateway.addProduct(newProduct, accountId)

    override suspend fun deleteProduct(accountId: String, productAltId: String) =
        productGateway.deleteProduct(accountId, productAltId)

    override suspend fun fetchCategories(accountId: String) =
        productGateway.fetchCategories(accountId)

    override suspend fun fetchTaxGroups(accountId: String) =
        productGateway.fetchTaxGroups(accountId)

    /**
     * Unlike the product calls, asset calls are scoped by WebsiteId, and the AssetSource is passed
     * on without being opened or read.
     */
    override suspend fun addAsset(
        websiteId: WebsiteId,
        assetSource: AssetSource
    ) = productGateway.addAsset(websiteId, assetSource)

    override suspend fun getAssets(
        websiteId: WebsiteId
    ) = productGateway.getAssets(websiteId)
}
