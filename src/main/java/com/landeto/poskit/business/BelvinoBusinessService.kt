package com.landeto.poskit.business

import co.belvino.api.model.ActivateStoreDeviceRequest
import co.belvino.api.model.ActivateStoreDeviceResponse
import co.belvino.api.model.Business
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.DiscoverTerminalRequest
import com.landeto.poskit.business.model.DiscoverTerminalResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A service responsible for business data
 */
interface BelvinoBusinessService {
    /**
     * Gets a business object for the given business id, store device and authorization
     *
     * @property businessId - id of business to fetch
     * @property storeDeviceId - belvino terminal id to query business
     * @property authorization - oauth access token
     */
    @GET("/businesses/{businessId}")
    suspend fun getBusiness(
        @Path("businessId") businessId: BusinessId,
        @Query("storeDeviceId") storeDeviceId: String,
        @Header("Authorization") authorization: String,
    ): Business?

    /**
     * Activates the given belvino terminal
     *
     * @property activationRequest - model for required fields
     * for activation
     * @property requestId - uid generated in BusinessProcessorImpl for activation query
     */
    @POST("/storeDevices/activate")
    suspend fun activateTerminal(
        @Body activationRequest: ActivateStoreDeviceRequest,
        @Header("BELVINO-REQUEST-ID") requestId: String,
    ): ActivateStoreDeviceResponse

    /**
     * Discover available belvino terminals
     *
     * @property includeOpenTid - whether open tid terminals are included
     * @property discoverTerminalRequest - model for required fields
     * for discover terminal request
     */
    @POST("/discovery/terminal")
    suspend fun discoverTerminal(
        @Query("includeOpenTid") includeOpenTid: Boolean,
        @Body discoverTerminalRequest: DiscoverTerminalRequest,
        @Header("Authorization") authorization: String,
    ): DiscoverTerminalResponse
}
