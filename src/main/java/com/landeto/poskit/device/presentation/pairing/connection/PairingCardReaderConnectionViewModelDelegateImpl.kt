/*
 * Drives a card-reader pairing screen: it connects, reconnects or disconnects a reader through the
 * injected use cases, then walks a connected reader through device info, a two-second pause, OTA
 * version lookup, firmware, key and config updates, and activation. Each step is published as a
 * CardReaderConnectionState. Two mutable LiveData sources, the current reader and the connection
 * state, hold the shared state, and every other exposed LiveData is mapped from one of them. A
 * flow started in init recomputes the string resource ids whenever either source changes. All
 * coroutines run in one supervisor scope on the main dispatcher, which onCleared cancels.
 */
package com.landeto.poskit.device.presentation.pairing.connection

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.R
import com.landeto.poskit.analytics.AnalyticService
import com.landeto.poskit.analytics.Event
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.device.bbpos.bluetooth.BTPosDevice
import com.landeto.poskit.device.bbpos.bluetooth.isConfigUpdateRequired
import com.landeto.poskit.device.bbpos.bluetooth.isFirmwareUpdateRequired
import com.landeto.poskit.device.bbpos.bluetooth.isKeyLoadingRequired
import com.landeto.poskit.device.presentation.pairing.connection.PairingCardReaderConnectionViewModelDelegate.CardReaderConnectionState
import com.landeto.poskit.device.usecase.ConnectDeviceUseCase
import com.landeto.poskit.device.usecase.ConnectLastKnownDeviceUseCase
import com.landeto.poskit.device.usecase.DeviceActivationUseCase
import com.landeto.poskit.device.usecase.DisconnectDeviceUseCase
import com.landeto.poskit.device.usecase.FetchDeviceInfoUseCase
import com.landeto.poskit.device.usecase.FetchOTAVersionsUseCase
import com.landeto.poskit.device.usecase.UpdateConfigurationsUseCase
import com.landeto.poskit.device.usecase.UpdateFirmwareUseCase
import com.landeto.poskit.device.usecase.UpdateKeysUseCase
import com.landeto.poskit.device.usecase.WaitingForConnectionChangedUseCase
import com.landeto.poskit.device.usecase.WaitingForDeviceIdleUseCase
import com.landeto.poskit.device.utils.DeviceActivationResult
import com.landeto.poskit.device.utils.DeviceConnectionResult
import com.landeto.poskit.device.utils.DeviceUpdateResult
import com.landeto.poskit.device.utils.OTAVersionsResult
import com.landeto.poskit.device.utils.OtaStatusResult
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.provider.ErrorMessageProvider
import com.landeto.poskit.util.NonCompliantLogMessage
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * Implementation of the [PairingCardReaderConnectionViewModelDelegate].
 */
@Suppress("LongParameterList")
class PairingCardReaderConnectionViewModelDelegateImpl(
    private val app: Application,
    private val deviceInterface: DeviceInterface,
    private val errorMessageProvider: ErrorMessageProvider,
    private val connectDeviceUseCase: ConnectDeviceUseCase,
    private val connectLastKnownDeviceUseCase: ConnectLastKnownDeviceUseCase,
    private val disconnectDeviceUseCase: DisconnectDeviceUseCase,
    private val fetchDeviceInfoUseCase: FetchDeviceInfoUseCase,
    private val fetchOTAVersionsUseCase: FetchOTAVersionsUseCase,
    private val deviceActivationUseCase: DeviceActivationUseCase,
    private val updateConfigurationsUseCase: UpdateConfigurationsUseCase,
    private val updateFirmwareUseCase: UpdateFirmwareUseCase,
    private val updateKeysUseCase: UpdateKeysUseCase,
    private val waitingForConnectionChangedUseCase: WaitingForConnectionChangedUseCase,
    private val waitingForDeviceIdleUseCase: WaitingForDeviceIdleUseCase,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    private val analyticService: AnalyticService,
    private val logger: Logger
) : PairingCardReaderConnectionViewModelDelegate {

    /**
     * The current reader, written by connect, the restore path and each successful device-info
     * fetch; the name, serial, battery, charging and icon LiveData all derive from it and stay
     * empty until it first holds a value.
     */
    internal val cardReader = MutableLiveData<PosDevice>()
    private val _cardReaderConnectionState = MutableLiveData<CardReaderConnectionState>()
    /**
     * The init flow reads this property once when it starts, so assigning a different LiveData
     * here later changes what callers see but not what drives updateStrResourceIds.
     */
    var cardReaderConnectionState: LiveData<CardReaderConnectionState> = _cardReaderConnectionState

    /**
     * The device itself is ignored; this only turns the first reader value into the same localized
     * label, so the name appears once a reader has been set.
     */
    override val cardReaderName: LiveData<String> = cardReader.map {
        app.getString(R.string.card_reader)
    }

    override val cardReaderNumber: LiveData<String> = cardReader.map(SerialNumberFunction()::apply)

    /**
     * Battery shown as a whole percentage clamped to 0..100 by getBatteryPercentage, for example
     * 99.6 becomes 100.
     */
    override val cardReaderBatteryLevel: LiveData<Int> = cardReader.map { it.getBatteryPercentage() }

    override val isCharging: LiveData<Boolean> = cardReader.map(IsChargingFunction()::apply)

    private val _primaryActionResourceId = MutableLiveData<Int>()
    override val primaryActionResourceId: LiveData<Int> = _primaryActionResourceId

    /**
     * Starts at 0 so the progress bar and its formatted text have a value before any update runs;
     * resetProgress returns it to 0 before each firmware, key or config step.
     */
    private val _updateProgressbarProgress = MutableLiveData(0)

    override val updateProgressbarProgress: LiveData<Int> = _updateProgressbarProgress

    /**
     * Re-derived from the raw progress value through BatteryPercentFunction every time
     * updateProgress posts a new number.
     */
    override val updateProgressbarProgressFormatted: LiveData<String> =
        _updateProgressbarProgress.map(BatteryPercentFunction()::apply)

    /**
     * Each visibility flag below is recomputed from the connection state alone, through its own
     * mapping function, whenever that state changes.
     */
    override val primaryActionVisibility: LiveData<Boolean> =
        _cardReaderConnectionState.map(PrimaryActionVisibleFunction()::apply)

    private val _secondaryActionResourceId = MutableLiveData<Int>()
    override val secondaryActionResourceId: LiveData<Int> = _secondaryActionResourceId

    override val secondaryActionTextVisibility: LiveData<Boolean> =
        _cardReaderConnectionState.map(SecondaryActionTextVisibleFunction()::apply)

    private val _secondaryMessageResourceId = MutableLiveData<Int>()
    override val secondaryMessageResourceId: LiveData<Int> = _secondaryMessageResourceId

    override val secondaryMessageVisibility: LiveData<Boolean> =
        _cardReaderConnectionState.map(SecondaryMessageVisibleFunction()::apply)

    override val connectingContainerVisibility: LiveData<Boolean> =
        _cardReaderConnectionState.map(ConnectingContainerVisibilityFunction()::apply)

    override val updateProgressbarVisibility: LiveData<Boolean> =
        _cardReaderConnectionState.map(UpdateProgressbarVisibleFunction()::apply)

    override val batteryContainerVisibility: LiveData<Boolean> =
        _cardReaderConnectionState.map(BatteryContainerVisibleFunction()::apply)

    override val infoBtnVisibility: LiveData<Boolean> =
        _cardReaderConnectionState.map(InfoBtnVisibleFunction()::apply)

    override val connectedTextVisibility: LiveData<Boolean> =
        _cardReaderConnectionState.map(ConnectedTextVisibleFunction()::apply)

    override val connectionImageVisibility: LiveData<Boolean> =
        _cardReaderConnectionState.map(ConnectionImageVisibleFunction()::apply)

    override val dividerVisibility: LiveData<Boolean> =
        _cardReaderConnectionState.map(DividerVisibleFunction()::apply)

    override val closeImageVisibility: LiveData<Boolean> =
        _cardReaderConnectionState.map(CloseImageVisibleFunction()::apply)

    override val switchCardReaderVisibility: LiveData<Boolean> =
        _cardReaderConnectionState.map(SwitchCardReaderVisibleFunction()::apply)

    override val helpIconVisibility: LiveData<Boolean> =
        _cardReaderConnectionState.map(HelpIconVisibleFunction()::apply)

    override val cardReaderIcon: LiveData<Int> = cardReader.map(DeviceImageResFunction()::apply)

    /**
     * As a getter, every read builds a new mapped LiveData, so each caller that reads it observes
     * its own instance rather than a shared one.
     */
    override val infoContainerClickable: LiveData<Boolean>
        get() = _cardReaderConnectionState.map(InfoContainerClickableFunction()::apply)

    /**
     * SupervisorJob keeps one failed connect, update or setState coroutine from cancelling the
     * others; mainDispatcher defaults to Main.immediate, so LiveData setValue calls inside these
     * coroutines run on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + mainDispatcher)

    init {
        // Either a state change or a reader change re-runs both steps, so the string ids follow
        // the latest state even when only the device changed, and the Error impression is reported
        // again on each such emission while the state stays Error.
        merge(cardReaderConnectionState.asFlow(), cardReader.asFlow()).onEach {
            updateStrResourceIds()
            reportScreenImpressionIfNeeded()
        }.launchIn(scope)
    }

    /**
     * Must be called when the owner is cleared; it cancels the init flow and any running connect,
     * update or activation coroutine.
     */
    override fun onCleared() {
        scope.cancel()
    }

    private fun reportScreenImpressionIfNeeded() {
        // Reads the current state rather than the emitted item, because the merged flow also emits
        // reader values.
        if (_cardReaderConnectionState.value is CardReaderConnectionState.Error) {
            analyticService.report(Event.Impression.CardReaderConnectError)
        }
    }

    /**
     * Takes the first connected device, publishes it and then re-fetches device info to choose
     * Restored or RestoredLowBattery, with no update or activation step; an empty device list
     * makes first() throw, and since no exception handler wraps this, the exception reaches the
     * caller.
     */
    suspend fun restoreConnectedDevice() {
        deviceInterface.connectedDevices().first().let {
            cardReader.postValue(it)
            changeToRestoredState()
        }
    }

    /**
     * The state is posted before the device so observers see the connecting state first;
     * connectToLastKnowDevice passes ConnectingToLastKnownDevice here instead of the default.
     */
    fun connect(posDevice: PosDevice, state: CardReaderConnectionState = CardReaderConnectionState.Connecting) {
        logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "connectDevice() called with: posDevice = $posDevice"))
        _cardReaderConnectionState.postValue(state)
        cardReader.postValue(posDevice)
        // An exception thrown anywhere in this coroutine, including from the update pipeline,
        // reaches coroutineExceptionHandler and ends as an Error state.
        scope.launch(coroutineExceptionHandler()) {
            when (val result = connectDeviceUseCase(posDevice)) {
                is DeviceConnectionResult.Connected -> {
                    logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "connect - device connected: $result.device"))
                    // A successful connection is not yet the Connected state; this runs device
                    // info, the update checks and activation, and only their outcome sets the
                    // final state.
                    changeToConnectedState()
                }
                DeviceConnectionResult.Disconnected -> {
                    logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "connect - device disconnected: $posDevice"))
                    setState(CardReaderConnectionState.Disconnected)
                }
                is DeviceConnectionResult.Error -> {
                    logger.log(
                        NonCompliantLogMessage(LogLevel.DEBUG, "connect - error: ${result.poskitError}, device: $posDevice")
                    )
                    postError(result.poskitError)
                }
            }
        }
    }

    /**
     * The Job is returned so a caller can wait for the disconnect to finish; null asks the use
     * case to disconnect without naming a specific device.
     */
    fun disconnect(): Job {
        return scope.launch(coroutineExceptionHandler()) {
            when (val result = disconnectDeviceUseCase(null)) {
                is DeviceConnectionResult.Connected -> {
                    // If the use case still reports a connected device, only a log line is written
                    // and the state is left as it was.
                    logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "disconnect - device connected: $result.device"))
                }
                DeviceConnectionResult.Disconnected -> {
                    logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "connect - device disconnected"))
                    // Posted directly instead of through setState, so no analytics impression is
                    // reported for this disconnect.
                    _cardReaderConnectionState.postValue(CardReaderConnectionState.Disconnected)
                }
                is DeviceConnectionResult.Error -> {
                    logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "disconnect - error: ${result.poskitError}"))
                    postError(result.poskitError)
                }
            }
        }
    }

    /**
     * With a known reader this defers to connect, which posts Connecting again; without one it
     * asks the use case to reach the last known device.
     */
    fun reconnect() {
        _cardReaderConnectionState.postValue(CardReaderConnectionState.Connecting)
        analyticService.report(Event.Impression.CardReaderConnecting)
        val reader = cardReader.value
        if (reader != null) {
            connect(reader)
        } else {
            scope.launch(coroutineExceptionHandler()) {
                val connectDevice = connectLastKnownDeviceUseCase()
                when (connectDevice) {
                    is DeviceConnectionResult.Connected -> {
                        logger.log(
                            NonCompliantLogMessage(
                                LogLevel.DEBUG,
                                "reconnect - device connected: $connectDevice.device"
                            )
                        )
                        // The whole update and activation pipeline runs before this device is
                        // posted, so the device from the connect result replaces the one fetched
                        // inside changeToConnectedState.
                        changeToConnectedState()
                        cardReader.postValue(connectDevice.device)
                    }
                    DeviceConnectionResult.Disconnected -> {
                        logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "reconnect - device disconnected"))
                        setState(CardReaderConnectionState.Disconnected)
                    }
                    is DeviceConnectionResult.Error -> {
                        logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "reconnect - error: ${connectDevice.poskitError}"))
                        postError(connectDevice.poskitError)
                    }
                }
            }
        }
    }

    /**
     * Uses setValue rather than postValue, so it must be called on the main thread; the value is
     * then readable immediately on the next line.
     */
    fun connectToLastKnowDevice(posDevice: PosDevice) {
        _cardReaderConnectionState.postValue(CardReaderConnectionState.ConnectingToLastKnownDevice)
        cardReader.value = posDevice
        val reader = cardReader.value
        if (reader != null) {
            // The analytics impression is reported here because connect itself reports none for
            // the connecting state it posts.
            connect(reader, CardReaderConnectionState.ConnectingToLastKnownDevice)
            analyticService.report(Event.Impression.CardReaderConnecting)
        } else {
            scope.launch(coroutineExceptionHandler()) {
                val connectDevice = connectLastKnownDeviceUseCase()
                when (connectDevice) {
                    is DeviceConnectionResult.Connected -> {
                        logger.log(
                            NonCompliantLogMessage(
                                LogLevel.DEBUG,
                                "connectToLastKnowDevice - device connected: $connectDevice.device"
                            )
                        )
                        changeToConnectedState()
                        cardReader.postValue(connectDevice.device)
                    }
                    DeviceConnectionResult.Disconnected -> {
                        logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "connectToLastKnowDevice - device disconnected"))
                        setState(CardReaderConnectionState.Disconnected)
                    }
                    is DeviceConnectionResult.Error -> {
                        logger.log(
                            NonCompliantLogMessage(LogLevel.DEBUG, "connectToLastKnowDevice - error: ${connectDevice.poskitError}")
                        )
                        postError(connectDevice.poskitError)
                    }
                }
            }
        }
    }

    /**
     * Posts UpdateRestarted so the restart message shows, then reruns the full pipeline from
     * device info onward on the already connected reader.
     */
    fun restartUpdating() {
        _cardReaderConnectionState.postValue(CardReaderConnectionState.UpdateRestarted)
        scope.launch(coroutineExceptionHandler()) {
            changeToConnectedState()
        }
    }

    /**
     * The value is assigned inside a coroutine on mainDispatcher because setValue is only allowed
     * on the main thread; with Main.immediate this runs at once when the caller is already there,
     * and otherwise it runs later than the calling line.
     */
    private fun setState(state: CardReaderConnectionState) {
        scope.launch(mainDispatcher) {
            _cardReaderConnectionState.value = state
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Set state: $state"))
            // Only activating, connected, low-battery and connecting states produce an impression;
            // every other state is just stored and logged.
            when (state) {
                is CardReaderConnectionState.Activating -> analyticService.report(Event.Impression.CardReaderActivating)
                is CardReaderConnectionState.Connected -> analyticService.report(Event.Impression.DeviceConnected)
                is CardReaderConnectionState.RestoredLowBattery, CardReaderConnectionState.ConnectedLowBattery -> {
                    analyticService.report(Event.Impression.DeviceBatteryLevel)
                }
                is CardReaderConnectionState.Connecting, is CardReaderConnectionState.ConnectingToLastKnownDevice ->
                    analyticService.report(
                        Event.Impression.CardReaderConnecting
                    )
                else -> {
                    // Prevents warning for not handled other events.
                }
            }
        }
    }

    /**
     * Each branch sets the secondary message, secondary action and primary action ids; the
     * Restored, RestoredLowBattery, updating and UpdateRestarted branches set only some of them,
     * so the rest keep whatever the previous state left, and a null state changes nothing.
     */
    private fun updateStrResourceIds() {
        val state = _cardReaderConnectionState.value

        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "current state: $state"))

        // Subtype checks come first and equality checks afterwards; the states compared with ==
        // are matched as single instances.
        if (state is CardReaderConnectionState.ConnectingToLastKnownDevice) {
            _secondaryMessageResourceId.value = R.string.card_reader_connecting
            _secondaryActionResourceId.value = R.string.card_reader_cancel
            _primaryActionResourceId.value = R.string.unknown
        } else if (state is CardReaderConnectionState.Connecting) {
            _secondaryMessageResourceId.value = R.string.card_reader_connecting
            _secondaryActionResourceId.value = R.string.card_reader_cancel
            _primaryActionResourceId.value = R.string.unknown
        } else if (state is CardReaderConnectionState.Disconnected) {
            _secondaryMessageResourceId.value = R.string.unknown
            _secondaryActionResourceId.value = R.string.card_reader_cancel
            _primaryActionResourceId.value = R.string.card_reader_connect
        } else if (state is CardReaderConnectionState.Activating) {
            _secondaryMessageResourceId.value = R.string.card_reader_activating
            _secondaryActionResourceId.value = R.string.card_reader_cancel
            _primaryActionResourceId.value = R.string.unknown
        } else if (state is CardReaderConnectionState.ConnectedLowBattery) {
            _secondaryMessageResourceId.value = R.string.error_card_reader_battery_is_low
            _secondaryActionResourceId.value = R.string.card_reader_disconnect
            _primaryActionResourceId.value = R.string.unknown
        } else if (state is CardReaderConnectionState.Connected) {
            _secondaryMessageResourceId.value = R.string.unknown
            _secondaryActionResourceId.value = R.string.unknown
            _primaryActionResourceId.value = R.string.card_reader_connected_start_selling
        } else if (state is CardReaderConnectionState.Error) {
            _secondaryMessageResourceId.value = R.string.error_card_reader_unable_to_connect
            _secondaryActionResourceId.value = R.string.card_reader_try_again
            _primaryActionResourceId.value = R.string.unknown
        } else if (state is CardReaderConnectionState.ErrorUpdating) {
            _secondaryMessageResourceId.value = R.string.error_card_reader_update
            _secondaryActionResourceId.value = R.string.card_reader_try_again
            _primaryActionResourceId.value = R.string.unknown
        } else if (state is CardReaderConnectionState.ErrorRegisteringDevice) {
            _secondaryMessageResourceId.value = R.string.card_reader_registration_failed
            _secondaryActionResourceId.value = R.string.card_reader_cancel
            _primaryActionResourceId.value = R.string.unknown
        } else if (state == CardReaderConnectionState.Restored) {
            _secondaryActionResourceId.value = R.string.card_reader_disconnect
        } else if (state == CardReaderConnectionState.RestoredLowBattery) {
            _secondaryMessageResourceId.value = R.string.error_card_reader_battery_is_low
            _secondaryActionResourceId.value = R.string.card_reader_disconnect
        } else if (state == CardReaderConnectionState.ConfigurationUpdating) {
            _secondaryMessageResourceId.value = R.string.card_reader_config_updating
        } else if (state == CardReaderConnectionState.FirmwareUpdating) {
            _secondaryMessageResourceId.value = R.string.card_reader_firmware_updating
        } else if (state == CardReaderConnectionState.KeysUpdating) {
            _secondaryMessageResourceId.value = R.string.card_reader_keys_updating
        } else if (state == CardReaderConnectionState.DisconnectedAfterUpdate) {
            _secondaryMessageResourceId.value = R.string.card_reader_firmware_reconnect_info
            _secondaryActionResourceId.value = R.string.card_reader_firmware_reconnect
            _primaryActionResourceId.value = R.string.unknown
        } else if (state == CardReaderConnectionState.UpdateRestarted) {
            _secondaryMessageResourceId.value = R.string.card_reader_update_restart_message
        }
    }

    /**
     * Used by coroutineExceptionHandler for uncaught exceptions; the throwable's localized message
     * becomes the payload of the Error state.
     */
    internal fun postError(throwable: Throwable) {
        logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "postError() called with: throwable = $throwable"))
        setState(CardReaderConnectionState.Error(errorMessageProvider.getLocalizedMessage(throwable)))
    }

    /**
     * Overload for use-case failures, which carry a PoskitError instead of an exception; both
     * overloads lead to the same Error state through setState.
     */
    private fun postError(error: PoskitError) {
        logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "postError() called with: error = $error"))
        setState(CardReaderConnectionState.Error(errorMessageProvider.getLocalizedMessage(error)))
    }

    /**
     * Order matters: the device info gives the reader used for the update checks and battery
     * check, the delay holds the pipeline for UPDATE_DELAY before versions are requested, and
     * activation runs only after updates succeed or are skipped. A failed info or version fetch
     * posts Error, and none of the later steps run.
     */
    private suspend fun changeToConnectedState() {
        fetchDeviceInfo { posDevice ->
            cardReader.postValue(posDevice)
            delay(UPDATE_DELAY)
            getConfigVersions { fwVersion, confVersion, keyVer ->
                when (
                    val result = updateDeviceIfNeed(
                        posDevice,
                        fwVersion,
                        confVersion,
                        keyVer
                    )
                ) {
                    is UpdateResult.ReconnectRequires -> {
                        // After a firmware update the reader has to be reconnected by the user, so
                        // activation is not attempted and the state asks for a reconnect.
                        setState(CardReaderConnectionState.DisconnectedAfterUpdate)
                    }
                    is UpdateResult.Success, UpdateResult.Skip -> {
                        setState(CardReaderConnectionState.Activating)
                        when (val activationResult = deviceActivationUseCase()) {
                            is DeviceActivationResult.Success -> {
                                // Battery uses the level from the freshly fetched device, for
                                // example 9.4% rounds to 9 and gives ConnectedLowBattery, while
                                // 9.6% rounds to 10 and gives Connected.
                                setState(
                                    if (posDevice.isAllowedBatteryLevel()) {
                                        CardReaderConnectionState.Connected
                                    } else {
                                        CardReaderConnectionState.ConnectedLowBattery
                                    }
                                )
                            }
                            is DeviceActivationResult.Error -> {
                                // The activation error code is passed on as a string for the
                                // registration-failed state.
                                setState(
                                    CardReaderConnectionState.ErrorRegisteringDevice(
                                        activationResult.poskitError.errorCode.toString()
                                    )
                                )
                            }
                        }
                    }
                    is UpdateResult.Error -> {
                        logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "changeToConnectedState: error "))
                        setState(CardReaderConnectionState.ErrorUpdating(errorMessageProvider.getLocalizedMessage(result.poskitError)))
                    }
                }
            }
        }
    }

    /**
     * Used only when restoring an existing connection: it refreshes the device info and picks a
     * restored state by battery level without running updates or activation.
     */
    private suspend fun changeToRestoredState() {
        fetchDeviceInfo { posDevice ->
            cardReader.postValue(posDevice)
            setState(
                if (posDevice.isAllowedBatteryLevel()) {
                    CardReaderConnectionState.Restored
                } else {
                    CardReaderConnectionState.RestoredLowBattery
                }
            )
        }
    }

    /**
     * Inline with a suspend lambda so the callback can call delay and other suspend functions; on
     * error the callback never runs and an Error state is posted.
     */
    private suspend inline fun fetchDeviceInfo(onDevice: suspend (posDevice: PosDevice) -> Unit) {
        when (val result = fetchDeviceInfoUseCase()) {
            is DeviceUpdateResult.Success -> onDevice(result.device)
            is DeviceUpdateResult.Error -> postError(result.poskitError)
        }
    }

    /**
     * Each of the three versions may be null; they are passed on unchanged for updateDeviceIfNeed
     * to judge.
     */
    private suspend inline fun getConfigVersions(versions: suspend (fwVersion: String?, confVersion: String?, keyVer: String?) -> Unit) {
        when (val result = fetchOTAVersionsUseCase()) {
            is OTAVersionsResult.Success -> versions(result.fwVersion, result.configVersion, result.keyVersion)
            is OTAVersionsResult.Error -> postError(result.poskitError)
        }
    }

    /**
     * Runs on mainDispatcher and applies at most firmware, then keys, then configuration. A
     * firmware success returns at once because a reconnect is needed, while each step's error
     * returns Error and stops the later steps.
     */
    private suspend fun updateDeviceIfNeed(
        device: PosDevice?,
        firmwareTMSVersion: String?,
        configTMSVersion: String?,
        keyVersion: String?
    ): UpdateResult = withContext(mainDispatcher) {
        // Readers that are not Bluetooth ones skip every update and still go on to activation,
        // because the caller treats Skip like Success.
        if (device !is BTPosDevice) {
            return@withContext UpdateResult.Skip
        }

        logger.log(
            NonCompliantLogMessage(
                LogLevel.VERBOSE,
                "Firmware tms: $firmwareTMSVersion Config tms version: $configTMSVersion"
            )
        )

        if (device.isFirmwareUpdateRequired(firmwareTMSVersion)) {
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "start firmware updating"))
            resetProgress()
            setState(CardReaderConnectionState.FirmwareUpdating)
            // Each update waits until the reader is idle before starting, and receives a callback
            // that posts its progress to the progress bar.
            waitingForDeviceIdleUseCase()
            val firmwareResult = updateFirmwareUseCase(updateProgress())
            if (firmwareResult is OtaStatusResult.Success) {
                val connectedDevices = deviceInterface.connectedDevices()
                // The pipeline waits for the connection to change only while some device is still
                // listed as connected; with none listed it returns straight away.
                if (!connectedDevices.isNullOrEmpty()) {
                    waitingForConnectionChangedUseCase()
                }
                return@withContext UpdateResult.ReconnectRequires
            }
            // A firmware result that is neither Success nor Error falls through to the key check.
            if (firmwareResult is OtaStatusResult.Error) {
                return@withContext UpdateResult.Error(firmwareResult.poskitError)
            }
        }

        if (device.isKeyLoadingRequired(keyVersion)) {
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "start keys updating"))
            resetProgress()
            setState(CardReaderConnectionState.KeysUpdating)
            waitingForDeviceIdleUseCase()
            val keysResult = updateKeysUseCase(updateProgress())
            if (keysResult is OtaStatusResult.Error) {
                return@withContext UpdateResult.Error(keysResult.poskitError)
            }
        }

        // When no configuration update is needed, Success is returned even if keys were just
        // loaded.
        if (!device.isConfigUpdateRequired(configTMSVersion)) {
            return@withContext UpdateResult.Success
        }

        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "start configuration updating"))
        resetProgress()
        setState(CardReaderConnectionState.ConfigurationUpdating)
        waitingForDeviceIdleUseCase()
        // A null config version returns Success after the state has already been set to
        // ConfigurationUpdating; the caller then moves the state on to Activating.
        configTMSVersion
            ?: return@withContext UpdateResult.Success
        // The numeric part follows the prefix, so "HCZZ_Generic_v12" becomes 12. A string without
        // that prefix stays unchanged, and if it is not a plain integer, toInt throws
        // NumberFormatException, which the coroutine's exception handler turns into an Error
        // state.
        val withoutPrefix = configTMSVersion.removePrefix("HCZZ_Generic_v")
        val readerConfVersion = withoutPrefix.toInt()
        val configResult = updateConfigurationsUseCase(readerConfVersion, updateProgress())
        if (configResult is OtaStatusResult.Error) {
            return@withContext UpdateResult.Error(configResult.poskitError)
        }
        return@withContext UpdateResult.Success
    }

    /**
     * Posted rather than set, so it is safe from any thread, and the reset appears before the next
     * update's first progress value.
     */
    private fun resetProgress() {
        _updateProgressbarProgress.postValue(0)
    }

    /**
     * The returned callback uses postValue, so use cases may call it from any thread; quick
     * successive values may be merged, and only the latest is delivered.
     */
    private fun updateProgress(): (Int) -> Unit =
        {
            _updateProgressbarProgress.postValue(it)
        }

    /**
     * Rounds and then clamps, so a raw 150.0 shows as 100 and a negative value as 0.
     */
    private fun PosDevice.getBatteryPercentage(): Int =
        batteryPercentage().roundToInt().coerceIn(0, 100)

    /**
     * Compares the clamped, rounded percentage, so the boundary is a displayed value of 10 or
     * more.
     */
    private fun PosDevice.isAllowedBatteryLevel(): Boolean =
        getBatteryPercentage() >= MIN_ALLOWED_BATTERY_LEVEL

    /**
     * Outcome of checking and applying device updates.
     */
    sealed class UpdateResult {
        /**
         * Success and Skip both lead to activation, ReconnectRequires leads to
         * DisconnectedAfterUpdate, and Error leads to ErrorUpdating with a localized message.
         */
        object Success : UpdateResult()
        object Skip : UpdateResult()
        object ReconnectRequires : UpdateResult()
        data class Error(val poskitError: PoskitError) : UpdateResult()
    }

    @Suppress("PrivatePropertyName")
    companion object {
        private const val TAG = "CardReaderConnecting"
        // 2 sec delay before checking for updates
        private const val UPDATE_DELAY = 2_000L
        /**
         * Readers below this percentage still connect and activate, but end in ConnectedLowBattery
         * or RestoredLowBattery instead of Connected or Restored.
         */
        const val MIN_ALLOWED_BATTERY_LEVEL = 10
    }

    /**
     * A new handler is built for each launch; it sends any uncaught exception to postError, so the
     * screen shows an Error state instead of the exception reaching the thread's default handler.
     */
    fun coroutineExceptionHandler(): CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        postError(throwable)
    }
}
