/*
 * Keeps device activation data in a SettingStore under two keys: registeredRecordList holds the
 * (serial, business, store) triples a device was registered with, and currentActivationRecord
 * holds the single triple that is active now. Writers build a RegisteredRecordItem and store it.
 * The lookup methods each reload the whole list, scan it linearly and return on the first matching
 * item, and the three boolean checks also log whether a match was found. The current-activation
 * getters read one field from the stored current record, independent of the registered list.
 */
package com.landeto.poskit.activation

import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.poskit.activation.model.RegisteredRecordItem
import com.landeto.poskit.activation.model.RegisteredRecordList
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.StoreId
import com.landeto.poskit.currentActivationRecord
import com.landeto.poskit.registeredRecordList
import com.landeto.poskit.util.NonCompliantLogMessage

class ActivationRecordStoreImpl(
    val settingStore: SettingStore,
    private val logger: Logger
) : ActivationRecordStore {

    override fun addDeviceToRegisteredList(deviceSerial: String, businessId: BusinessId, storeId: StoreId) {
        // The list is loaded, changed in memory and written back whole, so the addition persists
        // only because update runs after add.
        val registeredList = settingStore._value(registeredRecordList, RegisteredRecordList::class)
        val itemToBeAdd = RegisteredRecordItem(deviceSerial, businessId, storeId)
        registeredList.set.add(itemToBeAdd)
        settingStore.update(registeredRecordList, registeredList)
        logger.log(
            NonCompliantLogMessage(
                LogLevel.DEBUG,
                "Added record to the registeredRecordsList $itemToBeAdd"
            )
        )
    }

    /**
     * Replaces the current record outright and leaves the registered list untouched; registering
     * the device as well needs a separate addDeviceToRegisteredList call.
     */
    override fun updateCurrentActivationRecord(deviceSerial: String, businessId: BusinessId, storeId: StoreId) {
        val currentActivatedRecord  = RegisteredRecordItem(deviceSerial, businessId, storeId)
        settingStore.update(currentActivationRecord, currentActivatedRecord)
        logger.log(
            NonCompliantLogMessage(
                LogLevel.DEBUG,
                "Updated Current activated Record $currentActivatedRecord"
            )
        )
    }

    override fun isDeviceRegisteredToStore(deviceSerial: String, storeId: StoreId): Boolean {
        val registeredList = settingStore._value(registeredRecordList, RegisteredRecordList::class)
        // An empty list skips the loop and falls through to the not-found log and false.
        if(!registeredList.set.isNullOrEmpty()){
            for(registerItem in registeredList.set){
                // Both fields must match in the same item: with a stored item (S1, B1, T1), asking
                // for S1 and T2 returns false even though S1 is registered.
                if(registerItem.deviceSerial == deviceSerial && registerItem.storeId == storeId){
                    logger.log(
                        NonCompliantLogMessage(
                            LogLevel.DEBUG,
                            "Found $deviceSerial registered to store $storeId"
                        )
                    )
                    return true
                }
            }
        }

        logger.log(
            NonCompliantLogMessage(
                LogLevel.DEBUG,
                "Cannot find $deviceSerial registered to store $storeId"
            )
        )
        return false
    }

    override fun isDeviceRegisteredToBusiness(deviceSerial: String, businessId: BusinessId): Boolean {
        val registeredList = settingStore._value(registeredRecordList, RegisteredRecordList::class)
        if(!registeredList.set.isNullOrEmpty()){
            for(registerItem in registeredList.set){
                // Same scan as the store check, but pairing the serial with the business instead
                // of the store.
                if(registerItem.deviceSerial == deviceSerial && registerItem.businessId == businessId){
                    logger.log(
                        NonCompliantLogMessage(
                            LogLevel.DEBUG,
                            "Found $deviceSerial registered to business $businessId"
                        )
                    )
                    return true
                }
            }

        }
        logger.log(
            NonCompliantLogMessage(
                LogLevel.DEBUG,
                "Cannot find $deviceSerial registered to business $businessId"
            )
        )
        return false
    }

    override fun isDeviceRegistered(deviceSerial: String): Boolean {
        val registeredList = settingStore._value(registeredRecordList, RegisteredRecordList::class)
        if(!registeredList.set.isNullOrEmpty()) {
            for (registerItem in registeredList.set) {
                // Only the serial is compared, so any item for this device counts, whatever
                // business or store it names.
                if (registerItem.deviceSerial == deviceSerial) {
                    logger.log(
                        NonCompliantLogMessage(
                            LogLevel.DEBUG,
                            "Found $deviceSerial registered"
                        )
                    )
                    return true
                }
            }
        }
        logger.log(
            NonCompliantLogMessage(
                LogLevel.DEBUG,
                "Cannot find $deviceSerial registered"
            )
        )
        return false
    }

    override fun getBusinessIdForSerial(deviceSerial: String): BusinessId {
        val registeredList = settingStore._value(registeredRecordList, RegisteredRecordList::class)
        if(!registeredList.set.isNullOrEmpty()) {
            for (registerItem in registeredList.set) {
                // If the serial appears under several businesses, the first item in iteration
                // order decides the result.
                if (registerItem.deviceSerial == deviceSerial) {
                    return registerItem.businessId

                }
            }
        }

        // Undefined is the result for an unregistered serial, and also for an empty list.
        return BusinessId.Undefined
    }

    override fun getStoreIdForSerial(deviceSerial: String, businessId: BusinessId): StoreId {
        val registeredList = settingStore._value(registeredRecordList, RegisteredRecordList::class)
        if(!registeredList.set.isNullOrEmpty()){
            for(registerItem in registeredList.set){
                // The business must match too, so a serial registered only under another business
                // yields StoreId.Undefined.
                if(registerItem.deviceSerial == deviceSerial && registerItem.businessId == businessId ){
                    return registerItem.storeId

                }
            }

        }
        return StoreId.Undefined
    }

    override fun getCurrentActivatedSerial(): String {
        // Each getter reloads the current record, so the three values reflect whatever
        // updateCurrentActivationRecord stored last, and are never checked against the registered
        // list.
        return settingStore._value(currentActivationRecord, RegisteredRecordItem::class).deviceSerial
    }

    override fun getCurrentActivatedBusinessId(): BusinessId {
        return settingStore._value(currentActivationRecord, RegisteredRecordItem::class).businessId
    }

    override fun getCurrentActivatedStoreId(): StoreId {
        return settingStore._value(currentActivationRecord, RegisteredRecordItem::class).storeId

    }
}
