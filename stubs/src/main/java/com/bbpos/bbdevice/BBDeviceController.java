// Stands in for the card reader SDK's BBDeviceController: one simulated Bluetooth reader with a simulated card.
package com.bbpos.bbdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BBDeviceController {

    public enum CheckCardMode { SWIPE, INSERT, TAP, SWIPE_OR_INSERT, SWIPE_OR_TAP, INSERT_OR_TAP, SWIPE_OR_INSERT_OR_TAP }
    public enum CheckCardResult { MSR, NOT_ICC, BAD_SWIPE }
    public enum DisplayText {
        CARD_INSERTED, REMOVE_CARD, SHOW_THANK_YOU, TIMEOUT, CARD_ERROR, INSERT_SWIPE_OR_TRY_ANOTHER_CARD,
        TOO_MANY_TAPS, CARD_REMOVED, REFER_TO_YOUR_PAYMENT_DEVICE, NO_EMV_APPS, CTL_NO_EMV_APPS
    }
    public enum PinEntryResult { ENTERED, CANCEL, TIMEOUT, INCORRECT_PIN, WRONG_PIN_LENGTH }
    public enum TransactionResult { APPROVED, DECLINED, TERMINATED, TIMEOUT }
    public enum Error { DEVICE_BUSY, TAMPER }
    public enum TransactionType { GOODS, REFUND, VOID, CASHBACK }
    public enum CurrencyCharacter { U, S, D }
    public enum EmvOption { START }
    public enum SessionError {}
    public enum ContactlessStatus {}
    public enum ContactlessStatusTone {}
    public enum DisplayPromptResult {}
    public enum DeviceResetReason {}
    public enum AudioAutoConfigError {}
    public enum BatteryStatus {}
    public enum PinEntrySource {}
    public enum AmountInputType {}
    public enum AccountSelectionResult {}
    public enum PhoneEntryResult {}
    public enum PrintResult {}
    public enum FunctionKey {}
    public enum TerminalSettingStatus {}
    public enum NfcDetectCardResult {}
    public enum VASResult {}

    /** Every callback the reader makes; the caller implements them all. */
    public interface BBDeviceControllerListener {
        void onBTReturnScanResults(List<BluetoothDevice> devices);
        void onBTScanStopped();
        void onBTScanTimeout();
        void onBTConnected(BluetoothDevice selectedDevice);
        void onBTDisconnected();
        void onBTRequestPairing();
        void onUsbConnected();
        void onUsbDisconnected();
        void onSerialConnected();
        void onSerialDisconnected();
        void onDeviceHere(boolean isDeviceHere);
        void onError(Error errorState, String message);
        void onSessionError(SessionError errorState, String message);
        void onSessionInitialized();
        void onWaitingForCard(CheckCardMode checkCardMode);
        void onPrintDataCancelled();
        void onPrintDataEnd();
        void onRequestAmountConfirm(Hashtable<String, String> data);
        void onRequestSetAmount();
        void onRequestTerminalTime();
        void onRequestDisplayLEDIndicator(ContactlessStatus led);
        void onReturnBarcode(String result);
        void onReturnCheckCardResult(CheckCardResult result, Hashtable<String, String> checkCardResultMap);
        void onReturnCAPKLocation(String result);
        void onReturnCAPKList(List<CAPK> caPublicKeyList);
        void onReturnCAPKDetail(CAPK caPublicKey);
        void onReturnUpdateCAPKResult(boolean result);
        void onReturnRemoveCAPKResult(boolean result);
        void onReturnDisplayPromptResult(DisplayPromptResult cmdId);
        void onDeviceReset(boolean result, DeviceResetReason reason);
        void onAudioDevicePlugged();
        void onNoAudioDeviceDetected();
        void onAudioDeviceUnplugged();
        void onAudioAutoConfigProgressUpdate(double percentage);
        void onAudioAutoConfigCompleted(boolean isDefaultVolumeSet, String volume);
        void onAudioAutoConfigError(AudioAutoConfigError errorState);
        void onRequestFinalConfirm();
        void onRequestDisplayAsterisk(int numOfAsterisk);
        void onRequestDisplayText(DisplayText displayText, String displayTextData);
        void onRequestPrintData(int index, boolean isLastPrint);
        void onRequestSelectApplication(ArrayList<String> data);
        void onRequestSelectAccountType();
        void onDeviceDisplayingPrompt();
        void onRequestClearDisplay();
        void onRequestStartEmv();
        void onRequestKeypadResponse();
        void onReturnDeviceInfo(Hashtable<String, String> deviceInfo);
        void onReturnDebugLog(Hashtable<String, Object> debugLog);
        void onEnterStandbyMode();
        void onBatteryLow(BatteryStatus batteryLevel);
        void onReturnBatchData(String tlv);
        void onReturnTransactionResult(TransactionResult transactionResult);
        void onReturnPinEntryResult(PinEntryResult pinEntryResult, Hashtable<String, String> pinEntryResultMap);
        void onReturnPowerOnIccResult(boolean result, String atr, String atrLength, int cardType);
        void onReturnPowerOffIccResult(boolean result);
        void onRequestProduceAudioTone(ContactlessStatusTone contactlessStatusTone);
        void onReturnReversalData(String tlv);
        void onReturnUpdateAIDResult(Hashtable<String, TerminalSettingStatus> terminalSettingResult);
        void onReturnUpdateTerminalSettingResult(TerminalSettingStatus terminalSettingResult);
        void onReturnReadAIDResult(Hashtable<String, Object> aidData);
        void onReturnReadTerminalSettingResult(Hashtable<String, Object> terminalSettingData);
        void onWaitingReprintOrPrintNext();
        void onReturnNfcDataExchangeResult(boolean result, Hashtable<String, String> data);
        void onReturnNfcDetectCardResult(NfcDetectCardResult result, Hashtable<String, Object> data);
        void onRequestOnlineProcess(String tlv);
        void onRequestPinEntry(PinEntrySource pinEntrySource);
        void onRequestOtherAmount(AmountInputType amountInputType);
        void onReturnAmount(Hashtable<String, String> resultMap);
        void onReturnSetPinPadButtonsResult(boolean result);
        void onReturnEmvCardNumber(boolean success, String data);
        void onReturnEmvCardDataResult(boolean result, String decodeData);
        void onReturnCancelCheckCardResult(boolean isSuccess);
        void onReturnAccountSelectionResult(AccountSelectionResult result, int accountType);
        void onReturnDisableAccountSelectionResult(boolean isSuccess);
        void onReturnEnableAccountSelectionResult(boolean isSuccess);
        void onReturnPhoneNumber(PhoneEntryResult result, String phoneNumber);
        void onReturnAmountConfirmResult(boolean isSuccess);
        void onReturnEmvReportList(Hashtable<String, String> emvReportList);
        void onReturnPrintResult(PrintResult printResult);
        void onReturnDisableInputAmountResult(boolean isSuccess);
        void onReturnEnableInputAmountResult(boolean isSuccess);
        void onPowerDown();
        void onReturnApduResult(boolean success, Hashtable<String, Object> data);
        void onPowerButtonPressed();
        void onReturnEmvReport(String emvReportContent);
        void onReturnReadGprsSettingsResult(boolean result, Hashtable<String, Object> settings);
        void onReturnEncryptDataResult(boolean result, Hashtable<String, String> settings);
        void onReturnFunctionKey(FunctionKey result);
        void onBarcodeReaderConnected();
        void onBarcodeReaderDisconnected();
        void onReturnControlLEDResult(boolean result, String additionalInfo);
        void onReturnReadDisplayStringResult(boolean result, Hashtable<String, String> displayStringMap);
        void onReturnUpdateDisplayStringResult(boolean result, String additionalInfo);
        void onReturnReadDisplaySettingsResult(boolean result, Hashtable<String, Object> displaySettingsMap);
        void onReturnInjectSessionKeyResult(boolean result, Hashtable<String, String> injectSessionKeyMap);
        void onReturnUpdateDisplaySettingsProgress(double progress);
        void onReturnUpdateDisplaySettingsResult(boolean result, String additionalInfo);
        void onReturnUpdateTerminalSettingsResult(Hashtable<String, TerminalSettingStatus> terminalSettingsResult);
        void onReturnReadWiFiSettingsResult(boolean result, Hashtable<String, Object> settings);
        void onReturnUpdateWiFiSettingsResult(boolean result, Hashtable<String, TerminalSettingStatus> settingsResult);
        void onReturnUpdateGprsSettingsResult(boolean result, Hashtable<String, TerminalSettingStatus> settingsResult);
        void onReturnVasResult(VASResult result, Hashtable<String, Object> data);
        void onReturnEncryptPinResult(boolean result, Hashtable<String, String> data);
        void onReturnSetPinPadOrientationResult(boolean isSuccess);
    }

    /** The simulated reader's Bluetooth address. */
    static final String READER_ADDRESS = "00:1B:7C:00:27:51";

    /** The simulated reader's own state; over-the-air updates change its versions. */
    public static final Hashtable<String, String> DEVICE_INFO = new Hashtable<>();

    static {
        DEVICE_INFO.put("serialNumber", "WPC32-SIM-0001");
        DEVICE_INFO.put("modelName", "WisePad 3");
        DEVICE_INFO.put("productID", "WP3");
        DEVICE_INFO.put("hardwareVersion", "3.0");
        DEVICE_INFO.put("sdkVersion", "3.0.0");
        DEVICE_INFO.put("firmwareVersion", "1.00.03.41");
        DEVICE_INFO.put("terminalSettingVersion", "HCZZ_Generic_v30");
        DEVICE_INFO.put("deviceSettingVersion", "HCZZ_Generic_v30");
        DEVICE_INFO.put("emvKeyProfileID", "Test Key Profile");
        DEVICE_INFO.put("trackKeyProfileID", "Test Key Profile");
        DEVICE_INFO.put("batteryPercentage", "87");
        DEVICE_INFO.put("batteryLevel", "4.02");
        DEVICE_INFO.put("isCharging", "false");
        DEVICE_INFO.put("isUsbConnected", "false");
        DEVICE_INFO.put("isSupportedNfc", "true");
    }

    // The simulated card: proprietary tags C1..C6 carry what decodeTlv names.
    private static final String MASKED_PAN = "476173XXXXXX0119";
    private static final String[][] NAMED_TAGS = {
        {"C1", "maskedPAN"}, {"C2", "cardHolderName"}, {"C3", "encTrack2Eq"},
        {"C4", "onlineMessageKsn"}, {"C5", "onlinePinKsn"}, {"C6", "IIN"}
    };
    private static final String APPROVED_RESPONSE_CODE = "3030";

    private static BBDeviceController instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BBDeviceControllerListener listener;
    private BluetoothDevice connectedDevice;
    private Hashtable<String, Object> emvInput;
    private boolean scanning;

    private BBDeviceController() {}

    public static synchronized BBDeviceController getInstance(Context context, BBDeviceControllerListener listener) {
        if (instance == null) instance = new BBDeviceController();
        instance.listener = listener;
        return instance;
    }

    private void post(Runnable callback) { handler.post(callback); }

    public BluetoothDevice getConnectedBTDevice() { return connectedDevice; }

    /**
     * This stub never scans the radio and ignores deviceNames: it reports only the one fixed
     * reader address, whatever readers are actually nearby.
     */
    public void startBTScan(String[] deviceNames, int timeoutSeconds) {
        scanning = true;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            post(() -> listener.onBTScanTimeout());
            return;
        }
        List<BluetoothDevice> found = new ArrayList<>(Collections.singletonList(adapter.getRemoteDevice(READER_ADDRESS)));
        post(() -> { if (scanning) listener.onBTReturnScanResults(found); });
        handler.postDelayed(() -> {
            if (scanning) {
                scanning = false;
                listener.onBTScanTimeout();
            }
        }, timeoutSeconds * 1000L);
    }

    public void stopBTScan() {
        scanning = false;
        post(() -> listener.onBTScanStopped());
    }

    public void connectBT(BluetoothDevice device) {
        post(() -> {
            if (!READER_ADDRESS.equals(device.getAddress())) {
                listener.onError(null, "No reader at " + device.getAddress());
                return;
            }
            connectedDevice = device;
            listener.onBTConnected(device);
        });
    }

    public void disconnectBT() {
        post(() -> {
            connectedDevice = null;
            listener.onBTDisconnected();
        });
    }

    public void getDeviceInfo() {
        if (!readerReady()) return;
        Hashtable<String, String> info = new Hashtable<>(DEVICE_INFO);
        post(() -> listener.onReturnDeviceInfo(info));
    }

    public void getCAPKList() {
        List<CAPK> keys = Arrays.asList(new CAPK("A000000003", "92"), new CAPK("A000000004", "05"));
        post(() -> listener.onReturnCAPKList(keys));
    }

    /** Waits for the simulated card, which is inserted at once, then asks for the final confirm. */
    public void startEmv(Hashtable<String, Object> input) {
        if (!readerReady()) return;
        emvInput = input;
        CheckCardMode mode = (CheckCardMode) input.get("checkCardMode");
        post(() -> listener.onWaitingForCard(mode));
        post(() -> listener.onRequestDisplayText(DisplayText.CARD_INSERTED, null));
        post(() -> listener.onRequestFinalConfirm());
    }

    /** Swipe: the simulated card's magnetic stripe is read. */
    public void checkCard(Hashtable<String, Object> input) {
        if (!readerReady()) return;
        CheckCardMode mode = (CheckCardMode) input.get("checkCardMode");
        Hashtable<String, String> track = new Hashtable<>();
        track.put("encTrack1", "B7A3C2D1E0F94817");
        track.put("encTrack2", "5C0E9A1B2C3D4E5F");
        track.put("encTrack3", "");
        track.put("cardholderName", "TEST/CARD");
        track.put("expiryDate", "2712");
        track.put("maskedPAN", MASKED_PAN);
        track.put("ksn", "FFFF9876543210E00001");
        track.put("posEntryMode", "90");
        post(() -> listener.onWaitingForCard(mode));
        post(() -> listener.onReturnCheckCardResult(CheckCardResult.MSR, track));
    }

    /**
     * The input is ignored and ENTERED comes back at once with fixed data, where a real reader
     * waits for the cardholder to key a PIN.
     */
    public void startPinEntry(Hashtable<String, Object> input) {
        Hashtable<String, String> pin = new Hashtable<>();
        pin.put("ksn", "FFFF9876543210E00002");
        pin.put("epb", "1A2B3C4D5E6F7081");
        post(() -> listener.onReturnPinEntryResult(PinEntryResult.ENTERED, pin));
    }

    public void selectApplication(int index) {
        post(() -> listener.onRequestFinalConfirm());
    }

    public void sendFinalConfirmResult(boolean confirmed) {
        if (!confirmed || emvInput == null) {
            finish(TransactionResult.TERMINATED);
            return;
        }
        String tlv = onlineRequestTlv();
        post(() -> listener.onRequestOnlineProcess(tlv));
    }

    /** The host's answer: 8A "00" approves, any other code declines, null cancels. */
    public void sendOnlineProcessResult(String tlv) {
        if (emvInput == null) return;
        if (tlv == null) {
            finish(TransactionResult.TERMINATED);
            return;
        }
        if (APPROVED_RESPONSE_CODE.equals(decodeTlv(tlv).get("8A"))) {
            String batch = onlineRequestTlv() + tlvOf("8A", APPROVED_RESPONSE_CODE) + tlvOf("9F27", "40");
            post(() -> listener.onReturnBatchData(batch));
            post(() -> listener.onRequestDisplayText(DisplayText.SHOW_THANK_YOU, null));
            finish(TransactionResult.APPROVED);
        } else {
            finish(TransactionResult.DECLINED);
        }
    }

    public void cancelCheckCard() {
        emvInput = null;
        post(() -> listener.onReturnCancelCheckCardResult(true));
    }

    public void cancelPinEntry() {
        post(() -> listener.onReturnPinEntryResult(PinEntryResult.CANCEL, null));
    }

    public void cancelSelectApplication() {
        finish(TransactionResult.TERMINATED);
    }

    private boolean readerReady() {
        if (connectedDevice == null) {
            post(() -> listener.onError(null, "Reader not connected"));
            return false;
        }
        return true;
    }

    private void finish(TransactionResult result) {
        emvInput = null;
        post(() -> listener.onReturnTransactionResult(result));
    }

    private String onlineRequestTlv() {
        boolean contactless = emvInput.get("checkCardMode") == CheckCardMode.TAP;
        return tlvOf("9F02", bcdAmount(emvInput.get("amount")))
            + tlvOf("9F03", bcdAmount(emvInput.get("cashbackAmount")))
            + tlvOf("5F24", "271231")
            + tlvOf("4F", "A0000000031010")
            + tlvOf("50", ascii("VISA CREDIT"))
            + tlvOf("9F12", ascii("VISA"))
            + tlvOf("5F30", "0201")
            + tlvOf("9F39", contactless ? "07" : "05")
            + tlvOf("C1", ascii(MASKED_PAN))
            + tlvOf("C2", ascii("TEST/CARD"))
            + tlvOf("C3", "5C0E9A1B2C3D4E5F6A7B8C9D")
            + tlvOf("C4", ascii("FFFF9876543210E00003"))
            + tlvOf("C5", ascii("FFFF9876543210E00004"))
            + tlvOf("C6", ascii(MASKED_PAN.substring(0, 6)));
    }

    /** Two implied decimals, as 12 BCD digits: 12.34 gives 000000001234. */
    private static String bcdAmount(Object amount) {
        double value = amount instanceof Number ? ((Number) amount).doubleValue() : 0;
        return String.format(Locale.US, "%012d", Math.round(value * 100));
    }

    private static String ascii(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.US_ASCII)) hex.append(String.format("%02X", b));
        return hex.toString();
    }

    private static String tlvOf(String tag, String valueHex) {
        int length = valueHex.length() / 2;
        String lengthHex = length < 0x80 ? String.format("%02X", length) : String.format("81%02X", length);
        return tag + lengthHex + valueHex;
    }

    /** Tags (hex) to values (hex) of a BER-TLV hex string, plus the named fields the reader reports. */
    public static Hashtable<String, String> decodeTlv(String tlv) {
        Hashtable<String, String> out = new Hashtable<>();
        if (tlv == null) return out;
        String hex = tlv.replace(" ", "").toUpperCase(Locale.US);
        int i = 0;
        try {
            while (i + 4 <= hex.length()) {
                int start = i;
                int first = Integer.parseInt(hex.substring(i, i + 2), 16);
                i += 2;
                if ((first & 0x1F) == 0x1F) {
                    while ((Integer.parseInt(hex.substring(i, i + 2), 16) & 0x80) != 0) i += 2;
                    i += 2;
                }
                String tag = hex.substring(start, i);
                int length = Integer.parseInt(hex.substring(i, i + 2), 16);
                i += 2;
                if (length > 0x80) {
                    int bytes = length - 0x80;
                    length = Integer.parseInt(hex.substring(i, i + bytes * 2), 16);
                    i += bytes * 2;
                }
                out.put(tag, hex.substring(i, i + length * 2));
                i += length * 2;
            }
        } catch (RuntimeException malformed) {
            return out;
        }
        for (String[] named : NAMED_TAGS) {
            String value = out.get(named[0]);
            if (value != null) out.put(named[1], fromAscii(value));
        }
        if (out.containsKey("5F24")) out.put("applicationExpirationDate", out.get("5F24"));
        return out;
    }

    /** A BER-TLV hex string of tags (hex) to values (hex). */
    public static String encodeTlv(Hashtable<String, String> data) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> entry : data.entrySet()) out.append(tlvOf(entry.getKey().toUpperCase(Locale.US), entry.getValue()));
        return out.toString();
    }

    private static String fromAscii(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        return new String(bytes, StandardCharsets.US_ASCII);
    }
}
