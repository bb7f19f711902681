// Stands in for the card reader SDK's over-the-air update controller, updating the simulated reader.
package com.bbpos.bbdevice.ota;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bbpos.bbdevice.BBDeviceController;

import java.util.Hashtable;
import java.util.List;

public class BBDeviceOTAController {

    public enum OTAResult { SUCCESS, NO_UPDATE_REQUIRED, BATTERY_LOW_ERROR }
    public enum TargetVersionType { FIRMWARE, CONFIG, KEY_PROFILE }
    public enum BBDeviceOTAControllerState { IDLE, DEVICE_BUSY }

    public interface BBDeviceOTAControllerListener {
        void onReturnSetTargetVersionResult(OTAResult result, String message);
        void onReturnTargetVersionListResult(OTAResult result, List<Hashtable<String, String>> list, String message);
        void onReturnRemoteKeyInjectionResult(OTAResult result, String message);
        void onReturnRemoteFirmwareUpdateResult(OTAResult result, String message);
        void onReturnRemoteConfigUpdateResult(OTAResult result, String message);
        void onReturnLocalConfigUpdateResult(OTAResult result, String message);
        void onReturnLocalFirmwareUpdateResult(OTAResult result, String message);
        void onReturnTargetVersionResult(OTAResult result, Hashtable<String, String> data);
        void onReturnOTAProgress(double progress);
    }

    /** What the simulated update server offers. */
    private static final String LATEST_FIRMWARE = "1.00.03.41";
    private static final int LOW_BATTERY_PERCENT = 10;

    private static BBDeviceOTAController instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BBDeviceOTAControllerListener listener;
    private BBDeviceController controller;
    private volatile BBDeviceOTAControllerState state = BBDeviceOTAControllerState.IDLE;
    private String targetConfig = "HCZZ_Generic_v30";
    private String targetKeyProfile = "Test Key Profile";

    private BBDeviceOTAController() {}

    public static synchronized BBDeviceOTAController getInstance(Context context, BBDeviceOTAControllerListener listener) {
        if (instance == null) instance = new BBDeviceOTAController();
        instance.listener = listener;
        return instance;
    }

    public void setBBDeviceController(BBDeviceController controller) { this.controller = controller; }

    /** The simulated server needs no address. */
    public void setOTAServerURL(String url) {}

    public BBDeviceOTAControllerState getBBDeviceOTAControllerState() { return state; }

    public void stop() { state = BBDeviceOTAControllerState.IDLE; }

    public void getTargetVersionWithData(Hashtable<String, Object> params) {
        Hashtable<String, String> versions = new Hashtable<>();
        versions.put("firmwareVersion", LATEST_FIRMWARE);
        versions.put("terminalSettingVersion", targetConfig);
        versions.put("emvKeyProfileID", targetKeyProfile);
        post(() -> listener.onReturnTargetVersionResult(OTAResult.SUCCESS, versions));
    }

    public void setTargetVersionWithData(Hashtable<String, Object> params) {
        Object type = params.get("listType");
        if (type == TargetVersionType.CONFIG && params.get("terminalSettingVersion") != null) {
            targetConfig = params.get("terminalSettingVersion").toString();
        } else if (type == TargetVersionType.KEY_PROFILE && params.get("keyProfileName") != null) {
            targetKeyProfile = params.get("keyProfileName").toString();
        }
        post(() -> listener.onReturnSetTargetVersionResult(OTAResult.SUCCESS, "Target set"));
    }

    public void startRemoteFirmwareUpdate(Hashtable<String, Object> params) {
        update("firmwareVersion", LATEST_FIRMWARE, result -> listener.onReturnRemoteFirmwareUpdateResult(result, result.name()));
    }

    public void startRemoteConfigUpdate(Hashtable<String, Object> params) {
        update("terminalSettingVersion", targetConfig, result -> listener.onReturnRemoteConfigUpdateResult(result, result.name()));
    }

    public void startRemoteKeyInjection(Hashtable<String, Object> params) {
        update("emvKeyProfileID", targetKeyProfile, result -> listener.onReturnRemoteKeyInjectionResult(result, result.name()));
    }

    private void post(Runnable callback) { handler.post(callback); }

    private interface ResultCallback { void answer(OTAResult result); }

    /** Reports progress to 100 %, then moves the reader to the target; a firmware update restarts it. */
    private void update(String key, String target, ResultCallback callback) {
        if (Integer.parseInt(BBDeviceController.DEVICE_INFO.get("batteryPercentage")) <= LOW_BATTERY_PERCENT) {
            post(() -> callback.answer(OTAResult.BATTERY_LOW_ERROR));
            return;
        }
        if (target.equals(BBDeviceController.DEVICE_INFO.get(key))) {
            post(() -> callback.answer(OTAResult.NO_UPDATE_REQUIRED));
            return;
        }
        state = BBDeviceOTAControllerState.DEVICE_BUSY;
        // Progress is posted as 0, 25, 50, 75 and 100, and the new version is then applied at
        // once, with nothing fetched from any update server.
        for (int percent = 0; percent <= 100; percent += 25) {
            double progress = percent;
            post(() -> listener.onReturnOTAProgress(progress));
        }
        post(() -> {
            BBDeviceController.DEVICE_INFO.put(key, target);
            if (key.equals("terminalSettingVersion")) BBDeviceController.DEVICE_INFO.put("deviceSettingVersion", target);
            state = BBDeviceOTAControllerState.IDLE;
            callback.answer(OTAResult.SUCCESS);
            if (key.equals("firmwareVersion")) controller.disconnectBT();
        });
    }
}
