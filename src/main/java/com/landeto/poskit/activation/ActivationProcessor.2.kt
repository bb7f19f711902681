package com.landeto.poskit.activation

import co.belvino.api.model.Business
import com.landeto.gdkitx.GDResult
import com.landeto.poskit.business.model.Activation
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.StoreId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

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
