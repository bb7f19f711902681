package com.landeto.poskit.business

import co.belvino.api.model.ActivateStoreDeviceRequest
import co.belvino.api.model.Business
import com.couchbase.lite.CouchbaseLiteException
import com.landeto.gdkitx.GDResult
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.DiscoverTerminalRequest
import com.landeto.poskit.business.model.DiscoverTerminalResponse

interface BusinessProcessor {
    suspend fun getBusiness(businessId: BusinessId, deviceId: String, accessToken: String): GDResult<Business>

    /**
     * Discovers the terminal for the given token
     *
     * @param token String - The token used for discovery
     * @param discoverTerminalRequest DiscoverTerminalRequest - The object containing the request data
     * @return GDResult<DiscoverTerminalResponse>
     */
    suspend fun discoverTerminal(
        token: String,
        discoverTerminalRequest: DiscoverTerminalRequest,
        includeOpenTid: Boolean
    ): GDResult<DiscoverTerminalResponse>

    /**
     * Takes no separate token, unlike getBusiness and discoverTerminal.
     */
    suspend fun activateTerminal(activationRequest: ActivateStoreDeviceRequest): GDResult<String>
    /**
     * Deletes all business entities from the database
     * */
    @Throws(CouchbaseLiteException::class)
    fun clearAllBusiness()
}
