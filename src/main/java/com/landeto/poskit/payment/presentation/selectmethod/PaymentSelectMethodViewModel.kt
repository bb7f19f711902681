/*
 * Drives the card reader panel of the payment-method selection screen. Construction starts an
 * attempt to reach the last known reader, and each outcome is written to cardReaderState. The
 * fragment observes that state and passes it to handleCardReaderState, which turns it into text,
 * text colour, image, and availability and connecting flags for the layout. Because that mapping
 * needs a Context, the derived values exist only after a view has observed at least once.
 */
package com.landeto.poskit.payment.presentation.selectmethod

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.poskit.Configuration
import com.landeto.poskit.R
import com.landeto.poskit.analytics.AnalyticService
import com.landeto.poskit.analytics.Event
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.device.listeners.DeviceConnectionListener
import com.landeto.poskit.device.utils.AutoConnectUtils
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.support.SupportService
import com.landeto.poskit.util.extensions.getCardReaderImg

internal class PaymentSelectMethodViewModel(
    private val deviceInterface: DeviceInterface,
    private val supportService: SupportService,
    private val analyticService: AnalyticService,
    configuration: Configuration,
    private val logger: Logger,
    private val settingStore: SettingStore,
) : ViewModel() {

    /**
     * Seeded from the device list at construction, before any connection attempt.
     * handleCardReaderState overwrites it for every state except ConnectingState.
     */
    private val _cardReaderAvailability = MutableLiveData(isDeviceConnected())
    private val _cardReaderConnecting = MutableLiveData(false)
    val cardReaderAvailability: LiveData<Boolean> = _cardReaderAvailability
    val cardReaderConnecting: MutableLiveData<Boolean> = _cardReaderConnecting

    private val _icReader = MutableLiveData<Drawable>()
    val icReader: LiveData<Drawable> = _icReader

    private val _cardReaderState = MutableLiveData<CardReaderState>()
    val cardReaderState: LiveData<CardReaderState> = _cardReaderState

    private val _cardReaderStateText = MutableLiveData<String>()
    val cardReaderStateText: LiveData<String> = _cardReaderStateText

    private val _cardReaderStateTextColor = MutableLiveData<Int>()
    val cardReaderStateTextColor: LiveData<Int> = _cardReaderStateTextColor

    /**
     * Read once from configuration; nothing in this class changes it afterwards.
     */
    private val _qrPaymentMethodEnabled = MutableLiveData(configuration.qrCodeEnabled)
    val qrPaymentMethodEnabled: LiveData<Boolean> = _qrPaymentMethodEnabled

    init {
        // This runs inside the constructor, so a state is already set when the fragment first
        // observes and receives it.
        connectToLastKnownDevice()
    }

    fun openHelp() {
        analyticService.report(Event.Click.Help)
        supportService.openSelectPaymentMethodHelp()
    }

    private fun isDeviceConnected(): Boolean = deviceInterface.connectedDevices().isNotEmpty()

    /**
     * Public, so it can be run again later. With no stored last known device, it reports
     * NoDevicesState and never calls the device interface.
     */
    fun connectToLastKnownDevice() {
        if (AutoConnectUtils.haveLastKnownDevice(settingStore)) {
            connectLastKnownDevice()
        } else {
            _cardReaderState.value = CardReaderState.NoDevicesState
        }
    }

    private fun connectLastKnownDevice() {
        // If any reader is already connected, no new connection is made. Only the first device's
        // battery is checked, and a missing value falls back to 0, which yields LowBatteryState.
        val connectedDevices = deviceInterface.connectedDevices()
        if (connectedDevices.isNotEmpty()) {
            val battery = connectedDevices.firstOrNull()
            checkBatteryLevel((battery?.batteryPercentage() ?: 0.0).toInt())
        } else {
            // Published before the call, so the UI shows progress until the listener replaces it
            // with the outcome.
            _cardReaderState.value = CardReaderState.ConnectingState
            // The callbacks assign through .value, which LiveData accepts only on the main thread,
            // so they must be delivered there.
            deviceInterface.connectLastKnownDevice(object : DeviceConnectionListener {
                override fun onConnected(device: PosDevice) {
                    checkBatteryLevel(device.batteryPercentage().toInt())
                    logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Connected to last known device"))
                }

                override fun onDisconnected() {
                    _cardReaderState.value = CardReaderState.DisconnectedState
                    logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Disconnected"))
                }

                override fun onError(error: PoskitError) {
                    _cardReaderState.value = CardReaderState.ErrorState
                    logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Could not connect last known device"))
                }
            })
        }
    }

    /**
     * Callers truncate the percentage to Int, so 10.9 becomes 10 and counts as low. Eleven or more
     * gives ConnectedState.
     */
    private fun checkBatteryLevel(battery: Int) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "checkBatteryLevel: battery = $battery"))
        _cardReaderState.value = if (battery <= 10) CardReaderState.LowBatteryState else CardReaderState.ConnectedState
    }

    /**
     * Resolves the image before the branch so LowBatteryState can start its animation, and
     * publishes the image after text and flags.
     */
    fun handleCardReaderState(context: Context, state: CardReaderState) {
        val cardReaderImg = state.getCardReaderImg(context)
        // This is the default text colour. NoDevicesState and LowBatteryState override it below.
        _cardReaderStateTextColor.value = context.getColor(R.color.tian_tv_color)

        when (state) {
            is CardReaderState.NoDevicesState -> {
                _cardReaderConnecting.value = false
                _cardReaderAvailability.value = false
                _cardReaderStateTextColor.value = context.getColor(R.color.poskit_tv_color)
                _cardReaderStateText.value = context.getString(R.string.no_devices)
            }
            is CardReaderState.ErrorState -> {
                _cardReaderAvailability.value = false
                _cardReaderConnecting.value = false
                _cardReaderStateText.value = context.getString(R.string.retry)
            }
            is CardReaderState.DisconnectedState -> {
                _cardReaderAvailability.value = false
                _cardReaderConnecting.value = false
                _cardReaderStateText.value = context.getString(R.string.connect)
            }
            is CardReaderState.ConnectedState -> {
                _cardReaderConnecting.value = false
                _cardReaderAvailability.value = true
                _cardReaderStateText.value = ""
            }
            is CardReaderState.ConnectingState -> {
                // Availability is left untouched here, so it keeps whatever value the previous
                // state set.
                _cardReaderConnecting.value = true
                _cardReaderStateText.value = context.getString(R.string.connecting_)
            }
            is CardReaderState.LowBatteryState -> {
                (cardReaderImg as AnimatedVectorDrawable).start()
                // The image for this state is cast to AnimatedVectorDrawable and started above.
                // Any other drawable type would throw ClassCastException there.
                _cardReaderConnecting.value = false
                _cardReaderAvailability.value = false
                _cardReaderStateTextColor.value = context.getColor(R.color.poskit_tv_color)
                _cardReaderStateText.value = context.getString(R.string.battery_is_too_low)
            }
        }
        // Because this is set last, the low-battery animation is already running when observers
        // receive the image.
        _icReader.value = cardReaderImg
    }

    /**
     * Each state fixes whether the reader row is clickable and how opaque its subtitle is. Only
     * DisconnectedState and ErrorState are clickable, which lets a tap retry the connection.
     * NoDevicesState and LowBatteryState dim the subtitle to 0.4.
     */
    sealed class CardReaderState(val clickable: Boolean, val subTitleAlpha: Float) {
        object NoDevicesState : CardReaderState(false, 0.4f)
        object ConnectingState : CardReaderState(false, 1.0f)
        object ConnectedState : CardReaderState(false, 1.0f)
        object DisconnectedState : CardReaderState(true, 1.0f)
        object ErrorState : CardReaderState(true, 1.0f)
        object LowBatteryState : CardReaderState(false, 0.4f)
    }
}
