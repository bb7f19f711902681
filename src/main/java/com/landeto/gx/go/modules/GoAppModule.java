/*
 * Gives JavaScript, under the name GoApp, hooks into app-wide behaviour: ending an expired
 * session, showing a retry toast and applying startup config. Each call looks up the current
 * activity first and skips any activity-bound work when there is none. Online state comes from the
 * provider registered with NetworkConnectionReceiver, so that provider must be initialised before
 * showTryAgainMessage runs.
 */
package com.landeto.gx.go.modules;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.landeto.gdm.authui.web.AuthenticatedWebViewActivity;
import com.landeto.gdm.ui.feedback.GdmUIFeedbackManager;
import com.landeto.gx.go.MainApplication;
import com.landeto.gx.go.R;
import com.landeto.gx.go.networking.NetworkConnectionReceiver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoAppModule extends BaseGoModule {

    public GoAppModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "GoApp";
    }

    @ReactMethod
    public void logout() {
        Activity currentActivity = getActivity();
        if (currentActivity != null) {
            ((MainApplication) currentActivity.getApplication()).logoutAndShowMessage(R.string.expired_session_message);
        }
    }
    
    /**
     * Both checks must pass: the provider must report a connection and must not report airplane
     * mode.
     */
    protected boolean isOnline(Context context) {
        return NetworkConnectionReceiver.getInstance().isOnline(context)
            && !NetworkConnectionReceiver.getInstance().isInAirplaneMode(context);
    }

    @ReactMethod
    public void showTryAgainMessage() {
        Activity currentActivity = getActivity();
        if (currentActivity == null) {
            return;
        }
        if (!isOnline(currentActivity)) {
            return;
        }
        GdmUIFeedbackManager.showFeedback(GdmUIFeedbackManager.ToastFeedbackType.HIGHFIVE_LONG,
                currentActivity,
                currentActivity.getString(R.string.catalog_error_try_again));
    }

    @ReactMethod
    public void onConfigReady(String config) {
        try {
            // Expects config to be a JSON object holding a webviewFilterRules array. A missing key
            // or malformed JSON becomes an unchecked exception, so the cart sync below never runs
            // in that case.
            JSONArray webviewFilterRules = new JSONObject(config).getJSONArray("webviewFilterRules");
            AuthenticatedWebViewActivity.setWebviewFilterRules(webviewFilterRules);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Activity currentActivity = getActivity();
        if (currentActivity != null) {
            ((MainApplication) currentActivity.getApplication()).syncCart();
        }
    }


}
