/*
 * Implements OLSGateway by sending each product or asset operation through the ApiClient and
 * turning the returned GDResult into the gateway's own result types. Every product call attaches
 * productUrlBehavior, and fetchProducts is the only one that also attaches the SSO token behavior.
 * Asset calls attach only assetsUrlBehavior. Product successes are returned as the operation's own
 * result value, while asset successes are wrapped in AssetResult.Success.
 */
package com.landeto.phoenix.ols

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.auth.models.GDKitError
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.api.behaviors.SsoTokenBehavior
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.gdkitx.runCatchingResult
import com.landeto.phoenix.ols.behaviors.AssetsUrlBehavior
import com.landeto.phoenix.ols.behaviors.ProductUrlBehavior
import com.landeto.phoenix.ols.models.AssetSource
import com.landeto.phoenix.ols.models.NewProduct
import com.landeto.phoenix.ols.operations.AddAssetsOperation
import com.landeto.phoenix.ols.operations.AddProductOperation
import com.landeto.phoenix.ols.operations.DeleteProductOperation
import com.landeto.phoenix.ols.operations.GetAssetsOperation
import com.landeto.phoenix.ols.operations.GetProductsOperation

/**
 * Holds no state besides the injected client and behaviors, which are reused on every call.
 */
internal class OLSGatewayImpl(
    private val apiClient: ApiClient,
    private val productUrlBehavior: ProductUrlBehavior,
    private val assetsUrlBehavior: AssetsUrlBehavior,
    private val ssoTokenBehavior: SsoTokenBehavior
) : OLSGateway {

    override suspend fun fetchProducts(accountId: String): OLSGateway.GetProductsResult {
        // The success value is already a GetProductsResult, so it is returned as is; any failure
        // keeps the raw error.
        val result = apiClient.perform(
            GetProductsOperation(accountId),
            listOf(productUrlBehavior, ssoTokenBehavior)
        )

        return when (result) {
            is GDResult.Success -> result.value
            is GDResult.Failure -> OLSGateway.GetProductsResult.Failure(result.error)
        }
    }

    override suspend fun addProduct(newProduct: NewProduct, accountId: String): OLSGateway.AddProductResult {
        val result = apiClient.perform(
            AddProductOperation(accountId, newProduct),
            listOf(productUrlBehavior)
        )
        // Only this method inspects the failure, turning known HTTP status codes into specific
        // gateway errors.
        return when (result) {
            is GDResult.Success -> result.value
            is GDResult.Failure -> {
                // The failure error is expected to carry the HTTP response; map its status code
                val castingResult = runCatchingResult { result.error as HttpResponse }
                when (castingResult) {
                    is GDResult.Success -> when (castingResult.value.code) {
                        // A failure whose response carries the success code is still reported as
                        // AddProductSuccess.
                        AddProductOperation.ADD_PRODUCT_SUCCESS_CODE -> OLSGateway.AddProductResult.AddProductSuccess
                        AddProductOperation.ADD_PRODUCT_SITE_NOT_FOUND -> OLSGateway.AddProductResult.Failure(OLSGateway.SiteNotFound())
                        AddProductOperation.ADD_PRODUCT_ALREADY_EXISTS_CODE -> OLSGateway.AddProductResult.Failure(OLSGateway.ProductExists())
                        AddProductOperation.ADD_PRODUCT_NOT_PROCESSABLE -> OLSGateway.AddProductResult.Failure(OLSGateway.InvalidProduct())
                        else -> {
                            // Any unmatched status code keeps the original error inside
                            // UnknownError.
                            OLSGateway.AddProductResult.Failure(OLSGateway.UnknownError(result.error))
                        }
                    }
                    is GDResult.Failure -> OLSGateway.AddProductResult.Failure(OLSGateway.UnknownError(result.error))
                }
            }
        }
    }

    override suspend fun deleteProduct(
        accountId: String,
        productAltId: String
    ): OLSGateway.DeleteProductResult {
        // Unlike fetchProducts, no SSO token behavior is attached here.
        val result = apiClient.perform(
            DeleteProductOperation(accountId, productAltId),
            listOf(productUrlBehavior)
        )
        return when (result) {
            is GDResult.Success -> result.value
            is GDResult.Failure -> OLSGateway.DeleteProductResult.Failure(result.error)
        }
    }

    override suspend fun addAsset(websiteId: String, assetSource: AssetSource): OLSGateway.AssetResult {
        val result = apiClient.perform(
            AddAssetsOperation(websiteId, assetSource),
            listOf(assetsUrlBehavior)
        )

        // Failures are normalised to a Throwable: a Throwable is kept, a GDKitError becomes an
        // Exception carrying its toString text, and any other type becomes a generic exception.
        return when (result) {
            is GDResult.Success -> OLSGateway.AssetResult.Success(result.value)
            is GDResult.Failure -> OLSGateway.AssetResult.Failure(
                when (val error = result.error) {
                    is Throwable -> error
                    is GDKitError -> Exception(error.toString())
                    else -> Exception("Unhandled error")
                }
            )
        }
    }

    override suspend fun getAssets(websiteId: String): OLSGateway.AssetResult {
        val result = apiClient.perform(
            GetAssetsOperation(websiteId),
            listOf(assetsUrlBehavior)
        )

        // Uses the same success wrapping and error normalisation as addAsset.
        return when (result) {
            is GDResult.Success -> OLSGateway.AssetResult.Success(result.value)
            is GDResult.Failure -> OLSGateway.AssetResult.Failure(
                when (val error = result.error) {
                    is Throwable -> error
                    is GDKitError -> Exception(error.toString())
                    else -> Exception("Unhandled error")
                }
            )
        }
    }
}
