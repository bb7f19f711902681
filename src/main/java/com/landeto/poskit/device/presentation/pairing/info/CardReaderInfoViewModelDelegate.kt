package com.landeto.poskit.device.presentation.pairing.info

import androidx.lifecycle.LiveData
import com.landeto.poskit.util.ViewModelDelegate

/**
 * A [ViewModelDelegate] for checking and updating the card reader's configs, firmware and keys.
 */
interface CardReaderInfoViewModelDelegate : ViewModelDelegate {
    /**
     * Config, firmware and keys each expose the same set of values: a ConfigState, a progress
     * string and an enabled flag. This lets each area be driven the same way.
     */
    val configState: LiveData<ConfigState>
    val firmwareState: LiveData<ConfigState>
    val keysState: LiveData<ConfigState>
    val configProgress: LiveData<String>
    val firmwareProgress: LiveData<String>
    val keysProgress: LiveData<String>
    val configEnabled: LiveData<Boolean>
    val firmwareEnabled: LiveData<Boolean>
    val keysEnabled: LiveData<Boolean>

    fun checkVersions()
    fun checkConfigsVersion()
    fun checkFirmwareVersion()
    fun checkKeyVersion()
    fun switchConfigState()
    fun switchFirmwareState()
    fun switchKeysState()
    fun updateConfigs()
    fun updateFirmware()
    fun updateKeys()

    /**
     * State of a config, firmware or keys check or update.
     */
    enum class ConfigState { UPDATE, UPDATING, COMPLETE, UP_TO_DATE, CHECKING, FAILED_CHECKING, FAILED }
}
