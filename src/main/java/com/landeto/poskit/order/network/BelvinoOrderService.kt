/*
 * Declares Retrofit suspend endpoints that create and read orders under a business path. The
 * Authorization value is sent exactly as the caller gives it, so callers pass the whole header
 * text. Creating an order also sends a request id header and two boolean query flags.
 */
package com.landeto.poskit.order.network

import co.belvino.api.model.Order
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.StoreId
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Stops Kotlin from writing wildcard generic types into the Java signatures that Retrofit reads by
 * reflection.
 */
@JvmSuppressWildcards
interface BelvinoOrderService {

    @POST("/businesses/{businessId}/orders")
    suspend fun createOrder(
        @Header("Authorization") authorization: String,
        @Header("BELVINO-REQUEST-ID") requestId: String,
        @Path("businessId") businessId: BusinessId,
        @Body order: Order,
        @Query("process") process: Boolean,
        @Query("force-complete") forceComplete: Boolean
    ): Order

    /**
     * The orderId is a path segment but storeId is a query parameter. Retrofit turns BusinessId
     * and StoreId into URL text through its normal string conversion for path and query values.
     */
    @GET("/businesses/{businessId}/orders/{orderId}")
    suspend fun getOrder(
        @Header("Authorization") authorization: String,
        @Path("businessId") businessId: BusinessId,
        @Path("orderId") orderId: String,
        @Query("storeId") storeId: StoreId,
    ): Order
}
