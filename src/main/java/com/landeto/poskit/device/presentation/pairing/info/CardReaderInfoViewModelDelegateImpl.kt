/*
 * Drives the card reader's info screen, which checks for and installs firmware, configuration and
 * key updates on the first connected device. Each of the three areas has a LiveData state, a
 * percentage progress string and an enabled flag, all written with postValue. Check methods fetch
 * the over-the-air versions, compare them with the device and set UP_TO_DATE or UPDATE. Update
 * methods run a use case whose progress callback moves the state through UPDATING to COMPLETE. The
 * switch methods read the current state to choose between updating and re-checking, every check
 * and update disables all three areas when it starts, and onCleared cancels the shared scope.
 */
package com.landeto.poskit.device.presentation.pairing.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.landeto.poskit.analytics.AnalyticService
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.bbpos.bluetooth.BTPosDevice
import com.landeto.poskit.device.bbpos.bluetooth.isConfigUpdateRequired
import com.landeto.poskit.device.bbpos.bluetooth.isFirmwareUpdateRequired
import com.landeto.poskit.device.bbpos.bluetooth.isKeyLoadingRequired
import com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegate.ConfigState
import com.landeto.poskit.device.usecase.FetchOTAVersionsUseCase
import com.landeto.poskit.device.usecase.UpdateConfigurationsUseCase
import com.landeto.poskit.device.usecase.UpdateFirmwareUseCase
import com.landeto.poskit.device.usecase.UpdateKeysUseCase
import com.landeto.poskit.device.utils.OTAVersionsResult
import com.landeto.poskit.device.utils.OtaStatusResult

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CardReaderInfoViewModelDelegateImpl(
    private val deviceInterface: DeviceInterface,
    private val fetchOTAVersionsUseCase: FetchOTAVersionsUseCase,
    private val updateConfigurationsUseCase: UpdateConfigurationsUseCase,
    private val updateFirmwareUseCase: UpdateFirmwareUseCase,
    private val updateKeysUseCase: UpdateKeysUseCase,
    private val analyticService: AnalyticService,
    mainDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
) : CardReaderInfoViewModelDelegate {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or its sibling jobs, so a
     * failure reaches only that launch's CoroutineExceptionHandler. Dispatchers.Main.immediate
     * runs a launch at once when called on the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + mainDispatcher)

    /**
     * Every area starts in UPDATE with "0%" progress and enabled, so the first tap through a
     * switch method starts an update rather than a check.
     */
    private val _firmwareState = MutableLiveData(ConfigState.UPDATE)
    override val firmwareState: LiveData<ConfigState> get() = _firmwareState

    private val _configState = MutableLiveData(ConfigState.UPDATE)
    override val configState: LiveData<ConfigState> get() = _configState

    private val _keysState = MutableLiveData(ConfigState.UPDATE)
    override val keysState: LiveData<ConfigState> get() = _keysState

    private val _keysProgress = MutableLiveData("0%")
    override val keysProgress: LiveData<String> get() = _keysProgress

    private val _configProgress = MutableLiveData("0%")
    override val configProgress: LiveData<String> get() = _configProgress

    private val _firmwareProgress = MutableLiveData("0%")
    override val firmwareProgress: LiveData<String> get() = _firmwareProgress

    private val _firmwareEnabled = MutableLiveData(true)
    override val firmwareEnabled: LiveData<Boolean> get() = _firmwareEnabled

    private val _configEnabled = MutableLiveData(true)
    override val configEnabled: LiveData<Boolean> get() = _configEnabled

    private val _keysEnabled = MutableLiveData(true)
    override val keysEnabled: LiveData<Boolean> get() = _keysEnabled

    override fun checkVersions() {
        // The device is read and cast before anything is launched, so the battery gate below works
        // on that same instance.
        val selectedDevice = deviceInterface.connectedDevices()[0] as BTPosDevice
        // At 50% battery or below all actions stay disabled in the UPDATE state
        if (selectedDevice.batteryPercentage() <= 50) {
            setStateToAll(ConfigState.UPDATE)
            disableAll()
            return
        }

        // CHECKING and the disabled flags are posted before the launch, so they show while the
        // versions are being fetched.
        setCheckingStateToAll()

        // Any exception in the launched block, including the IllegalStateException thrown by
        // getConfigVersions, marks all three areas FAILED_CHECKING and re-enables them.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
            setFailedCheckingStateToAll()
        }

        scope.launch(coroutineExceptionHandler) {
            // One version fetch feeds all three comparisons, and enableAll runs only after every
            // comparison has posted its state.
            getConfigVersions { firmwareOTAVersion, configOTAVersion, keyVersion ->
                checkFirmware(selectedDevice, firmwareOTAVersion)
                checkConfigs(selectedDevice, configOTAVersion)
                checkKeys(selectedDevice, keyVersion)
                enableAll()
            }
        }
    }

    /**
     * Re-checks only the keys. A failure marks only the keys state FAILED_CHECKING, although all
     * three areas were disabled and are then enabled again.
     */
    override fun checkKeyVersion() {
        disableAll()
        _keysState.postValue(ConfigState.CHECKING)

        val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
            setFailedCheckingState(_keysState)
        }

        scope.launch(coroutineExceptionHandler) {
            getConfigVersions { _, _, keyVersion ->
                val selectedDevice = deviceInterface.connectedDevices()[0] as BTPosDevice
                checkKeys(selectedDevice, keyVersion)

                enableAll()
            }
        }
    }

    override fun checkConfigsVersion() {
        disableAll()
        _configState.postValue(ConfigState.CHECKING)

        val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
            setFailedCheckingState(_configState)
        }

        scope.launch(coroutineExceptionHandler) {
            getConfigVersions() { _, configOTAVersion, _ ->
                val selectedDevice = deviceInterface.connectedDevices()[0] as BTPosDevice
                checkConfigs(selectedDevice, configOTAVersion)
                enableAll()
            }
        }
    }

    override fun checkFirmwareVersion() {
        disableAll()
        _firmwareState.postValue(ConfigState.CHECKING)

        val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
            setFailedCheckingState(_firmwareState)
        }

        scope.launch(coroutineExceptionHandler) {
            getConfigVersions() { firmwareOTAVersion, _, _ ->
                val selectedDevice = deviceInterface.connectedDevices()[0] as BTPosDevice
                checkFirmware(selectedDevice, firmwareOTAVersion)
                enableAll()
            }
        }
    }

    /**
     * The disabled flags and UPDATING are posted inside the launch. On the immediate main
     * dispatcher they still run before the suspending use case call.
     */
    override fun updateKeys() {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
            setFailedState(_keysState)
        }

        scope.launch(coroutineExceptionHandler) {
            disableAll()
            _keysState.postValue(ConfigState.UPDATING)
            val statusResult = updateKeysUseCase.invoke(
                progressUpdate = {
                    updateProgress(_keysProgress, _keysState, it)
                },
            )
            // An Error result sets FAILED and re-enables all areas. On success the areas are
            // re-enabled only by updateProgress once progress reaches 100.
            if (statusResult is OtaStatusResult.Error) {
                setFailedState(_keysState)
            }
        }
    }

    override fun updateConfigs() {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
            setFailedState(_configState)
        }

        scope.launch(coroutineExceptionHandler) {
            disableAll()
            _configState.postValue(ConfigState.UPDATING)
            // Versions are fetched again here because the target configuration version comes from
            // the over-the-air result, not from the last check.
            val versionResult = fetchOTAVersionsUseCase.invoke()

            when (versionResult) {
                is OTAVersionsResult.Success -> {

                    // The fixed prefix is stripped to leave the numeric part, for example
                    // "HCZZ_Generic_v21" becomes "21" and the target is 21. A null version, or one
                    // equal to the prefix alone, gives null or "" and takes the COMPLETE branch
                    // without updating.
                    val currentVersion =
                        versionResult.configVersion?.removePrefix("HCZZ_Generic_v")
                    if (!currentVersion.isNullOrEmpty()) {
                        // Non-numeric version suffixes fall back to config version 19
                        val configOTAVersionInt = currentVersion.toIntOrNull() ?: 19
                        val statusResult = updateConfigurationsUseCase.invoke(
                            targetConfigVersion = configOTAVersionInt,
                            progressUpdate = {
                                updateProgress(_configProgress, _configState, it)
                            },
                        )
                        if (statusResult is OtaStatusResult.Error) {
                            setFailedState(_configState)
                        }
                    } else {
                        _configState.postValue(ConfigState.COMPLETE)
                        enableAll()
                    }
                }

                is OTAVersionsResult.Error -> {
                    // Thrown so that the launch's handler sets the config state to FAILED.
                    throw IllegalStateException(versionResult.poskitError.toString())
                }
            }
        }
    }

    override fun updateFirmware() {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
            setFailedState(_firmwareState)
        }

        scope.launch(coroutineExceptionHandler) {
            disableAll()
            _firmwareState.postValue(ConfigState.UPDATING)
            val statusResult = updateFirmwareUseCase.invoke(
                progressUpdate = {
                    updateProgress(_firmwareProgress, _firmwareState, it)
                },
            )
            if (statusResult is OtaStatusResult.Error) {
                setFailedState(_firmwareState)
            }
        }
    }

    override fun switchFirmwareState() {
        // A null value is treated as UPDATE. Because every state write uses postValue, this reads
        // the last value delivered on the main thread, not one still pending.
        val liveDataValue = _firmwareState.value ?: ConfigState.UPDATE
        switchState(liveDataValue, ::updateFirmware, ::checkFirmwareVersion)
    }

    override fun switchConfigState() {
        val liveDataValue = _configState.value ?: ConfigState.UPDATE
        switchState(liveDataValue, ::updateConfigs, ::checkConfigsVersion)
    }

    override fun switchKeysState() {
        val liveDataValue = _keysState.value ?: ConfigState.UPDATE
        switchState(liveDataValue, ::updateKeys, ::checkKeyVersion)
    }

    private fun switchState(
        liveDataValue: ConfigState,
        updateFunction: () -> Unit,
        checkFunction: () -> Unit,
    ) {
        // UPDATE and FAILED start an update, while FAILED_CHECKING, UP_TO_DATE and COMPLETE start
        // a new check. Any other state, such as CHECKING or UPDATING, is ignored, so taps during
        // running work do nothing.
        when (liveDataValue) {
            ConfigState.UPDATE,
            ConfigState.FAILED,
            -> updateFunction()

            ConfigState.FAILED_CHECKING,
            ConfigState.UP_TO_DATE,
            ConfigState.COMPLETE,
            -> checkFunction()

            else -> Unit
        }
    }

    /**
     * Failure re-enables all three areas so the user can retry, which the switch methods route to
     * an update.
     */
    private fun setFailedState(liveData: MutableLiveData<ConfigState>) {
        liveData.postValue(ConfigState.FAILED)
        enableAll()
    }

    private fun setFailedCheckingState(liveData: MutableLiveData<ConfigState>) {
        liveData.postValue(ConfigState.FAILED_CHECKING)
        enableAll()
    }

    /**
     * Turns a use case progress value into the label and state. For example, 42 posts "42%" and
     * UPDATING, while 100 posts "100%", enables all areas and posts COMPLETE.
     */
    private fun updateProgress(
        progressState: MutableLiveData<String>,
        state: MutableLiveData<ConfigState>,
        progress: Int,
    ) {
        progressState.postValue("${progress}%")
        state.postValue(
            if (progress < 100) ConfigState.UPDATING
            else {
                // enableAll runs while the argument to postValue is being built, so the enabled
                // flags are posted just before COMPLETE.
                enableAll()
                ConfigState.COMPLETE
            },
        )
    }

    /**
     * Inline, so the lambda can call the private check helpers and suspend inside the caller's
     * coroutine. The arguments are passed in firmware, config, key order. An Error result becomes
     * an IllegalStateException carrying the error's text, so each caller's handler decides which
     * state becomes FAILED_CHECKING.
     */
    private suspend inline fun getConfigVersions(
        versions: suspend (String?, String?, String?) -> Unit,
    ) {
        val result = fetchOTAVersionsUseCase.invoke()
        when (result) {
            is OTAVersionsResult.Success -> {
                versions(result.fwVersion, result.configVersion, result.keyVersion)
            }
            is OTAVersionsResult.Error -> {
                throw IllegalStateException(result.poskitError.toString())
            }
        }
    }

    private fun setCheckingStateToAll() {
        setStateToAll(ConfigState.CHECKING)
        disableAll()
    }

    private fun setFailedCheckingStateToAll() {
        setStateToAll(ConfigState.FAILED_CHECKING)
        enableAll()
    }

    /**
     * LiveData.postValue hands each value to the main thread. Several posts to one LiveData before
     * that thread runs deliver only the last.
     */
    private fun setStateToAll(state: ConfigState) {
        _firmwareState.postValue(state)
        _configState.postValue(state)
        _keysState.postValue(state)
    }

    private fun disableAll() {
        _keysEnabled.postValue(false)
        _configEnabled.postValue(false)
        _firmwareEnabled.postValue(false)
    }

    private fun enableAll() {
        _keysEnabled.postValue(true)
        _configEnabled.postValue(true)
        _firmwareEnabled.postValue(true)
    }

    private fun checkFirmware(
        device: BTPosDevice,
        firmwareOTAVersion: String?,
    ) {
        // Posts UP_TO_DATE when the device extension says no firmware update is needed for this
        // version, and UPDATE otherwise. checkConfigs and checkKeys below follow the same pattern.
        if (!device.isFirmwareUpdateRequired(firmwareOTAVersion)) {
            _firmwareState.postValue(ConfigState.UP_TO_DATE)
        } else {
            _firmwareState.postValue(ConfigState.UPDATE)
        }
    }

    private fun checkConfigs(
        device: BTPosDevice,
        configOTAVersion: String?,
    ) {
        if (!device.isConfigUpdateRequired(configOTAVersion)) {
            _configState.postValue(ConfigState.UP_TO_DATE)
        } else {
            _configState.postValue(ConfigState.UPDATE)
        }
    }

    private fun checkKeys(device: BTPosDevice, keyVersion: String?) {
        if (!device.isKeyLoadingRequired(keyVersion)) {
            _keysState.postValue(ConfigState.UP_TO_DATE)
        } else {
            _keysState.postValue(ConfigState.UPDATE)
        }
    }

    override fun onCleared() {
        // Cancels every running check or update. Their handlers do not run for cancellation, so
        // the LiveData values keep their last posted state.
        scope.cancel()
    }
}
