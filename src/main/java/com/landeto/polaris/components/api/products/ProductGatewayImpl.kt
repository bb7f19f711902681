/*
 * Maps the ProductGateway calls for products, categories, tax groups and assets onto ApiClient.
 * Each call builds one operation object and turns the GDResult that comes back into the gateway's
 * own result types. Most methods return the operation's decoded success value as is, or wrap the
 * failure's error into the matching Failure variant. Product listing is paged: fetchProducts keeps
 * calling performFetchProducts and passes the key from each response into the next request. Every
 * operation receives the same urlProvider.
 */
package com.landeto.polaris.components.api.products

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.auth.models.GDKitError
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.gdkitx.runCatchingResult
import com.landeto.polaris.components.api.products.operations.AddAssetsOperation
import com.landeto.polaris.components.api.products.operations.AddProductOperation
import com.landeto.polaris.components.api.products.operations.DeleteProductOperation
import com.landeto.polaris.components.api.products.operations.GetAssetsOperation
import com.landeto.polaris.components.api.products.operations.GetCategoriesOperation
import com.landeto.polaris.components.api.products.operations.GetProductsOperation
import com.landeto.polaris.components.api.products.operations.GetTaxGroupsOperation
import com.landeto.polaris.domain.product.ProductGateway
import com.landeto.polaris.domain.product.models.AssetSource
import com.landeto.polaris.domain.product.models.NewProduct
import com.landeto.polaris.domain.product.models.Product
import com.landeto.polaris.domain.website.models.WebsiteId
import com.landeto.polaris.providers.UrlProvider

/**
 * Holds no mutable state; the two dependencies come from the caller and are used unchanged for
 * every request.
 */
class ProductGatewayImpl(
    val apiClient: ApiClient,
    val urlProvider: UrlProvider
) : ProductGateway {

    /**
     * Pages are requested one after another, never in parallel. Example: if the pages return keys
     * 20, 40 and then null, three requests are made and their products are joined in page order.
     */
    override suspend fun fetchProducts(accountId: String): ProductGateway.GetProductsResult {
        // key sent with the first page request; pages are fetched until no key is returned
        var lastKey: Int? = GetProductsOperation.NO_PAGE_KEY
        val products = mutableListOf<Product>()

        while (lastKey != null) {
            val result = performFetchProducts(accountId, lastKey)
            // A failed page returns that Failure at once, and the products already collected from
            // earlier pages are dropped.
            when (result) {
                is ProductGateway.GetProductsResult.GetProductSuccess -> {
                    products.addAll(result.products)
                    lastKey = result.lastKey
                }
                is ProductGateway.GetProductsResult.Failure -> return result
            }
        }

        // Reached only after a page returned a null key, so this success always carries a null
        // lastKey.
        return ProductGateway.GetProductsResult.GetProductSuccess(products, lastKey)
    }

    /**
     * Any exception thrown while performing or mapping the request is caught below and returned as
     * a Failure instead of reaching the caller.
     */
    override suspend fun addProduct(newProduct: NewProduct, accountId: String): ProductGateway.AddProductResult {
        try {
            val result = apiClient.perform(
                operation = AddProductOperation(
                    urlProvider,
                    accountId,
                    newProduct
                )
            )

            when (result) {
                is GDResult.Failure -> {
                    // A failure's error is only readable as an HTTP response if the cast succeeds;
                    // any other error (the operation's own ProductExists, SiteNotFound, ...) passes through.
                    val castingResult = runCatchingResult {
                        // The cast throws for any error that is not an HttpResponse, and
                        // runCatchingResult turns that into a Failure instead of an exception.
                        result.error as HttpResponse
                    }
                    return when (castingResult) {
                        is GDResult.Success -> when (castingResult.value.code) {
                            AddProductOperation.ADD_PRODUCT_SUCCESS_CODE -> ProductGateway.AddProductResult.AddProductSuccess
                            AddProductOperation.ADD_PRODUCT_SITE_NOT_FOUND -> ProductGateway.AddProductResult.Failure(ProductGateway.SiteNotFound())
                            AddProductOperation.ADD_PRODUCT_ALREADY_EXISTS_CODE -> ProductGateway.AddProductResult.Failure(ProductGateway.ProductExists())
                            AddProductOperation.ADD_PRODUCT_NOT_PROCESSABLE -> ProductGateway.AddProductResult.Failure(ProductGateway.InvalidProduct())
                            else -> ProductGateway.AddProductResult.Failure(ProductGateway.UnknownError(result.error))
                        }
                        is GDResult.Failure -> {
                            // Returns the original error, not the exception raised by the failed
                            // cast.
                            ProductGateway.AddProductResult.Failure(result.error)
                        }
                    }
                }
                is GDResult.Success -> {
                    // On success the operation has already produced the AddProductResult, so it is
                    // returned unchanged.
                    return result.value
                }
            }
        } catch (e: Exception) {
            return ProductGateway.AddProductResult.Failure(e)
        }
    }

    /**
     * There is no try/catch here, unlike in addProduct, so an exception thrown by perform reaches
     * the caller. Failures are passed on without their status codes being checked.
     */
    override suspend fun deleteProduct(accountId: String, productAltId: String): ProductGateway.DeleteProductResult {
        val result = apiClient.perform(
            DeleteProductOperation(
                urlProvider,
                accountId,
                productAltId
            )
        )
        when (result) {
            is GDResult.Failure -> {
                return ProductGateway.DeleteProductResult.Failure(result.error)
            }
            is GDResult.Success -> {
                return result.value
            }
        }
    }

    /**
     * Follows the same pattern as deleteProduct: the error object is forwarded unchanged, and the
     * success value is the operation's already-typed result.
     */
    override suspend fun fetchCategories(accountId: String): ProductGateway.CategoriesResult {
        val result =
            apiClient.perform(GetCategoriesOperation(urlProvider, accountId))
        when (result) {
            is GDResult.Failure -> {
                return ProductGateway.CategoriesResult.Failure(result.error)
            }
            is GDResult.Success -> {
                return result.value
            }
        }
    }

    override suspend fun fetchTaxGroups(accountId: String): ProductGateway.TaxGroupsResult {
        val result =
            apiClient.perform(GetTaxGroupsOperation(urlProvider, accountId))
        when (result) {
            is GDResult.Failure -> {
                return ProductGateway.TaxGroupsResult.Failure(result.error)
            }
            is GDResult.Success -> {
                return result.value
            }
        }
    }

    override suspend fun addAsset(
        websiteId: WebsiteId,
        assetSource: AssetSource
    ): ProductGateway.AssetResult {
        // Unlike the product methods, the success value is wrapped in AssetResult.Success instead
        // of being returned directly.
        return when (val result = apiClient.perform(AddAssetsOperation(urlProvider, websiteId, assetSource))) {
            is GDResult.Failure -> {
                // The error is turned into a Throwable before wrapping. A Throwable is kept as is,
                // a GDKitError becomes an Exception whose message is its toString, and anything
                // else gets a fixed message.
                val throwable = when (val error = result.error) {
                    is Throwable -> error
                    is GDKitError -> Exception(result.error.toString())
                    else -> Exception("Unhandled error")
                }
                ProductGateway.AssetResult.Failure(throwable)
            }

            is GDResult.Success -> ProductGateway.AssetResult.Success(result.value)
        }
    }

    override suspend fun getAssets(
        websiteId: WebsiteId,
    ): ProductGateway.AssetResult {
        return when (val result = apiClient.perform(GetAssetsOperation(urlProvider, websiteId))) {
            is GDResult.Failure -> {
                // Uses the same conversion as addAsset, so both asset calls report failures the
                // same way.
                val throwable = when (val error = result.error) {
                    is Throwable -> error
                    is GDKitError -> Exception(result.error.toString())
                    else -> Exception("Unhandled error")
                }
                ProductGateway.AssetResult.Failure(throwable)
            }

            is GDResult.Success -> ProductGateway.AssetResult.Success(result.value)
        }
    }

    /**
     * Fetches a single page for the given key. Whether to fetch another page is decided by
     * fetchProducts from the returned lastKey.
     */
    private suspend fun performFetchProducts(accountId: String, lastKey: Int): ProductGateway.GetProductsResult {
        val result = apiClient.perform(GetProductsOperation(urlProvider, accountId, lastKey))
        when (result) {
            is GDResult.Failure -> {
                return ProductGateway.GetProductsResult.Failure(result.error)
            }
            is GDResult.Success -> {
                return result.value
            }
        }
    }
}
