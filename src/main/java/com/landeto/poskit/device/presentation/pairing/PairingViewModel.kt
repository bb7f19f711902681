/*
 * Runs the card reader pairing dialog: it picks the screen to show, walks the user through
 * permission, Bluetooth and location checks, then starts discovery, reconnects a stored reader, or
 * restores a reader that is already connected. Screen changes go into a LiveData, while one-shot
 * requests (permission prompt, Bluetooth enable, open dialog, dismiss, error text) go through
 * single-slot channels exposed as flows. Reader search, connection and device-info work is handed
 * to three delegates, whose interfaces this class re-exports by delegation. The connection
 * delegate's state drives what the primary and secondary connection buttons do and whether the
 * dialog can be cancelled.
 */
package com.landeto.poskit.device.presentation.pairing

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.poskit.analytics.AnalyticService
import com.landeto.poskit.analytics.Event
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.device.bbpos.bluetooth.BTPosDevice
import com.landeto.poskit.device.bbpos.bluetooth.BTPosDeviceImpl
import com.landeto.poskit.device.bbpos.model.BBDeviceInfo
import com.landeto.poskit.device.listeners.DeviceUpdateListener
import com.landeto.poskit.device.presentation.pairing.connection.PairingCardReaderConnectionViewModelDelegate
import com.landeto.poskit.device.presentation.pairing.connection.PairingCardReaderConnectionViewModelDelegate.CardReaderConnectionState
import com.landeto.poskit.device.presentation.pairing.connection.PairingCardReaderConnectionViewModelDelegateImpl
import com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegate
import com.landeto.poskit.device.presentation.pairing.search.CardReaderModel
import com.landeto.poskit.device.presentation.pairing.search.CardReaderUi
import com.landeto.poskit.device.presentation.pairing.search.PairingCardReaderListViewModelDelegate
import com.landeto.poskit.device.presentation.pairing.search.PairingCardReaderListViewModelDelegateImpl
import com.landeto.poskit.device.utils.AutoConnectUtils
import com.landeto.poskit.lastConnectedLcrDevice
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.provider.ErrorMessageProvider
import com.landeto.poskit.support.SupportService
import com.landeto.poskit.util.extensions.isBounded
import com.landeto.poskit.util.extensions.isGpsEnabled
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Exceptions from coroutines started with coroutineExceptionHandler() become user-facing text on
 * errorFlow; the two lifecycle-aware delegates are cleared together in onCleared.
 */
internal class PairingViewModel(
    application: Application,
    private val bluetoothAdapter: BluetoothAdapter?,
    internal val errorMessageProvider: ErrorMessageProvider,
    private val deviceInterface: DeviceInterface,
    private val cardReaderListDelegate: PairingCardReaderListViewModelDelegateImpl,
    private val cardReaderConnectionDelegate: PairingCardReaderConnectionViewModelDelegateImpl,
    private val analyticService: AnalyticService,
    private val supportService: SupportService,
    private val cardReaderInfoViewModelDelegate: CardReaderInfoViewModelDelegate,
    private val settingStore: SettingStore,
    private val logger: Logger,
) : AndroidViewModel(application),
    CardReaderInfoViewModelDelegate by cardReaderInfoViewModelDelegate,
    PairingCardReaderListViewModelDelegate by cardReaderListDelegate,
    PairingCardReaderConnectionViewModelDelegate by cardReaderConnectionDelegate {

    /**
     * Capacity 1 lets one request wait until the UI collects it; while one is waiting, a further
     * send suspends and a further trySend is dropped.
     */
    private val _requestPermissionsEvent = Channel<Array<String>>(capacity = 1)

    private val _requestBluetoothEnableEvent = Channel<Unit>(capacity = 1)

    /**
     * receiveAsFlow hands each event to a single collector, so a value is consumed once even if
     * several screens collect the flow.
     */
    val requestBluetoothEnableEvent: Flow<Unit> = _requestBluetoothEnableEvent.receiveAsFlow()
    val requestPermissionsEvent: Flow<Array<String>> = _requestPermissionsEvent.receiveAsFlow()

    private val _openPairingDialog = Channel<Unit>(capacity = 1)
    val openPairingDialog: Flow<Unit> = _openPairingDialog.receiveAsFlow()

    private val _dismiss = Channel<Unit>(capacity = 1)
    val dismissEvent: Flow<Unit> = _dismiss.receiveAsFlow()

    private val _screenState = MutableLiveData<ScreenState>()
    /**
     * Observers are not re-notified when the same state is set twice in a row; code inside this
     * class reads the unfiltered _screenState.value.
     */
    val screenState: LiveData<ScreenState> = _screenState.distinctUntilChanged()

    /**
     * Starts true so the dialog can be closed before any connection state arrives; init then keeps
     * it in step with the connection delegate.
     */
    private val _isCancelable = MutableLiveData(true)
    val isCancelable: LiveData<Boolean>
        get() = _isCancelable

    private val _launchSettings = LiveEvent<Boolean>()
    val launchSettings: LiveEvent<Boolean>
        get() = _launchSettings

    private val _launchGPSSettings = LiveEvent<Boolean>()
    val launchGPSSettings: LiveEvent<Boolean>
        get() = _launchGPSSettings

    /**
     * postValue lets any thread call this; the value reaches observers later on the main thread.
     */
    fun launchVideo(){
        _launchVideo.postValue(true)
    }

    private val _launchVideo = LiveEvent<Boolean>()
    val launchVideo: LiveEvent<Boolean>
        get() = _launchVideo

    /**
     * Holds at most one pending message; errorFlow's getter builds a new merged flow on every
     * access, combining the list delegate's errors with the ones produced here.
     */
    internal val errorChannel = Channel<String>(1)
    val errorFlow: Flow<String>
        get() = merge(cardReaderListDelegate.errorFlow, errorChannel.receiveAsFlow())

    /**
     * Set by selectCardReader and required by connect, which throws while it is still empty.
     */
    private val _selectedPosDevice = MutableLiveData<PosDevice>()
    val posDevice: LiveData<PosDevice> = _selectedPosDevice

    private val _deviceInfo = MutableLiveData<BBDeviceInfo>()
    val deviceInfo: LiveData<BBDeviceInfo> = _deviceInfo

    /**
     * Each value is one page of the pairing dialog; changeScreenState reports an impression for
     * six of them.
     */
    enum class ScreenState {
        FIRST_TIME_CONNECTION,
        CARD_READER_TURN_ON,
        BLUETOOTH_OFF,
        BLUETOOTH_NO_PERMISSION,
        CARD_READER_SEARCH,
        CARD_READER_CONNECTION,
        DEVICE_INFORMATION,
        CARD_READER_KEY_UPDATES,
        CARD_READER_PAIRING,
        LOCATION_OFF,
        LOCATION_NO_PERMISSION
    }

    /**
     * Order matters: the impression is reported and the open-dialog event is queued before any
     * screen is chosen. On a fresh channel, trySend always finds room. Example: no registered
     * serials but a stored last device skips the first-time screen and runs the setup checks.
     */
    init {
        analyticService.report(Event.Impression.SelectCardReader)
        _openPairingDialog.trySend(Unit)
        val haveLastKnownDevice = AutoConnectUtils.haveLastKnownDevice(settingStore)
        if (deviceInterface.registeredLCRDeviceSerials().isEmpty() && !haveLastKnownDevice) {
            _screenState.value = ScreenState.FIRST_TIME_CONNECTION
        } else {
            launchSetUpInternal()
        }
        // the dialog is cancelable only while connecting or activating
        cardReaderConnectionDelegate.cardReaderConnectionState.asFlow()
            .map { state ->
                state is CardReaderConnectionState.Connecting || state is CardReaderConnectionState.Activating
            }
            .onEach { _isCancelable.value = it }
            .launchIn(viewModelScope)
    }

    /**
     * Forwards clearing to the list and connection delegates so they can stop their own work.
     */
    public override fun onCleared() {
        cardReaderListDelegate.onCleared()
        cardReaderConnectionDelegate.onCleared()
    }

    /**
     * The analytics event depends on the current screen; screens not listed report nothing, but
     * help always opens.
     */
    fun openHelp() {
        when (_screenState.value) {
            ScreenState.LOCATION_NO_PERMISSION -> analyticService.report(Event.Click.HelpLocationNoPermission)
            ScreenState.LOCATION_OFF -> analyticService.report(Event.Click.HelpLocationOff)
            ScreenState.CARD_READER_CONNECTION -> analyticService.report(Event.Click.HelpCardReaderConnection)
            ScreenState.CARD_READER_PAIRING -> analyticService.report(Event.Click.HelpPairing)
            ScreenState.BLUETOOTH_OFF -> analyticService.report(Event.Click.HelpBluetoothOff)
            ScreenState.BLUETOOTH_NO_PERMISSION -> analyticService.report(Event.Click.HelpBluetoothNoPermission)
            ScreenState.CARD_READER_SEARCH -> analyticService.report(Event.Click.HelpCardReaderSearch)
            else -> {}
        }
        supportService.openCardReaderHelp()
    }

    /**
     * postValue, so the switch back to the connection screen happens asynchronously on the main
     * thread.
     */
    fun backToConnectionScreen() {
        _screenState.postValue(ScreenState.CARD_READER_CONNECTION)
    }

    /**
     * Discovery is stopped before the reconnect starts. If the device interface reports no
     * connected devices, the stored reader is reconnected; otherwise the existing connection is
     * restored. Exceptions thrown inside, including from building the stored device, go to the
     * handler and surface on errorFlow.
     */
    private fun connectLastKnownDevice() {
        viewModelScope.launch(coroutineExceptionHandler()) {
            cardReaderListDelegate.stopDiscovery()

            val connectedStates = deviceInterface.connectedDevices()

            _screenState.value = ScreenState.CARD_READER_CONNECTION

            if (connectedStates.isEmpty()) {
                cardReaderConnectionDelegate.connectToLastKnowDevice(getPosDeviceToReconnect())
            } else {
                cardReaderConnectionDelegate.restoreConnectedDevice()
            }
        }
    }

    /**
     * Rebuilds a device from the stored model: the serial number goes into the info map under
     * "serialNumber", and the MAC address is turned into a remote Bluetooth device.
     * getRemoteDevice throws IllegalArgumentException for a malformed address.
     */
    private fun getPosDeviceToReconnect(): PosDevice {
        val lastDevice: CardReaderModel = settingStore.value(lastConnectedLcrDevice)
        val deviceInfo = mapOf("serialNumber" to lastDevice.serialNumber)

        val remoteDevice = BluetoothAdapter.getDefaultAdapter()
            .getRemoteDevice(lastDevice.macAddress)

        val info = BBDeviceInfo(deviceInfo)
        return BTPosDeviceImpl(remoteDevice, info)
    }

    /**
     * The click is reported even when ignored. A selection is dropped while the connection screen
     * is showing. A Bluetooth device whose address passes isBounded connects at once; any other
     * device goes to the pairing screen, and connectChipper continues from there.
     */
    fun selectCardReader(cardReaderUi: CardReaderUi) {
        analyticService.report(Event.Click.SelectCardReader)
        if (_screenState.value == ScreenState.CARD_READER_CONNECTION) return
        _selectedPosDevice.value = cardReaderUi.posDevice
        cardReaderListDelegate.stopDiscovery()
        if (cardReaderUi.posDevice is BTPosDevice) {
            val device = cardReaderUi.posDevice as BTPosDevice
            if (device.bTDevice.address.isBounded()) {
                connect()
            } else {
                changeScreenState(ScreenState.CARD_READER_PAIRING)
            }
        } else {
            changeScreenState(ScreenState.CARD_READER_PAIRING)
        }
    }

    /**
     * Continues from the pairing screen with the device chosen in selectCardReader.
     */
    fun connectChipper() {
        analyticService.report(Event.Click.ChipperPasskeyContinue)
        connect()
    }

    /**
     * The screen switches before the delegate is called, so the connection page shows from the
     * start. Throws if no device has been selected yet.
     */
    fun connect() {
        _screenState.value = ScreenState.CARD_READER_CONNECTION
        cardReaderConnectionDelegate.connect(_selectedPosDevice.value ?: throw Exception("PosDevice is null"))
    }

    /**
     * Only two states act: Connected closes the dialog and Disconnected reconnects. Every other
     * state, and null before the delegate has emitted anything, does nothing.
     */
    fun cardReaderConnectionPrimaryActionClick() {
        when (cardReaderConnectionDelegate.cardReaderConnectionState.value) {
            CardReaderConnectionState.Connected -> {
                analyticService.report(Event.Click.DeviceConnected)
                dismiss()
            }

            CardReaderConnectionState.Disconnected -> {
                cardReaderConnectionDelegate.reconnect()
                analyticService.report(Event.Click.ConnectDevice)
            }

            CardReaderConnectionState.Activating -> {}
            CardReaderConnectionState.Connecting -> {}
            CardReaderConnectionState.ConfigurationUpdating -> {}
            CardReaderConnectionState.ConnectedLowBattery -> {}
            CardReaderConnectionState.ConnectingToLastKnownDevice -> {}
            is CardReaderConnectionState.Error -> {}
            is CardReaderConnectionState.ErrorRegisteringDevice -> {}
            is CardReaderConnectionState.ErrorUpdating -> {}
            CardReaderConnectionState.FirmwareUpdating -> {}
            CardReaderConnectionState.KeysUpdating -> {}
            CardReaderConnectionState.Restored -> {}
            CardReaderConnectionState.RestoredLowBattery -> {}
            CardReaderConnectionState.UpdateRestarted -> {}
            CardReaderConnectionState.DisconnectedAfterUpdate -> {}
            null -> {}
        }
    }

    /**
     * Error and DisconnectedAfterUpdate retry, the two low-battery states and Restored disconnect,
     * ErrorUpdating restarts the update, null does nothing, and the remaining states close the
     * dialog. Example: a tap while Connecting dismisses first, then reports CancelConnecting.
     */
    fun cardReaderConnectionSecondaryActionClick() {
        when (cardReaderConnectionDelegate.cardReaderConnectionState.value) {
            is CardReaderConnectionState.Error,
            CardReaderConnectionState.DisconnectedAfterUpdate -> {
                analyticService.report(Event.Click.CardConnectionTryAgain)
                cardReaderConnectionDelegate.reconnect()
            }

            CardReaderConnectionState.ConnectingToLastKnownDevice -> dismiss()
            CardReaderConnectionState.Connected -> dismiss()
            CardReaderConnectionState.Connecting -> {
                dismiss()
                analyticService.report(Event.Click.CancelConnecting)
            }

            CardReaderConnectionState.Activating -> {
                dismiss()
                analyticService.report(Event.Click.CancelActivation)
            }

            CardReaderConnectionState.ConfigurationUpdating -> dismiss()
            CardReaderConnectionState.ConnectedLowBattery -> {
                analyticService.report(Event.Click.DisconnectBatteryLevel)
                cardReaderConnectionDelegate.disconnect()
            }

            CardReaderConnectionState.Disconnected -> dismiss()
            is CardReaderConnectionState.ErrorRegisteringDevice -> dismiss()
            is CardReaderConnectionState.ErrorUpdating -> cardReaderConnectionDelegate.restartUpdating()
            CardReaderConnectionState.FirmwareUpdating -> dismiss()
            CardReaderConnectionState.KeysUpdating -> dismiss()
            CardReaderConnectionState.Restored -> cardReaderConnectionDelegate.disconnect()
            CardReaderConnectionState.RestoredLowBattery -> {
                analyticService.report(Event.Click.DisconnectBatteryLevel)
                cardReaderConnectionDelegate.disconnect()
            }

            CardReaderConnectionState.UpdateRestarted -> dismiss()
            null -> {}
        }
    }

    /**
     * Any false value means a denial and shows the no-permission screen for the platform:
     * Bluetooth on API 31 and above, location below. An empty map has no false values, so it goes
     * on to the Bluetooth check.
     */
    fun handlePermissionResult(permissions: Map<String, Boolean>) {
        if (permissions.values.any { !it }) {
            changeScreenState(
                if (Build.VERSION.SDK_INT >= 31) ScreenState.BLUETOOTH_NO_PERMISSION else ScreenState.LOCATION_NO_PERMISSION
            )
        } else {
            checkBluetoothEnabled()
        }
    }

    /**
     * The screen is switched before the prompt is requested, so denying the prompt leaves the
     * matching no-permission page in place. send suspends if an earlier request is still waiting.
     */
    fun requestPermissions() {
        viewModelScope.launch {
            if (Build.VERSION.SDK_INT >= 31) {
                changeScreenState(ScreenState.BLUETOOTH_NO_PERMISSION)
                _requestPermissionsEvent.send(PERMISSIONS_ANDROID_12)
            } else {
                changeScreenState(ScreenState.LOCATION_NO_PERMISSION)
                _requestPermissionsEvent.send(PERMISSIONS)
            }
        }
    }

    /**
     * Shows the Bluetooth-off page, then asks the UI to show the system enable prompt.
     */
    fun requestEnableBluetooth() {
        viewModelScope.launch {
            changeScreenState(ScreenState.BLUETOOTH_OFF)
            _requestBluetoothEnableEvent.send(Unit)
            analyticService.report(Event.Click.BluetoothOffSettings)
        }
    }

    /**
     * The last check in the chain started by checkBluetoothEnabled; only a positive GPS check
     * leads to startConnectingFlow.
     */
    fun checkGpsEnabled() {
        val context = getApplication<Application>().applicationContext
        if (context.isGpsEnabled()) {
            startConnectingFlow()
        } else {
            changeScreenState(ScreenState.LOCATION_OFF)
        }
    }

    /**
     * Checks Bluetooth first and location second, the reverse of launchSetUpInternal.
     */
    fun checkBluetoothEnabled() {
        if (isBluetoothDisabled()) {
            changeScreenState(ScreenState.BLUETOOTH_OFF)
        } else {
            checkGpsEnabled()
        }
    }

    fun dismissByUser() {
        analyticService.report(Event.Click.PaymentsFlowCloseScreen)
        dismiss()
    }

    /**
     * trySend drops the request if an earlier dismiss has not been collected yet.
     */
    fun dismiss() {
        _dismiss.trySend(Unit)
    }

    fun passkeyCancel() {
        _dismiss.trySend(Unit)
        analyticService.report(Event.Click.ChipperPasskeyCancel)
    }

    fun setupCardReaderCancel() {
        analyticService.report(Event.Click.TurnOnCardReaderCancel)
        _dismiss.trySend(Unit)
    }

    /**
     * Discovery is stopped first so a restart never overlaps a running search. No connected
     * devices means the search screen and a fresh discovery; otherwise the existing connection is
     * restored. The Disconnected check runs after either branch, against whatever state the
     * delegate holds then.
     */
    fun startConnectingFlow() {
        viewModelScope.launch(coroutineExceptionHandler()) {
            cardReaderListDelegate.stopDiscovery()

            val connectedStates = deviceInterface.connectedDevices()

            if (connectedStates.isEmpty()) {
                _screenState.value = ScreenState.CARD_READER_SEARCH
                cardReaderListDelegate.startDiscovery()
            } else {
                _screenState.value = ScreenState.CARD_READER_CONNECTION
                cardReaderConnectionDelegate.restoreConnectedDevice()
            }

            if (cardReaderConnectionDelegate.cardReaderConnectionState.value == CardReaderConnectionState.Disconnected) {
                analyticService.report(Event.Click.SwitchDevice)
            }
        }
    }

    /**
     * Posts a one-shot request for the UI to open the system location settings.
     */
    fun launchGpsSettings() {
        _launchGPSSettings.postValue(true)
        analyticService.report(Event.Click.GPSSettings)
    }

    /**
     * Sets the state directly, so no impression is reported; this click leads to the key-updates
     * page, not the device-information page.
     */
    fun onDeviceInfoClick() {
        _screenState.value = ScreenState.CARD_READER_KEY_UPDATES
    }

    fun launchDeviceInfo() {
        _screenState.value = ScreenState.DEVICE_INFORMATION
    }

    /**
     * Posts a one-shot request for the UI to open the Bluetooth settings.
     */
    fun launchSettings() {
        _launchSettings.postValue(true)
        analyticService.report(Event.Click.BluetoothSettings)
    }

    fun launchActivationHelp() {
        analyticService.report(Event.Click.HelpActivation)
        supportService.openActivationDiscoveryHelp()
    }

    fun launchSetupInfoHelp() {
        supportService.openSelectPaymentMethodHelp()
    }

    fun launchLearnMore() {
        supportService.openActivationDiscoveryLearnMore()
    }

    /**
     * Sets the state directly, bypassing changeScreenState, so the TurnOnCardReader impression is
     * not reported here.
     */
    fun launchSetupInfo() {
        analyticService.report(Event.Click.TurnOnCardReaderContinue)
        _screenState.value = ScreenState.CARD_READER_TURN_ON
    }

    fun launchSetUp() {
        analyticService.report(Event.Click.SetUpCardReader)
        launchSetUpInternal()
    }

    /**
     * The first matching branch wins, so a missing permission hides every later problem. Example:
     * API 33 with Bluetooth permissions granted and GPS off fails the first condition and the
     * second (SDK above 31), then stops at LOCATION_OFF. With all checks passing, a stored reader
     * that AutoConnectUtils accepts is reconnected; otherwise discovery starts.
     */
    private fun launchSetUpInternal() {
        when {
            Build.VERSION.SDK_INT >= 31 && isBtPermissionDenied() ->
                changeScreenState(ScreenState.BLUETOOTH_NO_PERMISSION)

            Build.VERSION.SDK_INT <= 31 && isPermissionsDenied() ->
                changeScreenState(ScreenState.LOCATION_NO_PERMISSION)

            !getApplication<Application>().isGpsEnabled() -> changeScreenState(ScreenState.LOCATION_OFF)

            isBluetoothDisabled() -> changeScreenState(ScreenState.BLUETOOTH_OFF)

            AutoConnectUtils.canAutoConnect(settingStore) -> connectLastKnownDevice()

            else -> startConnectingFlow()
        }
    }

    /**
     * Cached info is posted at once; otherwise a fetch is started, and when it finishes the info
     * is read again and posted, which may still be null. Fetch errors are only logged, so
     * deviceInfo keeps its previous value.
     */
    fun loadDeviceInfo() {
        val deviceInfo = deviceInterface.getDeviceInfo()

        logger.log(GdprCompliantLogMessage( LogLevel.DEBUG, "loadDeviceInfo: deviceInfo == null = ${deviceInfo == null}"))

        if (deviceInfo != null) {
            _deviceInfo.postValue(deviceInfo)
        } else {
            this@PairingViewModel.deviceInterface.fetchDeviceInfo(object : DeviceUpdateListener {
                override fun onDeviceInfoUpdated(posDevice: PosDevice) {
                    _deviceInfo.postValue(this@PairingViewModel.deviceInterface.getDeviceInfo())
                }

                override fun onError(error: PoskitError) {
                    logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Error while trying to find device details:$error"))
                }
            })
        }
    }

    /**
     * True when any permission in the legacy set is not granted.
     */
    private fun isPermissionsDenied() =
        PERMISSIONS.any {
            ContextCompat.checkSelfPermission(getApplication(), it) != PackageManager.PERMISSION_GRANTED
        }

    /**
     * True when any permission in the API 31+ set is not granted.
     */
    private fun isBtPermissionDenied() = PERMISSIONS_ANDROID_12
        .any { ContextCompat.checkSelfPermission(getApplication(), it) != PackageManager.PERMISSION_GRANTED }

    /**
     * A null adapter counts as enabled, so the checks move on instead of showing the Bluetooth-off
     * page.
     */
    private fun isBluetoothDisabled() = bluetoothAdapter != null && !bluetoothAdapter.isEnabled

    /**
     * Sets the value synchronously, so callers must be on the main thread, and reports an
     * impression for the six states with a dedicated event.
     */
    private fun changeScreenState(newState: ScreenState) {
        _screenState.value = newState
        when (newState) {
            ScreenState.BLUETOOTH_NO_PERMISSION ->
                analyticService.report(Event.Impression.BluetoothConnection)

            ScreenState.BLUETOOTH_OFF ->
                analyticService.report(Event.Impression.BluetoothConnectionOff)

            ScreenState.CARD_READER_PAIRING ->
                analyticService.report(Event.Impression.ChipperPasskey)

            ScreenState.LOCATION_NO_PERMISSION ->
                analyticService.report(Event.Impression.LocationConnection)

            ScreenState.LOCATION_OFF ->
                analyticService.report(Event.Impression.LocationConnectionOff)

            ScreenState.CARD_READER_TURN_ON ->
                analyticService.report(Event.Impression.TurnOnCardReader)

            else -> {}
        }
    }

    /**
     * Turns any uncaught coroutine exception into a localized message on errorChannel; trySend
     * drops it if an earlier message is still waiting.
     */
    private fun coroutineExceptionHandler(): CoroutineExceptionHandler {
        return object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                errorChannel.trySend(errorMessageProvider.getLocalizedMessage(exception))
            }
        }
    }

    /**
     * Legacy Bluetooth plus fine location for older platforms; scan, connect and fine location for
     * API 31 and above.
     */
    companion object {
        private val PERMISSIONS = arrayOf(
            Manifest.permission.BLUETOOTH,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        private val PERMISSIONS_ANDROID_12 = arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }
}
