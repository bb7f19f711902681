/*
 * Gathers device, locale, build and app-version facts into one JSON object for JavaScript, under
 * the module name "Environment". getEnvironment resolves the promise with the object's string
 * form, so the JavaScript side receives text to parse. A JSONException rejects the promise
 * instead.
 */
package com.landeto.gx.go.modules;

import android.content.Context;
import android.os.Build;

import com.crashlytics.android.Crashlytics;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.landeto.gdm.shared.util.GdmLocaleUtil;
import com.landeto.gx.go.BuildConfig;
import com.landeto.gx.go.R;
import com.landeto.gx.go.util.Environment;
import com.google.android.gms.iid.InstanceID;
import com.singular.sdk.Singular;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class EnvironmentModule extends BaseGoModule {

    public EnvironmentModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Environment";
    }

    @ReactMethod
    public void getEnvironment(Promise promise) {
        try {
            JSONObject environmentObj = new JSONObject();
            Locale locale = getReactApplicationContext().getResources().getConfiguration().locale;
            environmentObj.put("network",
                    getReactApplicationContext().getString(R.string.networking_environment));
            // Locale text uses hyphens, e.g. en_US becomes "en-US".
            environmentObj.put("locale", locale.toString().replace("_", "-"));
            environmentObj.put("timezone", TimeZone.getDefault().getID());
            environmentObj.put("version", Environment.getVersion());

            Context context = getReactApplicationContext();
            // When the context is missing, previousVersion, countryShopper and mDeviceId are left
            // out of the object and a Crashlytics key records the gap. The other keys are still
            // sent.
            if (context != null) {
                environmentObj.put("previousVersion", Environment.getPreviousAppVersion(context));
                environmentObj.put("countryShopper", GdmLocaleUtil.getValidMarketId(context));
                environmentObj.put("mDeviceId", InstanceID.getInstance(context).getId());
            } else {
                Crashlytics.setString("activity", "not available");
            }

            // isEnterprise is always false here. The flags below come from compile-time
            // BuildConfig constants, so they change only with a new build.
            environmentObj.put("isEnterprise", false);
            environmentObj.put("isDebug", BuildConfig.DEBUG);
            environmentObj.put("isDevMenuEnabled", BuildConfig.IS_DEV_MENU_ENABLED);
            environmentObj.put("isAlertsTabEnabled", BuildConfig.IS_ALERTS_TAB_ENABLED);
            environmentObj.put("isCareTabEnabled", BuildConfig.IS_CARE_TAB_ENABLED);
            environmentObj.put("platformVersion", Build.VERSION.RELEASE);
            environmentObj.put("deviceType", Build.MODEL);
            // Country display name in the default display locale, e.g. "United States" for en_US
            // on an English device. This differs from countryShopper above.
            environmentObj.put("countryDevice", locale.getDisplayCountry());
            environmentObj.put("singularSessionId", Singular.getSessionId());

            promise.resolve(environmentObj.toString());
        } catch (JSONException e) {
            promise.reject("EnvironmentModule", e);
        }
    }
}
