package com.landeto.poskit.payment.presentation.manualentry;

import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCookieManager;

/**
 * Robolectric's cookie store fails on a cookie without value; a device's WebView logs and ignores
 * it, and the keyed-card screen sets one when its page needs no cookie.
 */
@Implements(CookieManager.class)
public class DeviceCookieManager extends ShadowCookieManager {

    private static final CookieManager INSTANCE = new RoboCookieManager() {
        @Override
        public void setCookie(String url, String value) {
            if (value != null) {
                super.setCookie(url, value);
            }
        }
    };

    @Implementation
    protected static CookieManager getInstance() {
        return INSTANCE;
    }
}
