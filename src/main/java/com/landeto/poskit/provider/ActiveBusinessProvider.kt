/*
 * Holds the active business, store, payment settings and device serial in mutable in-memory fields
 * that are filled by a two-step activation. activateBusiness records the given ids, has the token
 * processor initialize the token and, on success, passes the resulting token to activateDevice;
 * any failure is returned unchanged. activateDevice asks the activation processor to activate the
 * device and, on success, keeps the returned business, derives payment settings from it and looks
 * up the matching store.
 */
package com.landeto.poskit.provider

import co.belvino.api.model.Business
import co.belvino.api.model.Store
import co.belvino.os.model.PaymentSettings

import com.landeto.gdkitx.GDResult
import com.landeto.poskit.activation.ActivationProcessor
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.StoreId
import com.landeto.poskit.token.TokenProcessor

import java.util.UUID

class ActiveBusinessProvider(
    private val tokenProcessor: TokenProcessor,
    private val activationProcessor: ActivationProcessor,
) {

    private var paymentSettings: PaymentSettings = PaymentSettings()
    private var business: Business? = null
    private var businessId: BusinessId = BusinessId.Undefined
    private var store: Store? = null
    private var storeId: StoreId = StoreId.Undefined
    private var deviceId: String = ""

    fun getPaymentSettings(): PaymentSettings = paymentSettings

    fun getBusiness(): Business? = business

    fun getBusinessId(): BusinessId = businessId

    fun getStore(): Store? = store

    fun getStoreId(): StoreId = storeId

    fun getDeviceId(): String = deviceId

    /**
     * Asks the activation processor on every call instead of returning the deviceId field set by
     * activateDevice.
     */
    fun getActiveDeviceId(): String = activationProcessor.getCurrentActivatedDeviceId()

    suspend fun activateBusiness(token: String, businessId: BusinessId, storeId: StoreId, deviceSerial: String): GDResult<String> {
        // The ids are stored before the token call, so they stay set even when token
        // initialization fails.
        this.businessId = businessId
        this.storeId = resolveStoreId(storeId)

        val activatedTokenResult = tokenProcessor.initializeToken(token, businessId)
        // Only a Success carries on to device activation, with the token value it holds; any other
        // result is returned as it is.
        return if ((activatedTokenResult as? GDResult.Success) != null) {
            activateDevice((activatedTokenResult as GDResult.Success).value, deviceSerial)
        } else {
            activatedTokenResult
        }
    }

    suspend fun activateDevice(token: String, deviceSerial: String): GDResult<String> {
        // Throws only when both ids are undefined; a single defined id is enough to proceed.
        if (this.businessId == BusinessId.Undefined && this.storeId == StoreId.Undefined) {
            throw IllegalStateException("Attempting to activate device with undefined business and store id")
        }

        val activatedDeviceResult = activationProcessor.activateDevice(token, businessId, storeId, deviceSerial)
        return when (activatedDeviceResult) {
            is GDResult.Success -> {
                business = activatedDeviceResult.value
                // Resolving again after business is set lets an undefined id fall back to the
                // business's first store. For example, with no activated store and an undefined
                // id, the earlier call gives Undefined while business is null; here stores [A, B]
                // give ID(A.id).
                storeId = resolveStoreId(storeId)
                paymentSettings = activatedDeviceResult.value.let { PaymentSettings.create(it) }
                deviceId = deviceSerial
                // Gives null when the resolved id is still undefined or no store of the business
                // has that uuid.
                store = getStoreFromId(storeId, activatedDeviceResult.value)
                GDResult.Success(token)
            }
            is GDResult.Failure -> activatedDeviceResult
        }
    }

    // An undefined store id falls back to the activated store, then to the business's first store
    private fun resolveStoreId(providedStoreId: StoreId): StoreId {
        val activatedStoreId = activationProcessor.getCurrentActivatedStoreId()

        if (providedStoreId == StoreId.Undefined) {
            return if (activatedStoreId != StoreId.Undefined) {
                activatedStoreId
            } else {
                // An empty stores list yields null, so the id stays undefined.
                val uuid: UUID? = business?.stores?.firstOrNull()?.id
                if (uuid != null) {
                    StoreId.ID(uuid)
                } else {
                    StoreId.Undefined
                }
            }
        }

        // A defined id is returned unchanged and is not checked against the business's stores.
        return providedStoreId
    }

    private fun getStoreFromId(storeId: StoreId, business: Business?): Store? {
        return if (storeId is StoreId.ID && business != null) {
            business.stores?.firstOrNull { it.id == storeId.uuid }
        } else {
            null
        }
    }
}
