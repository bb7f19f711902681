package com.landeto.poskit.business

import android.util.Base64
import co.belvino.api.model.ActivateStoreDeviceRequest
import co.belvino.api.model.Business
import com.couchbase.lite.CouchbaseLiteException
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.GDResult.Failure
import com.landeto.gdkitx.GDResult.Success
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.DiscoverTerminalRequest
import com.landeto.poskit.business.model.DiscoverTerminalResponse
import com.landeto.poskit.business.repository.BusinessDatabase
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.util.NonCompliantLogMessage
import com.landeto.poskit.util.extensions.toPoskitError
import java.security.KeyPairGenerator
import java.util.UUID

/**
 * A service responsible for business api calls, data management, and business logic
 *
 * @param businessService - service object that performs network operations for Business API
 * @param businessDatabase - local object that handles business caching
 * @param settingStore - object for storing poskit key value data
 * @param logger - logging object for all logs
 */
internal class BusinessProcessorImpl(
    private val businessService: BelvinoBusinessService,
    private val businessDatabase: BusinessDatabase,
    private val settingStore: SettingStore,
    private val logger: Logger,
) : BusinessProcessor {

    /**
     * Fetch a business object from either the local cache or
     * the business api
     *
     * @property businessId - id of business to fetch
     * @property deviceId - belvino terminal id
     * @property accessToken - oauth access token
     */
    override suspend fun getBusiness(
        businessId: BusinessId,
        deviceId: String,
        accessToken: String,
    ): GDResult<Business> {
        // Check cache if business exists
        businessDatabase.loadBusiness(businessId)?.let {
            // A cached business is returned without any network call.
            return GDResult.Success(it)
        }

        return fetchBusinessFromCloud(businessId, deviceId, accessToken)
    }

    /**
     * Activate a belvino terminal
     *
     * @property activationRequest - model for required fields
     * for activation
     */
    override suspend fun activateTerminal(
        activationRequest: ActivateStoreDeviceRequest,
    ): GDResult<String> {
        logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "Activating Terminal $activationRequest"))
        val publicKey = generateKeyPair()
        // If key generation failed, the request still goes out with a null public key; if the
        // request has no device, nothing is set.
        activationRequest.device?.publicKey = publicKey
        // A new id is made on every call, so each call carries a distinct BELVINO-REQUEST-ID header.
        val requestId = UUID.randomUUID().toString()
        return try {
            val response =
                businessService.activateTerminal(
                    activationRequest,
                    requestId,
                )
            logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "Activation complete ($response)"))
            // The string template turns the response into its toString text, so a success value
            // here is never null.
            Success("$response")
        } catch (e: Exception) {
            Failure(e.toPoskitError(logger))
        }
    }

    /**
     * Fetchs business from business api
     *
     * @property businessId - id of business to fetch
     * @property deviceId - belvino terminal id
     * @property accessToken - oauth access token
     */
    private suspend fun fetchBusinessFromCloud(
        businessId: BusinessId,
        deviceId: String,
        accessToken: String,
    ): GDResult<Business> {
        return try {
            businessService.getBusiness(
                businessId,
                deviceId,
                "Bearer $accessToken",
            )?.let { business ->
                businessDatabase.insertOrUpdate(business)
                // The business is cached before returning, so the next getBusiness call for this
                // id is served locally; a null body becomes BUSINESS_NOT_FOUND.
                Success(business)
            } ?: Failure(PoskitError(PoskitError.ErrorCode.BUSINESS_NOT_FOUND))
        } catch (e: Exception) {
            // Network errors and cache write errors both end up here as a PoskitError.
            Failure(e.toPoskitError(logger))
        }
    }

    /**
     * Clears all local data for business
     */
    @Throws(CouchbaseLiteException::class)
    override fun clearAllBusiness() {
        // A CouchbaseLiteException propagates to the caller.
        businessDatabase.clear()
    }

    /**
     * Discover available belvino terminals
     *
     * @property token - oauth access token
     * @property discoverTerminalRequest - model for required fields
     * for discover terminal request
     * @property includeOpenTid - whether open tid terminals are included
     */
    override suspend fun discoverTerminal(
        token: String,
        discoverTerminalRequest: DiscoverTerminalRequest,
        includeOpenTid: Boolean,
    ): GDResult<DiscoverTerminalResponse> {
        return try {
            val authHeader = "Bearer $token"
            val response =
                businessService.discoverTerminal(
                    includeOpenTid,
                    discoverTerminalRequest,
                    authHeader,
                )
            Success(response)
        } catch (e: Exception) {
            // The exception is passed on as is, without toPoskitError.
            Failure(e)
        }
    }

    /**
     * Generate the RSA keypair to be used with the belvino terminal
     */
    @Synchronized
    fun generateKeyPair(): String? =
        try {
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "generating new RSA key pair"))
            val localGenerator = KeyPairGenerator.getInstance("RSA")
            localGenerator.initialize(2048)
            val keyPair = localGenerator.generateKeyPair()
            val publicKey = keyPair.public
            // Flag 0 is Base64.DEFAULT, so the encoded X.509 public key is line-wrapped and ends
            // with a newline rather than being one unbroken string.
            Base64.encodeToString(publicKey.encoded, 0)
        } catch (e: Exception) {
            // Any failure yields null instead of throwing.
            logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Failed to generate keys: $e"))
            null
        }
}
