/*
 * Declares the contract for the card reader pairing connection screen: one LiveData per displayed
 * value or visibility flag, plus the sealed set of connection states. The Boolean extension
 * properties on CardReaderConnectionState each compute one such flag from a state value. Every
 * member is read-only LiveData, so this interface offers observers no way to change the values.
 */
package com.landeto.poskit.device.presentation.pairing.connection

import androidx.lifecycle.LiveData
import com.landeto.poskit.util.ViewModelDelegate

interface PairingCardReaderConnectionViewModelDelegate : ViewModelDelegate {

    val cardReaderName: LiveData<String>
    val cardReaderIcon: LiveData<Int>
    val primaryActionResourceId: LiveData<Int>
    val secondaryActionResourceId: LiveData<Int>
    val secondaryMessageResourceId: LiveData<Int>
    val connectingContainerVisibility: LiveData<Boolean>
    val primaryActionVisibility: LiveData<Boolean>
    val secondaryMessageVisibility: LiveData<Boolean>
    val secondaryActionTextVisibility: LiveData<Boolean>
    val updateProgressbarVisibility: LiveData<Boolean>
    /**
     * Progress is exposed twice, as a raw Int and as a formatted String, so the view does not have
     * to format it.
     */
    val updateProgressbarProgress: LiveData<Int>
    val updateProgressbarProgressFormatted: LiveData<String>
    val batteryContainerVisibility: LiveData<Boolean>
    val cardReaderBatteryLevel: LiveData<Int>
    val isCharging: LiveData<Boolean>
    val infoBtnVisibility: LiveData<Boolean>
    val infoContainerClickable: LiveData<Boolean>
    val connectedTextVisibility: LiveData<Boolean>
    val connectionImageVisibility: LiveData<Boolean>
    val dividerVisibility: LiveData<Boolean>
    val closeImageVisibility: LiveData<Boolean>
    val switchCardReaderVisibility: LiveData<Boolean>
    val helpIconVisibility: LiveData<Boolean>
    val cardReaderNumber: LiveData<String>

    /**
     * Most states are singleton objects compared by identity. The three error states are data
     * classes carrying an error string, so two errors are equal only when their messages match;
     * this is why the extension checks test them with is.
     */
    sealed class CardReaderConnectionState {
        object Connecting : CardReaderConnectionState()
        object ConnectingToLastKnownDevice : CardReaderConnectionState()
        object Activating : CardReaderConnectionState()
        object Connected : CardReaderConnectionState()
        object Restored : CardReaderConnectionState()
        object FirmwareUpdating : CardReaderConnectionState()
        object ConfigurationUpdating : CardReaderConnectionState()
        object KeysUpdating : CardReaderConnectionState()
        object RestoredLowBattery : CardReaderConnectionState()
        data class Error(val error: String) : CardReaderConnectionState()
        data class ErrorUpdating(val error: String) : CardReaderConnectionState()
        data class ErrorRegisteringDevice(val error: String) : CardReaderConnectionState()
        object UpdateRestarted : CardReaderConnectionState()
        object Disconnected : CardReaderConnectionState()
        object DisconnectedAfterUpdate : CardReaderConnectionState()
        object ConnectedLowBattery : CardReaderConnectionState()
    }


}
