/*
 * Connects a BBPOS card reader controller to the Belvino payment SPI for one transaction at a
 * time. startTransaction clears the per-transaction fields, stores the SPI listener and starts an
 * EMV session. The controller then calls back into this object, and each callback becomes a
 * CardReaderEvent, CardReaderResponse or BelvinoError sent to that listener. Bluetooth, scan,
 * error and device-info callbacks are also forwarded to every registered BBDeviceListener. Because
 * paymentSPIListener is lateinit, startTransaction must run before any transaction callback;
 * onError is the only callback that checks whether it is set.
 */
package com.landeto.poskit.device.bbpos

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context

import co.belvino.cardreader.AccountType
import co.belvino.cardreader.CardScheme
import co.belvino.os.model.BelvinoError
import co.belvino.vendor.model.CardReaderEvent
import co.belvino.vendor.model.CardReaderRequest
import co.belvino.vendor.model.CardReaderResponse
import co.belvino.vendor.services.v1.IBelvinoPaymentSPIListener

import com.bbpos.bbdevice.BBDeviceController
import com.bbpos.bbdevice.CAPK
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.poskit.lastConnectedLcrDevice
import com.landeto.poskit.activation.ActivationProcessor
import com.landeto.poskit.device.bbpos.bluetooth.DeviceActivationSwitcher
import com.landeto.poskit.device.bbpos.listeners.BBDeviceListener
import com.landeto.poskit.device.bbpos.model.BBDeviceInfo
import com.landeto.poskit.device.presentation.pairing.search.CardReaderModel
import com.landeto.poskit.payment.CardReaderState
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.util.getPoskitDeviceSerial
import com.landeto.poskit.util.NonCompliantLogMessage

import java.util.Hashtable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * This manager is the one listener given to the SDK controller, so every reader callback for the
 * app passes through here before being fanned out.
 */
class BBSDKManager(
    private val context: Context,
    private val logger: Logger,
    private val activationProcessor: ActivationProcessor,
    private val tokenProcessor: TokenProcessor,
    private val settingStore: SettingStore,
    private val activeBusinessProvider: ActiveBusinessProvider
) : BBDeviceListener {

    /**
     * Lazy, so the controller singleton is only created on first access, with this manager
     * registered as its listener. The application context is passed so the controller does not
     * keep a shorter-lived context alive.
     */
    val bbDeviceController by lazy { BBDeviceController.getInstance(context.applicationContext, this) }
    /**
     * Copy-on-write lets callbacks iterate over a snapshot while other threads register or
     * unregister listeners, without a ConcurrentModificationException.
     */
    private val bbDeviceListeners = CopyOnWriteArrayList<BBDeviceListener>()

    private var accountType: AccountType = AccountType.DEFAULT
    var capkList: List<CAPK>? = null
    /**
     * Response built from a magnetic-stripe read. When cardScheme is MSR it also receives the PIN
     * block and key serial number.
     */
    private var checkCardReaderResponse: CardReaderResponse = CardReaderResponse()
    /**
     * Response for the chip or contactless path. It collects PIN data in onReturnPinEntryResult
     * and is later passed in when onRequestOnlineProcess builds the authorization response.
     */
    private var cardReaderResponse: CardReaderResponse = CardReaderResponse()
    var cardScheme: CardScheme? = null
    var deviceInfo: BBDeviceInfo? = null
    /**
     * Counts onWaitingForCard prompts that are not suppressed, in every card mode. Once it exceeds
     * 3, a SWIPE prompt is reported as a fallback swipe.
     */
    private var fallbackCount: Int = 0
    /**
     * Set after a NOT_ICC check-card result or a no-EMV-apps display. While set, every SWIPE
     * prompt is reported as a fallback.
     */
    private var isFallBack: Boolean = false
    var state: CardReaderState? = null
    /**
     * Assigned only by startTransaction. Transaction callbacks that arrive before that throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var paymentSPIListener: IBelvinoPaymentSPIListener

    /**
     * Holds the last display text that was accepted. Once it is NO_EMV_APPS or CTL_NO_EMV_APPS,
     * later waiting-for-card and display-text callbacks are ignored until resetState clears it.
     */
    private var currentDisplayText: BBDeviceController.DisplayText? = null

    /**
     * A listener that is already registered is not added twice, so it never receives duplicate
     * callbacks.
     */
    fun registerBBListener(listener: BBDeviceListener) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "BBDeviceListener registered"))
        if (!bbDeviceListeners.contains(listener)) { bbDeviceListeners.add(listener) }
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "BBDeviceListeners count ${bbDeviceListeners.size}"))
    }

    /**
     * Removing a listener that was never registered changes nothing.
     */
    fun unRegisterBBListener(listener: BBDeviceListener) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "BBDeviceListener unregistered"))
        if (bbDeviceListeners.contains(listener)) { bbDeviceListeners.remove(listener) }
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "BBDeviceListeners count ${bbDeviceListeners.size}"))
    }

    /**
     * Reads the stored reader model, resolves its MAC address to a Bluetooth device and asks the
     * controller to connect. Any exception is routed to onError with a null error: a failed cast,
     * no default adapter (null on devices without Bluetooth), or an invalid address. That error
     * reaches the SPI listener with the default code and reaches all registered listeners.
     */
    fun connectLastKnowDevice() {
        try {
            val macAddress = (settingStore._value(lastConnectedLcrDevice, CardReaderModel::class) as CardReaderModel).macAddress
            val remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress)
            bbDeviceController.connectBT(remoteDevice)
        } catch (e: Exception) { onError(null, "Couldn't connect last know device") }
    }

    /**
     * Sends the application index chosen by the caller back to the controller, answering an
     * earlier onRequestSelectApplication.
     */
    fun selectApplication(cardReaderRequest: CardReaderRequest) {
        cardReaderRequest.applicationItem.index.let { index: Int -> bbDeviceController.selectApplication(index) }
    }

    /**
     * A null or empty list is ignored: the state does not change and the SPI listener is not
     * called.
     */
    @Synchronized
    override fun onRequestSelectApplication(list: ArrayList<String>?) {
        logger.log(NonCompliantLogMessage(LogLevel.VERBOSE, "app selection required..$list"))
        list?.takeIf { it.isNotEmpty() }?.let {
            state = CardReaderState.APP_SELECTION_REQUIRED
            val items = fromAppSelectionListToApplicationItemList(it)
            paymentSPIListener.onAppSelectionRequired(items, true, false, false, false)
        }
    }

    /**
     * Suppressed entirely after a no-EMV-apps display. Otherwise the counter increments before the
     * mode is checked. For example, after three earlier prompts in any mode, a fourth call in
     * SWIPE mode makes fallbackCount 4, which exceeds 3 and produces SWIPE_CARD_FALLBACK.
     */
    override fun onWaitingForCard(checkCardMode: BBDeviceController.CheckCardMode?) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onWaitingForCard(): ${checkCardMode?.name}"))
        if (currentDisplayText == BBDeviceController.DisplayText.NO_EMV_APPS ||
            currentDisplayText == BBDeviceController.DisplayText.CTL_NO_EMV_APPS) { return }
        fallbackCount++
        val cardReaderEvent = CardReaderEvent()
        when (checkCardMode) {
            BBDeviceController.CheckCardMode.SWIPE -> {
                // Swipe is offered as a fallback once a chip read failed or after repeated card prompts
                if (isFallBack || fallbackCount > 3) cardReaderEvent.event = "belvino.intent.action.SWIPE_CARD_FALLBACK"
                else cardReaderEvent.event = "belvino.intent.action.SWIPE_CARD"
            }
            BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP -> cardReaderEvent.event = "belvino.intent.action.PRESENT_CARD"
            BBDeviceController.CheckCardMode.SWIPE_OR_INSERT -> cardReaderEvent.event = "belvino.intent.action.INSERT_OR_SWIPE_CARD"
            BBDeviceController.CheckCardMode.INSERT_OR_TAP -> cardReaderEvent.event = "belvino.intent.action.ACTION_INSERT_TAP"
            BBDeviceController.CheckCardMode.SWIPE_OR_TAP -> cardReaderEvent.event = "belvino.intent.action.ACTION_SWIPE_TAP"
            BBDeviceController.CheckCardMode.TAP -> cardReaderEvent.event = "belvino.intent.action.ACTION_TAP_CARD"
            BBDeviceController.CheckCardMode.INSERT -> cardReaderEvent.event = "belvino.intent.action.INSERT_CARD"
            else -> {}
        }
        paymentSPIListener.onEvent(cardReaderEvent)
    }

    override fun onRequestPinEntry(pinEntrySource: BBDeviceController.PinEntrySource?) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onRequestPinEntry $pinEntrySource"))
        state = CardReaderState.PIN_ENTRY
        val cardReaderEvent = CardReaderEvent()
        cardReaderEvent.event = "belvino.intent.action.PIN_ENTRY_REQUIRED"
        paymentSPIListener.onEvent(cardReaderEvent)
    }

    /**
     * A null result is ignored. After an MSR read, a debit or cheque account starts PIN entry with
     * a 120 timeout, and the flow continues in onReturnPinEntryResult. Other accounts request
     * online authorization immediately. NOT_ICC marks fallback and re-runs checkCard in swipe-only
     * mode, so the next swipe prompt is reported as a fallback. A bad swipe is only logged.
     */
    override fun onReturnCheckCardResult(checkCardResult: BBDeviceController.CheckCardResult?, hashtable: Hashtable<String, String>?) {
        logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "onReturnCheckCardResult ${hashtable?.entries}"))
        checkCardResult?.let {
            when (checkCardResult) {
                BBDeviceController.CheckCardResult.MSR -> {
                    cardScheme = CardScheme.MSR
                    checkCardReaderResponse = fromReturnCheckCardResultToCardReaderResponse(hashtable, isFallBack)
                    if (accountType == AccountType.DEBIT_OR_CHEQUE) {
                        val optionalParam = Hashtable<String, Any>()
                        optionalParam["pinEntryTimeout"] = 120
                        bbDeviceController.startPinEntry(optionalParam)
                    } else {
                        checkCardReaderResponse.status = CardReaderResponse.Status.ONLINE_AUTH_REQUIRED
                        paymentSPIListener.onOnlineAuthorizationRequired(checkCardReaderResponse)
                    }
                }
                BBDeviceController.CheckCardResult.NOT_ICC -> {
                    isFallBack = true
                    val optionalParam = Hashtable<String, Any>()
                    optionalParam["checkCardMode"] = BBDeviceController.CheckCardMode.SWIPE
                    bbDeviceController.checkCard(optionalParam)
                }
                BBDeviceController.CheckCardResult.BAD_SWIPE -> logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Bad swipe.."))
                else -> {}
            }
        }
    }

    /**
     * DECLINED is sent whether or not the cancellation succeeded.
     */
    override fun onReturnCancelCheckCardResult(isSuccess: Boolean) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onReturnCancelCheckCardResult $isSuccess"))
        val cardReaderEvent = CardReaderEvent()
        cardReaderEvent.event = "belvino.intent.action.DECLINED"
        paymentSPIListener.onEvent(cardReaderEvent)
    }

    override fun onRequestAmountConfirm(hashtable: Hashtable<String, String>?) {}

    /**
     * The mapped event is sent first for every result. An entered PIN on a stripe read completes
     * that read here by requesting online authorization. On the chip path the PIN is only stored
     * and is used when the online process request arrives. A timeout gets its own callback. Any
     * other result, including null, is reported as error code 56.
     */
    override fun onReturnPinEntryResult(
        pinEntryResult: BBDeviceController.PinEntryResult?,
        hashtable: Hashtable<String, String>?
    ) {
        logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "onReturnPinEntryResult $pinEntryResult  $hashtable"))
        val cardReaderEvent = fromReturnPinEntryResultToCardReaderEvent(pinEntryResult)
        paymentSPIListener.onEvent(cardReaderEvent)
        if (pinEntryResult == BBDeviceController.PinEntryResult.ENTERED) {
            if (cardScheme == CardScheme.MSR) {
                checkCardReaderResponse.pinKeyIdentifier = hashtable?.get("ksn")
                checkCardReaderResponse.pinData = hashtable?.get("epb")
                checkCardReaderResponse.status = CardReaderResponse.Status.ONLINE_AUTH_REQUIRED
                paymentSPIListener.onOnlineAuthorizationRequired(checkCardReaderResponse)
            } else {
                cardReaderResponse.pinKeyIdentifier = hashtable?.get("ksn")
                cardReaderResponse.pinData = hashtable?.get("epb")
            }
        } else if (pinEntryResult == BBDeviceController.PinEntryResult.TIMEOUT) {
            paymentSPIListener.onCardEntryTimeoout()
        } else {
            val belvinoError = BelvinoError()
            belvinoError.code = 56
            paymentSPIListener.onError(belvinoError)
        }
    }

    /**
     * Final confirmation is always answered with true, without asking the user.
     */
    override fun onRequestFinalConfirm() {
        bbDeviceController.sendFinalConfirmResult(true)
    }

    /**
     * The local cardReaderResponse shadows the field. The field is passed in so that PIN data
     * captured earlier can be carried into the authorization response.
     */
    override fun onRequestOnlineProcess(tlv: String?) {
        state = CardReaderState.ONLINE_AUTH
        val hashTable = BBDeviceController.decodeTlv(tlv)
        hashTable.forEach { (tag, value) ->
            logger.log(
                NonCompliantLogMessage(
                    LogLevel.VERBOSE,
                    "TLVs from BBPOS before online auth: $tag :$value"
                )
            )
        }
        val cardReaderResponse = fromRequestOnlineProcessToCardReaderResponse(
            tlv, cardReaderResponse
        )
        paymentSPIListener.onOnlineAuthorizationRequired(cardReaderResponse)
    }

    /**
     * Batch data arrives at the end of an approved flow and is reported as SUCCESS. A null TLV
     * produces no callback.
     */
    override fun onReturnBatchData(tlv: String?) {
        tlv?.let {
            logger.log(
                NonCompliantLogMessage(
                    LogLevel.VERBOSE,
                    "onReturnBatchData():" + BBDeviceController.decodeTlv(tlv).toString()
                )
            )
            val cardReaderResponse = fromCaptureEMVDataToCardReaderResponse(tlv)
            cardReaderResponse.status = CardReaderResponse.Status.SUCCESS
            paymentSPIListener.onComplete(cardReaderResponse)
        }
    }

    /**
     * Reversal data is also delivered through onComplete, but with the REVERSAL_REQUIRED status so
     * the caller can reverse the authorization.
     */
    override fun onReturnReversalData(tlv: String?) {
        tlv?.let {
            logger.log(
                NonCompliantLogMessage(
                    LogLevel.VERBOSE,
                    "onReturnReversalData():" + BBDeviceController.decodeTlv(tlv).toString()
                )
            )
            val cardReaderResponse = fromCaptureEMVDataToCardReaderResponse(tlv)
            cardReaderResponse.status = CardReaderResponse.Status.REVERSAL_REQUIRED
            paymentSPIListener.onComplete(cardReaderResponse)
        }
    }

    /**
     * Maps the SDK result to SPI listener calls through updateTransactionResultToSpiListener,
     * using the listener stored by startTransaction.
     */
    override fun onReturnTransactionResult(transactionResult: BBDeviceController.TransactionResult?) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onReturnTransactionResult ${transactionResult?.name}"))
        updateTransactionResultToSpiListener(transactionResult, paymentSPIListener)
    }

    /**
     * The guard runs before currentDisplayText is updated, so the first no-EMV-apps text is
     * latched and everything after it is dropped. An unlisted text still replaces
     * currentDisplayText before the else branch returns without sending an event. For example, a
     * CARD_INSERTED arriving after NO_EMV_APPS is ignored.
     */
    override fun onRequestDisplayText(displayText: BBDeviceController.DisplayText?, displayTextData: String?) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onRequestDisplayText:${displayText?.name}"))
        if (currentDisplayText == BBDeviceController.DisplayText.NO_EMV_APPS || currentDisplayText == BBDeviceController.DisplayText.CTL_NO_EMV_APPS)
            return
        currentDisplayText = displayText
        val cardReaderEvent = CardReaderEvent()
        when (displayText) {
            BBDeviceController.DisplayText.CARD_INSERTED -> cardReaderEvent.event = "belvino.intent.action.CARD_FOUND"
            BBDeviceController.DisplayText.REMOVE_CARD -> cardReaderEvent.event = "belvino.intent.action.CARD_NOT_REMOVED"
            BBDeviceController.DisplayText.SHOW_THANK_YOU -> cardReaderEvent.event = "belvino.intent.action.CARD_REMOVED"
            BBDeviceController.DisplayText.TIMEOUT -> cardReaderEvent.event = "belvino.intent.action.TIMEOUT"
            BBDeviceController.DisplayText.CARD_ERROR -> cardReaderEvent.event = "belvino.intent.action.CARD_READ_ERROR"
            BBDeviceController.DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD -> cardReaderEvent.event = "belvino.intent.action.INSERT_SWIPE_OR_TRY_ANOTHER_CARD"
            BBDeviceController.DisplayText.TOO_MANY_TAPS -> cardReaderEvent.event = "belvino.intent.action.PROCESSING_ERROR_CONTACTLESS_CONDITIONS_NOT_SATISFIED"
            BBDeviceController.DisplayText.CARD_REMOVED -> cardReaderEvent.event = "belvino.intent.action.CARD_REMOVED"
            BBDeviceController.DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE -> cardReaderEvent.event = "belvino.intent.action.PROCESSING_ERROR_SEE_PHONE"
            BBDeviceController.DisplayText.NO_EMV_APPS, BBDeviceController.DisplayText.CTL_NO_EMV_APPS -> {
                isFallBack = true
                cardReaderEvent.event = "belvino.intent.action.SWIPE_CARD_FALLBACK"
            }
            else -> {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Ignore event.."))
                return
            }
        }
        paymentSPIListener.onEvent(cardReaderEvent)
    }

    /**
     * Registered listeners are notified first. The connected device info is then saved, and
     * activation switches to the reader's Bluetooth name.
     */
    @Synchronized
    override fun onBTConnected(bluetoothDevice: BluetoothDevice?) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTConnected"))
        bbDeviceListeners.forEach { it.onBTConnected(bluetoothDevice) }

        updateConnectedDeviceInfo(bluetoothDevice, settingStore)
        DeviceActivationSwitcher(activationProcessor, tokenProcessor, activeBusinessProvider, logger)
            .invoke(bluetoothDevice?.name)
    }

    /**
     * On disconnect, activation switches back to this device's own serial.
     */
    @Synchronized
    override fun onBTDisconnected() {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTDisconnected"))
        bbDeviceListeners.forEach { it.onBTDisconnected() }

        DeviceActivationSwitcher(activationProcessor, tokenProcessor, activeBusinessProvider, logger)
            .invoke(getPoskitDeviceSerial(context))
    }

    @Synchronized
    override fun onBTScanStopped() {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTScanStopped"))
        bbDeviceListeners.forEach { it.onBTScanStopped() }
    }

    @Synchronized
    override fun onBTReturnScanResults(list: MutableList<BluetoothDevice>?) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTReturnScanResults"))
        bbDeviceListeners.forEach { it.onBTReturnScanResults(list) }
    }

    @Synchronized
    override fun onBTScanTimeout() {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTScanTimeout"))
        bbDeviceListeners.forEach { it.onBTScanTimeout() }
    }

    /**
     * Only DEVICE_BUSY and TAMPER map to specific codes. The SPI listener is notified only if a
     * transaction has set it, while registered listeners are always notified.
     */
    @Synchronized
    override fun onError(error: BBDeviceController.Error?, message: String?) {
        logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "BB SDK: onError $error $message"))

        val belvinoError = BelvinoError()
        // Any other error, including a null one, leaves the BelvinoError code at its default.
        if (error == BBDeviceController.Error.DEVICE_BUSY) belvinoError.code = 64
        else if (error == BBDeviceController.Error.TAMPER) belvinoError.code = 62
        if (this::paymentSPIListener.isInitialized) paymentSPIListener.onError(belvinoError)
        bbDeviceListeners.forEach { it.onError(error, message) }
    }

    /**
     * deviceInfo is replaced only when the table is non-null, but listeners receive the table even
     * when it is null.
     */
    @Synchronized
    override fun onReturnDeviceInfo(hashtable: Hashtable<String, String>?) {
        logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "onReturnDeviceInfo ${hashtable?.entries}"))
        hashtable?.let { deviceInfo = BBDeviceInfo(hashtable) }
        bbDeviceListeners.forEach { it.onReturnDeviceInfo(hashtable) }
    }

    /**
     * The list is stored as received, so it can become null.
     */
    override fun onReturnCAPKList(list: MutableList<CAPK>?) {
        logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "onReturnCAPKList(): $list"))
        capkList = list
    }

    /**
     * The reset must come first so fallback flags, latches and responses left from a previous
     * transaction do not leak in. The listener is assigned before startEmv so that callbacks
     * triggered by the EMV start can reach it.
     */
    fun startTransaction(data: Hashtable<String, Any>, accountType: AccountType, listener: IBelvinoPaymentSPIListener) {
        resetState()
        state = CardReaderState.START_TRANSACTION
        this.accountType = accountType
        paymentSPIListener = listener
        bbDeviceController.startEmv(data)
    }

    /**
     * Only per-transaction fields are cleared. paymentSPIListener keeps pointing at the last
     * listener, so late callbacks still reach it.
     */
    fun endTransaction() {
        resetState()
    }

    /**
     * Leaves paymentSPIListener, deviceInfo and capkList untouched. Those belong to the connection
     * or device, not to a single transaction.
     */
    private fun resetState() {
        state = null
        accountType = AccountType.DEFAULT
        checkCardReaderResponse = CardReaderResponse()
        cardReaderResponse = CardReaderResponse()
        isFallBack = false
        currentDisplayText = null
        fallbackCount = 0
        cardScheme = null
    }
}
