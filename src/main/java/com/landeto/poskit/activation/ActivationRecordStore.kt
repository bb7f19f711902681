/*
 * Declares the lookups and writes for device activation: a list of registered serial, business and
 * store triples, and a single currently active triple, each readable by field.
 */
package com.landeto.poskit.activation

import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.StoreId

interface ActivationRecordStore {

    fun getBusinessIdForSerial(deviceSerial: String):BusinessId

    fun getStoreIdForSerial(deviceSerial: String, businessId: BusinessId):StoreId

    fun getCurrentActivatedSerial():String

    fun getCurrentActivatedBusinessId():BusinessId

    fun getCurrentActivatedStoreId():StoreId

    fun isDeviceRegisteredToStore(deviceSerial: String, storeId: StoreId):Boolean

    fun isDeviceRegisteredToBusiness(deviceSerial: String, businessId: BusinessId): Boolean

    fun isDeviceRegistered(deviceSerial: String):Boolean

    /**
     * Adds to the registered list; updateCurrentActivationRecord below instead replaces the one
     * active record.
     */
    fun addDeviceToRegisteredList(deviceSerial: String, businessId: BusinessId, storeId: StoreId)

    fun updateCurrentActivationRecord(deviceSerial: String, businessId: BusinessId, storeId: StoreId)
}
