package com.landeto.poskit.activation.model

import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.StoreId
import java.io.Serializable

/**
 * Used to store information about a registered business/store combination on a specific device.
 *
 * @param deviceSerial serial of the current device
 * @param businessId BusinessId a specific reference to an object in the belvino ecosystem
 * @param storeId StoreId a specific reference to an object in the belvino ecosystem
 */
data class RegisteredRecordItem(
    val deviceSerial: String,
    val businessId: BusinessId,
    val storeId: StoreId
) : Serializable
