/*
 * Bound Android service that exposes a Belvino payment SPI binder and turns its calls into
 * commands for a BBPOS card reader. startTransaction builds a keyed table of reader parameters
 * from a CardReaderRequest and passes it with the caller's listener to bbSdkManager.
 * continueTransaction and completeTransaction then move the same reader along. bbSdkManager.state
 * is the shared state: these calls write it, and cancelTransaction and onDestroy read it to pick
 * which reader step to cancel. Device queries such as firmware version, configuration version and
 * key presence read from deviceInterface instead.
 */
package com.landeto.poskit.device.bbpos

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

import co.belvino.cardreader.TransactionType
import co.belvino.os.model.APDUData
import co.belvino.os.model.ConnectionOptions
import co.belvino.os.model.KernelType
import co.belvino.os.services.v1.IBelvinoCardPresenceListener
import co.belvino.os.services.v1.IBelvinoConfigurationUpdateListener
import co.belvino.os.services.v1.IBelvinoConnectToCardListener
import co.belvino.os.services.v1.IBelvinoDisconnectFromCardListener
import co.belvino.os.services.v1.IBelvinoExchangeAPDUListListener
import co.belvino.os.services.v1.IBelvinoKernelVersionListener
import co.belvino.vendor.model.CardReaderRequest
import co.belvino.vendor.model.DataEntrySkipReason
import co.belvino.vendor.model.HostResponse
import co.belvino.vendor.model.InvalidPANContinueOptions
import co.belvino.vendor.services.v1.IBelvinoPaymentSPI
import co.belvino.vendor.services.v1.IBelvinoPaymentSPICancelListener
import co.belvino.vendor.services.v1.IBelvinoPaymentSPIListener
import co.belvino.vendor.services.v1.IBelvinoPaymentSPIStatusListener

import com.bbpos.bbdevice.BBDeviceController
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.utils.toBBAmount
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.CardReaderState
import com.landeto.poskit.util.NonCompliantLogMessage

import java.text.SimpleDateFormat
import java.util.Hashtable
import java.util.Locale

import org.koin.android.ext.android.inject

class BBPaymentSPIService : Service(), PoskitKoinComponent {
    /**
     * Koin's inject() is lazy, so these three are resolved on first use, at the earliest in
     * onCreate.
     */
    private val logger: Logger by inject()
    private val bbSdkManager: BBSDKManager by inject()
    private val deviceInterface: DeviceInterface by inject()

    /**
     * onBind returns this one stub instance.
     */
    private val paymentSPI: IBelvinoPaymentSPI.Stub = object : IBelvinoPaymentSPI.Stub() {
        override fun checkCardPresence(connectionOptions: ConnectionOptions?, cardPresenceListener: IBelvinoCardPresenceListener?) {
            TODO("Not yet implemented")
        }

        override fun sendInvalidPANContinue(invalidPANContinueOptions: InvalidPANContinueOptions?) {
            TODO("Not yet implemented")
        }

        override fun getRTC(): String {
            TODO("Not yet implemented")
        }

        override fun playBuzzer(): Boolean {
            TODO("Not yet implemented")
        }

        override fun isDevicePCIEnabled(): Boolean {
            TODO("Not yet implemented")
        }

        override fun isDeviceTampered(): Boolean {
            TODO("Not yet implemented")
        }

        override fun disconnectFromCard(connectionOptions: ConnectionOptions?, disconnectFromCardListener: IBelvinoDisconnectFromCardListener?) {
            TODO("Not yet implemented")
        }

        override fun sendNoCVVReason(dataEntrySkipReason: DataEntrySkipReason?) {
            TODO("Not yet implemented")
        }

        override fun getFirmwareComponentVersion(): String {
            TODO("Not yet implemented")
        }

        override fun setRTC(rtc: String?, rtcTime: String?, rtcUpdateListener: IBelvinoConfigurationUpdateListener?) {
            TODO("Not yet implemented")
        }

        override fun connectToCard(connectionOptions: ConnectionOptions?, belvinoConnectToCardListener: IBelvinoConnectToCardListener?) {
            TODO("Not yet implemented")
        }

        override fun collectManualEntryData(bundle: Bundle?, paymentSPIListener: IBelvinoPaymentSPIListener?) {
            TODO("Not yet implemented")
        }

        // Gives an empty string when device info or its firmware version is null, because the
        // return type is non-null.
        override fun getFirmwareVersion(): String {
            return deviceInterface.getDeviceInfo()?.firmwareVersion ?: ""
        }

        override fun exchangeAPDUList(apduDataList: List<APDUData>?, apduListListener: IBelvinoExchangeAPDUListListener?) {
            TODO("Not yet implemented")
        }

        // Same null handling as getFirmwareVersion: a missing device info or setting version gives
        // an empty string.
        override fun getConfigurationVersion(): String {
            return deviceInterface.getDeviceInfo()?.terminalSettingVersion ?: ""
        }

        override fun endTransaction() {
            bbSdkManager.endTransaction()
        }
            // State is set to COMPLETE before the result is sent, so a cancel that arrives
            // afterwards takes the ONLINE_AUTH/COMPLETE branch in cancelTransaction.
            override fun completeTransaction(hostResponse: HostResponse, listener: IBelvinoPaymentSPIListener?) {
                bbSdkManager.state = CardReaderState.COMPLETE
                // The TLV bytes are read as UTF-8 text; when tlvBytes is null the result is null,
                // and null is what goes to the reader.
                val hostResponseArc = hostResponse.tlvBytes?.toString(Charsets.UTF_8)
                logger.log(NonCompliantLogMessage(LogLevel.VERBOSE, "Send Complete transaction with host response ARC: $hostResponseArc"))
                // If the reader controller is null, nothing is sent and no error is raised.
                bbSdkManager.bbDeviceController?.sendOnlineProcessResult(hostResponseArc)
            }

            override fun startTransaction(cardReaderRequest: CardReaderRequest, paymentSPIListener: IBelvinoPaymentSPIListener) {
                // Keys are reader parameter names; values mix strings, enums, arrays and ints.
                val input = Hashtable<String, Any>()

                // Twelve digits in the pattern: two-digit year, then month, day, hour, minute and
                // second. Locale.US keeps the digits ASCII whatever the device locale is, and a
                // new formatter is made on each call.
                val sdf = SimpleDateFormat("yyMMddHHmmss", Locale.US)
                // Formatted in the JVM default time zone.
                val terminalTime = sdf.format(cardReaderRequest.dateAndTime)
                input["terminalTime"] = terminalTime

                input["currencyCharacters"] = arrayOf(
                    BBDeviceController.CurrencyCharacter.U,
                    BBDeviceController.CurrencyCharacter.S,
                    BBDeviceController.CurrencyCharacter.D
                )
                // Currency code and the three currency characters above are fixed, whatever the
                // request holds.
                input["currencyCode"] = "840" // US Dollars

                input["amount"] = cardReaderRequest.amount.toBBAmount()
                input["cashbackAmount"] = cardReaderRequest.amountOther.toBBAmount()

                // The reader accepts swipe, chip insert or contactless tap for this transaction.
                input["checkCardMode"] = BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP

                // Any transaction type not listed falls back to GOODS, so transactionType is
                // always set.
                when (cardReaderRequest.transactionType) {
                    TransactionType.PURCHASE -> input["transactionType"] = BBDeviceController.TransactionType.GOODS
                    TransactionType.REFUND -> input["transactionType"] = BBDeviceController.TransactionType.REFUND
                    TransactionType.VOID -> input["transactionType"] = BBDeviceController.TransactionType.VOID
                    TransactionType.PURCHASE_WITH_CASH_ADVANCE -> input["transactionType"] = BBDeviceController.TransactionType.CASHBACK
                    else -> input["transactionType"] = BBDeviceController.TransactionType.GOODS
                }

                input["emvOption"] = BBDeviceController.EmvOption.START
                // Card check, PIN entry and application selection share one timeout value. The
                // online process timeout is twice that: 60 * 2 = 120.
                input["checkCardTimeout"] = 60
                input["pinEntryTimeout"] = 60
                input["selectApplicationTimeout"] = 60
                input["onlineProcessTimeout"] = 60 * 2
                // The whole table, amounts included, goes to the log through the non-compliant
                // message type.
                logger.log(NonCompliantLogMessage(LogLevel.VERBOSE, "Sending startTransaction() with input: $input"))
                // accountType travels as its own argument and is not part of the input table.
                bbSdkManager.startTransaction(input, cardReaderRequest.accountType, paymentSPIListener)
            }

            override fun isKeyInjected(): Boolean {
                // True only when the CAPK list has at least one entry. A null list counts as size
                // 0, so it returns false.
                return (deviceInterface.getCAPKList()?.size ?: 0) > 0
            }

            override fun continueTransaction(cardReaderRequest: CardReaderRequest, paymentSPIListener: IBelvinoPaymentSPIListener) {
                // CONTINUE_TRANSACTION is not among the states that cancelTransaction handles, so
                // a cancel arriving while this state stands reports onFailure.
                bbSdkManager.state = CardReaderState.CONTINUE_TRANSACTION
                bbSdkManager.selectApplication(cardReaderRequest)
            }

            override fun isCardReaderConnected(onResultListener: IBelvinoPaymentSPIStatusListener?) {
                // One or more connected devices counts as connected; the listener may be null, in
                // which case no answer is given.
                val devices = deviceInterface.connectedDevices()
                if (devices.isNotEmpty()) {
                    onResultListener?.connected()
                } else {
                    onResultListener?.notConnected()
                }
            }

            override fun cancelTransaction(onResultListener: IBelvinoPaymentSPICancelListener?) {
                // Read here only for the log line; a null state logs as "null".
                val state = bbSdkManager.state

                logger.log(GdprCompliantLogMessage(LogLevel.VERBOSE, "Sending cancelTransaction() for state: ${state?.name}"))
                // Each state maps to the cancel call for the reader step in progress, and the
                // listener hears onCanceled; any other state sends nothing to the reader, and the
                // listener hears onFailure.
                if (bbSdkManager.state == CardReaderState.START_TRANSACTION) {
                    bbSdkManager.bbDeviceController?.cancelCheckCard()
                } else if (bbSdkManager.state == CardReaderState.PIN_ENTRY) {
                    bbSdkManager.bbDeviceController?.cancelPinEntry()
                } else if (bbSdkManager.state == CardReaderState.APP_SELECTION_REQUIRED) {
                    bbSdkManager.bbDeviceController?.cancelSelectApplication()
                } else if (bbSdkManager.state == CardReaderState.ONLINE_AUTH || bbSdkManager.state == CardReaderState.COMPLETE) {
                    // A null online result serves as the cancel for both ONLINE_AUTH and COMPLETE.
                    bbSdkManager.bbDeviceController?.sendOnlineProcessResult(null)
                } else {
                    onResultListener?.onFailure()
                    // Returning here keeps onCanceled from also firing after onFailure.
                    return
                }
                onResultListener?.onCanceled()
            }

            override fun isDeviceObjectSigned(): Boolean {
                TODO("Not yet implemented")
            }

            override fun getKernelVersion(kernelType: KernelType?, listener: IBelvinoKernelVersionListener?) {
                TODO("Not yet implemented")
            }
        }

        /**
         * The device info line goes through the non-compliant log type, while the creation line
         * uses the GDPR-compliant one.
         */
        override fun onCreate() {
            super.onCreate()

            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "BBPaymentSPIService created"))
            logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "Device Info: ${deviceInterface.getDeviceInfo()?.toString()}"))
        }

        override fun onBind(intent: Intent?): IBinder {
            return paymentSPI
        }

        /**
         * Uses the same state-to-cancel mapping as cancelTransaction, without a listener and
         * without the COMPLETE case.
         */
        private fun cancelLeftOverTransactions() {
            when (bbSdkManager.state) {
                CardReaderState.START_TRANSACTION -> bbSdkManager.bbDeviceController?.cancelCheckCard()
                CardReaderState.PIN_ENTRY -> bbSdkManager.bbDeviceController?.cancelPinEntry()
                CardReaderState.APP_SELECTION_REQUIRED -> bbSdkManager.bbDeviceController?.cancelSelectApplication()
                CardReaderState.ONLINE_AUTH -> bbSdkManager.bbDeviceController?.sendOnlineProcessResult(null)
                else -> Unit
            }
            // The reset to IDLE runs for every state, including those that sent no cancel.
            bbSdkManager.state = CardReaderState.IDLE
        }

        override fun onDestroy() {
            // Left-over reader work is cancelled before super.onDestroy() runs.
            cancelLeftOverTransactions()

            super.onDestroy()

            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "BBCardReaderService destroyed"))
        }
    }
