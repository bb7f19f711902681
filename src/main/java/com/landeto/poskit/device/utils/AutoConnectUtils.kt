/*
 * Reads the last connected card reader model from the setting store and checks its MAC address, so
 * both checks treat an empty address as no known device.
 */
package com.landeto.poskit.device.utils

import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.poskit.lastConnectedLcrDevice
import com.landeto.poskit.device.presentation.pairing.search.CardReaderModel
import com.landeto.poskit.util.extensions.isBounded

internal object AutoConnectUtils {
    fun canAutoConnect(settingStore: SettingStore): Boolean {
        // Auto-connect also requires isBounded on the address, and this is checked only after the
        // address is known to be non-empty.
        return with(settingStore.value<CardReaderModel>(lastConnectedLcrDevice).macAddress) {
            length > 0 && isBounded()
        }
    }

    fun haveLastKnownDevice(settingStore: SettingStore): Boolean {
        return settingStore.value<CardReaderModel>(lastConnectedLcrDevice).macAddress.length > 0
    }
}
