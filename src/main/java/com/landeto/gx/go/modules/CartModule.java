/*
 * Forwards JavaScript cart calls, under the name "CartModule", to the GdmCartApi singleton. Add,
 * remove and clear return nothing to JavaScript; only checkout reports back, through a promise.
 */
package com.landeto.gx.go.modules;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.landeto.gdm.authui.cart.GdmCartApi;

public class CartModule extends BaseGoModule {

    public CartModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "CartModule";
    }

    @ReactMethod
    public void addDomainWithPrivacyItem(int periodCount, String domainName) {
        GdmCartApi.getInstance().addDomainWithPrivacyItem(periodCount, domainName);
    }

    @ReactMethod
    public void addDomainWithPfidWithPrivacyItem(int pfid, int periodCount, String domainName) {
        // Same cart call as the one above, with an extra pfid argument that reaches a different
        // GdmCartApi overload.
        GdmCartApi.getInstance().addDomainWithPrivacyItem(pfid, periodCount, domainName);
    }

    @ReactMethod
    public void checkout(Promise promise) {
        Activity activity = getActivity();
        // Without an activity, checkout is never attempted and the promise rejects with "no
        // current activity". Otherwise a true result resolves the promise, and any false result
        // rejects it with the message "cart is empty", whatever the cause.
        if (activity != null) {
            boolean isSuccess = GdmCartApi.getInstance().checkout(activity);
            if (isSuccess) {
                promise.resolve(isSuccess);
            } else {
                promise.reject("CartModule", "cart is empty");
            }
        } else {
            promise.reject("CartModule", "no current activity");
        }
    }

    @ReactMethod
    public void removeDomain(String domainName) {
        GdmCartApi.getInstance().removeDomain(domainName);
    }

    @ReactMethod
    public void clearCart() {
        GdmCartApi.getInstance().clearCart();
    }
}
