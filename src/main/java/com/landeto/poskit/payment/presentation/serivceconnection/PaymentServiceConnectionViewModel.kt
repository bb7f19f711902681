/*
 * Works out, once at creation, which connection state the payment screen should show, based on the
 * battery level and the card reader's info, and publishes that state as LiveData. The init block
 * starts the device lookup. The listener then writes one state. A main-looper timer overwrites it
 * with STOP_CONNECTION after 60 seconds unless onCleared removes the timer first. The three
 * Boolean flags are derived from every state the view model emits.
 */
package com.landeto.poskit.payment.presentation.serivceconnection

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.analytics.AnalyticService
import com.landeto.poskit.analytics.Event
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.device.listeners.DeviceUpdateListener
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.payments.enums.ServiceConnectionState
import kotlin.math.roundToInt

internal class PaymentServiceConnectionViewModel(
    private val logger: Logger,
    private val deviceInterface: DeviceInterface,
    private val analyticService: AnalyticService
) : ViewModel() {

    /**
     * Every write uses value, which LiveData allows only on the main thread, so the listener
     * callbacks below must arrive there.
     */
    private val _connectionState = MutableLiveData<ServiceConnectionState>()
    val connectionState: LiveData<ServiceConnectionState> = _connectionState

    // Computed properties using Transformations
    val showHelpIcon: LiveData<Boolean> = connectionState.map {
        // The help icon is hidden only for START_CONNECTION, STOP_CONNECTION and CONNECTED, and
        // shown for LOW_BATTERY, TERMINAL_NOT_FOUND, TERMINAL_NOT_CONFIGURED and any other state.
        when (it) {
            ServiceConnectionState.START_CONNECTION,
            ServiceConnectionState.STOP_CONNECTION,
            ServiceConnectionState.CONNECTED -> false
            else -> true
        }
    }

    /**
     * This flag and showCancelSale are true only in LOW_BATTERY.
     */
    val showTryAnotherMethod: LiveData<Boolean> = connectionState.map {
        it == ServiceConnectionState.LOW_BATTERY
    }

    val showCancelSale: LiveData<Boolean> = connectionState.map {
        it == ServiceConnectionState.LOW_BATTERY
    }


    /**
     * The handler is bound to the main looper, so the timeout callback runs where setting value is
     * allowed.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())

    init {
        startConnection()

        // Set a timer for 1 minute to stop and change the state
        timeoutHandler.postDelayed({
            // This replaces whatever the device check produced, including LOW_BATTERY or
            // START_CONNECTION.
            _connectionState.value = ServiceConnectionState.STOP_CONNECTION
        }, 60_000) // 60,000ms = 1 minute
    }

    override fun onCleared() {
        // A null token removes every pending callback, so the timeout cannot fire after the view
        // model is cleared.
        timeoutHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    /**
     * Calling this again reruns the check, but it does not restart the 60-second timer.
     */
    fun startConnection() {
        deviceInterface.fetchDeviceInfo(object : DeviceUpdateListener {
            override fun onDeviceInfoUpdated(posDevice: PosDevice) {
                // Charging skips the battery check at any level. Otherwise the rounded, clamped
                // percentage decides: 10.4 rounds to 10 and counts as low, while 10.5 rounds to 11
                // and passes.
                if (!posDevice.isCharging() && posDevice.batteryPercentage().roundToInt().coerceIn(0, 100) <= 10) {
                    _connectionState.value = ServiceConnectionState.LOW_BATTERY
                    analyticService.report(Event.Impression.BatteryLevelLowDuringPayment)
                    return
                } else {
                    // A null result from this second lookup is treated the same as a lookup error.
                    val deviceInfo = deviceInterface.getDeviceInfo()
                    if (deviceInfo == null) {
                        _connectionState.value = ServiceConnectionState.TERMINAL_NOT_FOUND
                        analyticService.report(Event.Impression.CardReaderNotFound)
                        return
                    }
                    // The two setting versions must be non-blank, but the two profile IDs only
                    // need to be non-empty, so whitespace IDs pass.
                    if (deviceInfo.terminalSettingVersion.isNullOrBlank() ||
                        deviceInfo.deviceSettingVersion.isNullOrBlank() ||
                        deviceInfo.emvKeyProfileID.isNullOrEmpty() ||
                        deviceInfo.trackKeyProfileID.isNullOrEmpty()
                    ) {
                            _connectionState.value = ServiceConnectionState.TERMINAL_NOT_CONFIGURED
                        return
                    } else {
                        // Only reached when all four fields are present, and no analytics event is
                        // reported for this state.
                        _connectionState.value = ServiceConnectionState.START_CONNECTION
                        return
                    }
                }
            }

            // Every error, whatever its kind, becomes TERMINAL_NOT_FOUND.
            override fun onError(error: PoskitError) {
                logger.log(
                    GdprCompliantLogMessage(
                        level = LogLevel.ERROR,
                        text = "Error while trying to find device details:" + error,
                    )
                )
                _connectionState.value = ServiceConnectionState.TERMINAL_NOT_FOUND
                analyticService.report(Event.Impression.CardReaderNotFound)
            }
        })
    }
}
