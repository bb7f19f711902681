/*
 * Supplies empty default bodies for the callbacks of BBDeviceController.BBDeviceControllerListener
 * listed here, so an implementing class or object expression overrides only the events it handles
 * and inherits a do-nothing body for the rest. Because this is an interface rather than an
 * abstract class, an implementor can still extend another class while picking up these defaults.
 * Each body returns Unit and ignores its arguments, so an event that is not overridden is dropped
 * with no logging, no exception and no change of state.
 */
package com.landeto.poskit.device.bbpos.listeners

import android.bluetooth.BluetoothDevice
import com.bbpos.bbdevice.BBDeviceController
import com.bbpos.bbdevice.CAPK
import java.util.ArrayList
import java.util.Hashtable

/**
 * An adapter for [BBDeviceController.BBDeviceControllerListener] that does nothing for every callback.
 */
interface BBDeviceListener : BBDeviceController.BBDeviceControllerListener {
    /**
     * The parameters are declared nullable, so an override must keep the nullable types and check
     * for null before use; the default body never touches them, so a null list here is harmless.
     */
    override fun onBTReturnScanResults(devices: MutableList<BluetoothDevice>?) { /* noop */ }
    override fun onBTScanStopped() { /* noop */ }
    override fun onBTScanTimeout() { /* noop */ }
    /**
     * A listener that tracks link state should override this together with onBTDisconnected, since
     * either one left to its default passes silently and the tracked state would drift from the
     * device.
     */
    override fun onBTConnected(selectedDevice: BluetoothDevice?) { /* noop */ }
    override fun onBTDisconnected() { /* noop */ }
    override fun onBTRequestPairing() { /* noop */ }
    override fun onUsbConnected() { /* noop */ }
    override fun onUsbDisconnected() { /* noop */ }
    override fun onSerialConnected() { /* noop */ }
    override fun onSerialDisconnected() { /* noop */ }
    override fun onDeviceHere(isDeviceHere: Boolean) { /* noop */ }
    /**
     * Errors reported through this callback are swallowed by default, so code that must react to a
     * failed operation has to override it, and onSessionError below as well.
     */
    override fun onError(errorState: BBDeviceController.Error?, message: String?) { /* noop */ }
    override fun onSessionError(errorState: BBDeviceController.SessionError?, message: String?) { /* noop */ }
    override fun onSessionInitialized() { /* noop */ }
    /**
     * The checkCardMode argument is ignored here, so a UI that prompts the user to present a card
     * only learns the mode by overriding this method.
     */
    override fun onWaitingForCard(checkCardMode: BBDeviceController.CheckCardMode?) { /* noop */ }
    override fun onPrintDataCancelled() { /* noop */ }
    override fun onPrintDataEnd() { /* noop */ }
    /**
     * The Hashtable arrives from the controller as a nullable map of string keys to string values;
     * an override that reads it should guard against null and against missing keys.
     */
    override fun onRequestAmountConfirm(data: Hashtable<String, String>?) { /* noop */ }
    override fun onRequestSetAmount() { /* noop */ }
    override fun onRequestTerminalTime() { /* noop */ }
    override fun onRequestDisplayLEDIndicator(led: BBDeviceController.ContactlessStatus?) { /* noop */ }
    override fun onReturnBarcode(result: String?) { /* noop */ }
    /**
     * The result and its map are separate arguments, so an override that needs card details reads
     * them from checkCardResultMap after checking result, and either may be null.
     */
    override fun onReturnCheckCardResult(result: BBDeviceController.CheckCardResult?, checkCardResultMap: Hashtable<String, String>?) { /* noop */ }
    override fun onReturnCAPKLocation(result: String?) { /* noop */ }
    override fun onReturnCAPKList(caPublicKeyList: MutableList<CAPK>?) { /* noop */ }
    override fun onReturnCAPKDetail(caPublicKey: CAPK?) { /* noop */ }
    /**
     * Result callbacks that only carry a Boolean success flag use a non-null primitive, so their
     * overrides need no null check, unlike the object-typed callbacks.
     */
    override fun onReturnUpdateCAPKResult(result: Boolean) { /* noop */ }
    override fun onReturnRemoveCAPKResult(result: Boolean) { /* noop */ }
    override fun onReturnDisplayPromptResult(cmdId: BBDeviceController.DisplayPromptResult?) { /* noop */ }
    override fun onDeviceReset(result: Boolean, reason: BBDeviceController.DeviceResetReason?) { /* noop */ }
    override fun onAudioDevicePlugged() { /* noop */ }
    override fun onNoAudioDeviceDetected() { /* noop */ }
    override fun onAudioDeviceUnplugged() { /* noop */ }
    /**
     * Progress arrives as a Double named percentage; a progress bar override should convert it
     * explicitly rather than rely on its range, which the default never reads.
     */
    override fun onAudioAutoConfigProgressUpdate(percentage: Double) { /* noop */ }
    override fun onAudioAutoConfigCompleted(isDefaultVolumeSet: Boolean, volume: String?) { /* noop */ }
    override fun onAudioAutoConfigError(errorState: BBDeviceController.AudioAutoConfigError?) { /* noop */ }
    override fun onRequestFinalConfirm() { /* noop */ }
    override fun onRequestDisplayAsterisk(numOfAsterisk: Int) { /* noop */ }
    override fun onRequestDisplayText(displayText: BBDeviceController.DisplayText?, displayTextData: String?) { /* noop */ }
    /**
     * An override can use isLastPrint to decide when a multi-part print job is complete and index
     * to track which part is being requested.
     */
    override fun onRequestPrintData(index: Int, isLastPrint: Boolean) { /* noop */ }
    override fun onRequestSelectApplication(data: ArrayList<String>?) { /* noop */ }
    override fun onRequestSelectAccountType() { /* noop */ }
    override fun onDeviceDisplayingPrompt() { /* noop */ }
    override fun onRequestClearDisplay() { /* noop */ }
    override fun onRequestStartEmv() { /* noop */ }
    override fun onRequestKeypadResponse() { /* noop */ }
    override fun onReturnDeviceInfo(deviceInfo: Hashtable<String, String>?) { /* noop */ }
    override fun onReturnDebugLog(debugLog: Hashtable<String, Any>?) { /* noop */ }
    override fun onEnterStandbyMode() { /* noop */ }
    override fun onBatteryLow(batteryLevel: BBDeviceController.BatteryStatus?) { /* noop */ }
    override fun onReturnBatchData(tlv: String?) { /* noop */ }
    /**
     * Ignored by default, so an implementor that needs the final outcome of a transaction must
     * override this one; overriding onReturnCheckCardResult alone only covers reading the card.
     */
    override fun onReturnTransactionResult(transactionResult: BBDeviceController.TransactionResult?) { /* noop */ }
    override fun onReturnPinEntryResult(pinEntryResult: BBDeviceController.PinEntryResult?, pinEntryResultMap: Hashtable<String, String>?) { /* noop */ }
    /**
     * cardType is a plain Int and, like result, cannot be null, while atr and atrLength are
     * nullable strings and need a check before parsing.
     */
    override fun onReturnPowerOnIccResult(result: Boolean, atr: String?, atrLength: String?, cardType: Int) { /* noop */ }
    override fun onReturnPowerOffIccResult(result: Boolean) { /* noop */ }
    override fun onRequestProduceAudioTone(contactlessStatusTone: BBDeviceController.ContactlessStatusTone?) { /* noop */ }
    override fun onReturnReversalData(tlv: String?) { /* noop */ }
    override fun onReturnUpdateAIDResult(terminalSettingResult: Hashtable<String, BBDeviceController.TerminalSettingStatus>?) { /* noop */ }
    override fun onReturnUpdateTerminalSettingResult(terminalSettingResult: BBDeviceController.TerminalSettingStatus?) { /* noop */ }
    override fun onReturnReadAIDResult(aidData: Hashtable<String, Any>?) { /* noop */ }
    override fun onReturnReadTerminalSettingResult(terminalSettingData: Hashtable<String, Any>?) { /* noop */ }
    override fun onWaitingReprintOrPrintNext() { /* noop */ }
    override fun onReturnNfcDataExchangeResult(result: Boolean, data: Hashtable<String, String>?) { /* noop */ }
    override fun onReturnNfcDetectCardResult(result: BBDeviceController.NfcDetectCardResult?, data: Hashtable<String, Any>?) { /* noop */ }
    /**
     * The TLV string is passed through untouched; with this default the online step is not acted
     * on at all, so a payment flow that relies on it has to override the method.
     */
    override fun onRequestOnlineProcess(tlv: String?) { /* noop */ }
    override fun onRequestPinEntry(pinEntrySource: BBDeviceController.PinEntrySource?) { /* noop */ }
    override fun onRequestOtherAmount(amountInputType: BBDeviceController.AmountInputType?) { /* noop */ }
    override fun onReturnAmount(resultMap: Hashtable<String, String>?) { /* noop */ }
    override fun onReturnSetPinPadButtonsResult(result: Boolean) { /* noop */ }
    override fun onReturnEmvCardNumber(success: Boolean, data: String?) { /* noop */ }
    override fun onReturnEmvCardDataResult(result: Boolean, decodeData: String?) { /* noop */ }
    override fun onReturnCancelCheckCardResult(isSuccess: Boolean) { /* noop */ }
    override fun onReturnAccountSelectionResult(result: BBDeviceController.AccountSelectionResult?, accountType: Int) { /* noop */ }
    override fun onReturnDisableAccountSelectionResult(isSuccess: Boolean) { /* noop */ }
    override fun onReturnEnableAccountSelectionResult(isSuccess: Boolean) { /* noop */ }
    override fun onReturnPhoneNumber(result: BBDeviceController.PhoneEntryResult?, phoneNumber: String?) { /* noop */ }
    override fun onReturnAmountConfirmResult(isSuccess: Boolean) { /* noop */ }
    override fun onReturnEmvReportList(emvReportList: Hashtable<String, String>?) { /* noop */ }
    override fun onReturnPrintResult(printResult: BBDeviceController.PrintResult?) { /* noop */ }
    override fun onReturnDisableInputAmountResult(isSuccess: Boolean) { /* noop */ }
    override fun onReturnEnableInputAmountResult(isSuccess: Boolean) { /* noop */ }
    override fun onPowerDown() { /* noop */ }
    /**
     * The data map is typed Hashtable<String, Any>, so an override must cast each value to the
     * type it expects and handle a failed cast or a null map.
     */
    override fun onReturnApduResult(success: Boolean, data: Hashtable<String, Any>?) { /* noop */ }
    override fun onPowerButtonPressed() { /* noop */ }
    override fun onReturnEmvReport(emvReportContent: String?) { /* noop */ }
    override fun onReturnReadGprsSettingsResult(result: Boolean, settings: Hashtable<String, Any>?) { /* noop */ }
    override fun onReturnEncryptDataResult(result: Boolean, settings: Hashtable<String, String>?) { /* noop */ }
    override fun onReturnFunctionKey(result: BBDeviceController.FunctionKey?) { /* noop */ }
    override fun onBarcodeReaderConnected() { /* noop */ }
    override fun onBarcodeReaderDisconnected() { /* noop */ }
    override fun onReturnControlLEDResult(result: Boolean, additionalInfo: String?) { /* noop */ }
    override fun onReturnReadDisplayStringResult(result: Boolean, displayStringMap: Hashtable<String, String>?) { /* noop */ }
    override fun onReturnUpdateDisplayStringResult(result: Boolean, additionalInfo: String?) { /* noop */ }
    override fun onReturnReadDisplaySettingsResult(result: Boolean, displaySettingsMap: Hashtable<String, Any>?) { /* noop */ }
    override fun onReturnInjectSessionKeyResult(result: Boolean, injectSessionKeyMap: Hashtable<String, String>?) { /* noop */ }
    override fun onReturnUpdateDisplaySettingsProgress(progress: Double) { /* noop */ }
    override fun onReturnUpdateDisplaySettingsResult(result: Boolean, additionalInfo: String?) { /* noop */ }
    /**
     * This body is empty without the marker comment but behaves exactly like the others: it
     * ignores its arguments and returns Unit.
     */
    override fun onReturnUpdateTerminalSettingsResult(terminalSettingsResult: Hashtable<String, BBDeviceController.TerminalSettingStatus>?) { }

    /**
     * Like the GPRS pair below, the read and update callbacks for a setting are separate, so an
     * override of one does not cover the other.
     */
    override fun onReturnReadWiFiSettingsResult(result: Boolean, settings: Hashtable<String, Any>?) { /* noop */ }

    override fun onReturnUpdateWiFiSettingsResult(result: Boolean, settingsResult: Hashtable<String, BBDeviceController.TerminalSettingStatus>?) { /* noop */ }

    /**
     * settingsResult maps string keys to TerminalSettingStatus values; an override that checks
     * whether an update applied should inspect each entry rather than only the Boolean result.
     */
    override fun onReturnUpdateGprsSettingsResult(result: Boolean, settingsResult: Hashtable<String, BBDeviceController.TerminalSettingStatus>?) { /* noop */ }

    /**
     * The data map again holds Any values, so an override must cast entries itself and cope with a
     * null result or a null map.
     */
    override fun onReturnVasResult(result: BBDeviceController.VASResult?, data: Hashtable<String, Any>?) { /* noop */ }

    override fun onReturnEncryptPinResult(result: Boolean, data: Hashtable<String, String>?) { /* noop */ }

    /**
     * The last default in the list; a new callback added to the parent interface with no body here
     * would have to be implemented by every class that uses this adapter.
     */
    override fun onReturnSetPinPadOrientationResult(isSuccess: Boolean) { /* noop */ }

}
