/*
 * Maps each card reader connection state to the visibility and clickability flags of the pairing
 * screen, as extension properties on the sealed state type. Each flag checks the receiver against
 * a fixed set of states, so the whole layout can be derived from one state value. Singleton states
 * are matched with ==, while the three error states carry a message and are matched with is, so
 * any message text counts. A newly added state is shown by the negated checks and hidden by all
 * the others until it is listed.
 */
package com.landeto.poskit.device.presentation.pairing.connection

import com.landeto.poskit.device.presentation.pairing.connection.PairingCardReaderConnectionViewModelDelegate.CardReaderConnectionState

/**
 * True only for the two settled states, Connected and Disconnected; the low battery and restored
 * variants get no primary action.
 */
val CardReaderConnectionState.isPrimaryActionVisible: Boolean
    get() = this == CardReaderConnectionState.Connected
            || this == CardReaderConnectionState.Disconnected

/**
 * Written as an exclusion, so every other state shows the message, including the low battery
 * variants and all errors; for example RestoredLowBattery shows it while Restored does not.
 */
val CardReaderConnectionState.isSecondaryMessageVisible: Boolean
    get() =  !(this == CardReaderConnectionState.Connected
            || this == CardReaderConnectionState.Disconnected
            || this == CardReaderConnectionState.Restored)

/**
 * Also an exclusion: hidden while connecting, updating, after an update restart and when
 * Connected, but shown for Activating, Disconnected, Restored, the low battery variants and
 * errors.
 */
val CardReaderConnectionState.isSecondaryActionTextVisible: Boolean
    get() = !(this == CardReaderConnectionState.ConnectingToLastKnownDevice
            || this == CardReaderConnectionState.Connecting
            || this == CardReaderConnectionState.Connected
            || this == CardReaderConnectionState.FirmwareUpdating
            || this == CardReaderConnectionState.ConfigurationUpdating
            || this == CardReaderConnectionState.KeysUpdating
            || this == CardReaderConnectionState.UpdateRestarted)

/**
 * Covers the connecting and restarting states; the three updating states use the progress bar
 * below instead, so these two sets never overlap.
 */
val CardReaderConnectionState.connectingContainerVisibility: Boolean
    get() = this == CardReaderConnectionState.ConnectingToLastKnownDevice
            || this == CardReaderConnectionState.Activating
            || this == CardReaderConnectionState.Connecting
            || this == CardReaderConnectionState.UpdateRestarted

val CardReaderConnectionState.isUpdateProgressbarVisible: Boolean
    get() = (this == CardReaderConnectionState.FirmwareUpdating
            || this == CardReaderConnectionState.ConfigurationUpdating
            || this == CardReaderConnectionState.KeysUpdating)

/**
 * The battery container, the info button and the info container's clickability all use these same
 * four states, so they change together.
 */
val CardReaderConnectionState.isBatteryContainerVisible: Boolean
    get() = (this == CardReaderConnectionState.Connected
            || this == CardReaderConnectionState.ConnectedLowBattery
            || this == CardReaderConnectionState.Restored
            || this == CardReaderConnectionState.RestoredLowBattery)

val CardReaderConnectionState.isInfoBtnVisible: Boolean
    get() = (this == CardReaderConnectionState.Connected
            || this == CardReaderConnectionState.ConnectedLowBattery
            || this == CardReaderConnectionState.Restored
            || this == CardReaderConnectionState.RestoredLowBattery)

val CardReaderConnectionState.isInfoContainerClickable: Boolean
    get() = (this == CardReaderConnectionState.Connected
            || this == CardReaderConnectionState.ConnectedLowBattery
            || this == CardReaderConnectionState.Restored
            || this == CardReaderConnectionState.RestoredLowBattery)

/**
 * The connected text and connection image use only the full battery Connected and Restored states,
 * so a low battery state hides them while the battery container stays visible.
 */
val CardReaderConnectionState.isConnectedTextVisible: Boolean
    get() = (this == CardReaderConnectionState.Connected
            || this == CardReaderConnectionState.Restored)

val CardReaderConnectionState.isConnectionImageVisible: Boolean
    get() = (this == CardReaderConnectionState.Connected
            || this == CardReaderConnectionState.Restored)

/**
 * Covers both low battery states and Restored, but not Connected.
 */
val CardReaderConnectionState.isDividerVisible: Boolean
    get() = (this == CardReaderConnectionState.ConnectedLowBattery
            || this == CardReaderConnectionState.RestoredLowBattery
            || this == CardReaderConnectionState.Restored)

/**
 * Hidden only for Connecting, ConnectingToLastKnownDevice, Activating and the three updating
 * states; every other state shows the close image, including each error.
 */
val CardReaderConnectionState.isCloseImageVisible: Boolean
    get() = (this == CardReaderConnectionState.Connected
            || this == CardReaderConnectionState.Disconnected
            || this == CardReaderConnectionState.DisconnectedAfterUpdate
            || this == CardReaderConnectionState.ConnectedLowBattery
            || this == CardReaderConnectionState.Restored
            || this == CardReaderConnectionState.RestoredLowBattery
            || this == CardReaderConnectionState.UpdateRestarted
            || this is CardReaderConnectionState.Error
            || this is CardReaderConnectionState.ErrorUpdating
            || this is CardReaderConnectionState.ErrorRegisteringDevice)

/**
 * Only Disconnected offers switching; DisconnectedAfterUpdate does not.
 */
val CardReaderConnectionState.isSwitchCardReaderVisible: Boolean
    get() = this == CardReaderConnectionState.Disconnected

/**
 * Uses the four connected and restored states from the battery check plus the three error states,
 * matched by type.
 */
val CardReaderConnectionState.isHelpIconVisible: Boolean
    get() = (this == CardReaderConnectionState.Connected
            || this == CardReaderConnectionState.ConnectedLowBattery
            || this == CardReaderConnectionState.Restored
            || this == CardReaderConnectionState.RestoredLowBattery
            || this is CardReaderConnectionState.Error
            || this is CardReaderConnectionState.ErrorUpdating
            || this is CardReaderConnectionState.ErrorRegisteringDevice)
