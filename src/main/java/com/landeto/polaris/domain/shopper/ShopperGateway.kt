/*
 * Suspending shopper-info update that returns a sealed Result, so callers branch on Success or
 * Failure instead of catching exceptions.
 */
package com.landeto.polaris.domain.shopper

interface ShopperGateway {
    sealed class Result {
        data class Success(
            val email: String?,
            val currencyCode: String,
            val marketId: String?
        ) : Result()

        data class Failure(val exception: Exception) : Result()
    }

    suspend fun updateShopperInfo(shopperId: String): Result
}
