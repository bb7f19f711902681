/*
 * Lets JavaScript, under the name NativeWeb, open a web address through NativeWebUtil and learn
 * the outcome through a promise. openUrl checks the address before launching and reports each
 * rejection to Crashlytics through logToCrashlytics. It settles the promise exactly once on every
 * path.
 */
package com.landeto.gx.go.modules;

import android.app.Activity;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UnexpectedNativeTypeException;
import com.landeto.gx.go.util.NativeWebUtil;

public class NativeWebModule extends BaseGoModule {
    protected static final String MODULE_NAME = "NativeWeb";

    public NativeWebModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void openUrl(String url, Promise promise) {
        // Checks run in order: null or empty first, then scheme, so an empty string is reported as
        // invalid rather than as a wrong scheme.
        if (url == null || url.equals("")) {
            JSApplicationIllegalArgumentException ex = new JSApplicationIllegalArgumentException(
                    "Invalid URL: " + url);
            logToCrashlytics(ex);
            promise.reject(ex);
        } else if (!httpOrHttpsScheme(url)) {
            JSApplicationIllegalArgumentException ex = new JSApplicationIllegalArgumentException(
                    "Allow only http or https URL: " + url);
            logToCrashlytics(ex);
            promise.reject(ex);
        } else {
            try {
                Activity activity = getActivity();
                // With no attached activity nothing is launched, and the promise resolves false
                // instead of rejecting.
                if (activity != null) {
                    NativeWebUtil.launchUrl(activity, url);
                    promise.resolve(true);
                } else {
                    promise.resolve(false);
                }
            } catch (JSApplicationIllegalArgumentException | UnexpectedNativeTypeException e) {
                logToCrashlytics(e);
                promise.reject(e);
            } catch (Exception e) {
                logToCrashlytics(e);
                promise.reject(new JSApplicationIllegalArgumentException(
                        "Could not open URL '" + url + "': " + e.getMessage()));
            }
        }
    }

    private boolean httpOrHttpsScheme(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    protected void logToCrashlytics(Exception ex) {
        Crashlytics.logException(ex);
    }
}
