/*
 * Bridges four JavaScript calls, under the module name "Authentication", to MainApplication:
 * signOut, signOutAndShowMessage, signIn and reauthenticate. Each one reads the current activity,
 * casts its Application to MainApplication and delegates to it. When there is no activity, the
 * call does nothing beyond the error that getActivity logs, and JavaScript gets no result in
 * either case.
 */
package com.landeto.gx.go.modules;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.landeto.gx.go.MainApplication;

public class AuthenticationModule extends BaseGoModule {
    public AuthenticationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Authentication";
    }

    @ReactMethod
    public void signOut() {
        Activity activity = getActivity();
        if (activity != null) {
            // The cast throws ClassCastException if the app's Application class is not
            // MainApplication.
            MainApplication app = (MainApplication) activity.getApplication();
            app.logout();
        }
    }

    @ReactMethod
    public void signOutAndShowMessage(String message) {
        Activity activity = getActivity();
        if (activity != null) {
            MainApplication app = (MainApplication) activity.getApplication();
            app.signOutAndShowMessage(message);
        }
    }

    @ReactMethod
    public void signIn(String username) {
        Activity activity = getActivity();
        if (activity != null) {
            MainApplication app = (MainApplication) activity.getApplication();
            app.signIn(username);
        }
    }

    @ReactMethod
    public void reauthenticate() {
        Activity activity = getActivity();
        if (activity != null) {
            MainApplication app = (MainApplication) activity.getApplication();
            app.reauth();
        }
    }
}
