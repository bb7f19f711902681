package com.landeto.poskit.activation

import co.belvino.api.model.Business
import com.landeto.gdkitx.GDResult
import com.landeto.poskit.business.model.Activation
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.StoreId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Device identity and activation operations. The suspend members must be called from a coroutine
 * or another suspend function. registerDevice is for a device's first registration and takes the
 * whole Activation record, while activateDevice needs only the businessId and storeId. Both return
 * a Business on success or an error in the GDResult.
 */
interface ActivationProcessor {

    /**
     * Get current activated device id
     *
     * @return String
     */
    fun getCurrentActivatedDeviceId(): String

    /**
     * Get current activated businessId
     *
     * @return BusinessId
     */
    fun getCurrentActivatedBusinessId(): BusinessId

    /**
     * Get current StoreId
     *
     * @return StoreId
     */
    fun getCurrentActivatedStoreId(): StoreId

    /**
     * Get device serial
     *
     * @return String
     */
    fun getCurrentActivatedSerial(): String

    /**
     * Check if the device is registered for the given business and store id.
     *
     * @param deviceSerial The device serial.
     * @param businessId The businessId to check.
     * @param storeId The storeId to check.
     * @return Boolean
     */
    suspend fun isDeviceRegistered(
        deviceSerial: String, businessId: BusinessId, storeId: StoreId
    ): Boolean

    /**
     * Call this method to register device for the first time.
     *
     * @param token
     * @param activation
     * @param deviceSerial
     * @return Result with a Business, or an Error.
     */
    suspend fun registerDevice(
        token: String, activation: Activation, deviceSerial: String
    ): GDResult<out Business>

    /**
     * Call this method to activate the device.
     *
     * @param token
     * @param businessId
     * @param storeId
     * @param deviceSerial
     * @return Result with a Business, or an Error.
     */
    suspend fun activateDevice(
        token: String, businessId: BusinessId, storeId: StoreId, deviceSerial: String
    ): GDResult<out Business>
}

fun ActivationProcessor.activateDeviceFlow(
    token: String,
    businessId: BusinessId,
    storeId: StoreId,
    deviceSerial: String): Flow<GDResult<Business>> {
    // Cold flow: activateDevice runs only when the flow is collected, runs again on each
    // collection, and emits exactly one result.
    return flow {
        emit(activateDevice(token, businessId,  storeId, deviceSerial))
    }
}

fun ActivationProcessor.registerDeviceFlow(
    token: String,
    activation: Activation,
    deviceSerial: String
): Flow<GDResult<Business>> {
    // Same single-emission cold flow; registerDevice runs once per collection.
    return flow {
        emit(registerDevice(token, activation, deviceSerial))
    }
}
