/*
 * WebView whose init writes session, info, market and mobile-redirect cookies for the current
 * networking environment's domain, then installs its clients and enables JavaScript and DOM
 * storage. The static helpers read the auth_idp and info_idp cookies back from the same domain
 * through the shared CookieManager. They return null when a cookie is absent or unreadable.
 */
package com.landeto.gdm.authui.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.landeto.gdm.auth.persistence.GdmAuthAccount;
import com.landeto.gdm.auth.persistence.GdmAuthAccountManager;
import com.landeto.gdm.networking.core.GdmNetworkingEnvironment;
import com.landeto.gdm.shared.util.GdmLocaleUtil;

import java.net.URLDecoder;

import org.json.JSONObject;

public class AuthenticatedWebView extends WebView {

    protected WebViewClient webViewClient;
    protected WebChromeClient webChromeClient;

    @TargetApi(21)
    public AuthenticatedWebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public AuthenticatedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AuthenticatedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthenticatedWebView(Context context) {
        super(context);
    }

    private void setCookieSafely(String domain, String cookie) {
        try {
            CookieManager.getInstance().setCookie(domain, cookie);
        } catch (Exception e) {
            // Ignore NameNotFoundException raised while setting a cookie; rethrow anything else
            if (!(e instanceof PackageManager.NameNotFoundException))
                throw e;
        }
    }

    /**
     * Splits the cookie header on ';' and takes the first entry containing key=, decoding the text
     * between its first and second '=' as UTF-8: for " auth_idp=ab%3Dc" it returns "ab=c". Any
     * exception, including one from a null header when no cookies exist, yields null.
     */
    private static String getGDCookieAsString(String key) {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            String allCookies = cookieManager.getCookie("https://." + GdmNetworkingEnvironment.getCurrent().toString() + "landeto.com");
            String[] cookies = allCookies.split(";");
            for (String cookie : cookies) {
                if (cookie.contains(key + "=")) {
                    String[] nameAndValue = cookie.split("=");
                    return URLDecoder.decode(nameAndValue[1], "utf8");
                }
            }
        } catch (Exception ex) {
            // no cookie or some other error
        }
        return null;
    }

    public static String getUsernameFromInfoIdpCookie() {
        String result = null;
        try {
            // The info_idp value is read as a JSON object; any parse failure or missing username
            // key ends in the catch, leaving null.
            result = new JSONObject(getInfoIdpCookie()).getString("username");
        } catch (Exception ex) {
            // no cookie or some other error
        }
        return result;
    }

    public static String getAuthIdpCookie() {
        return getGDCookieAsString("auth_idp");
    }

    public static String getInfoIdpCookie() {
        return getGDCookieAsString("info_idp");
    }

    @SuppressWarnings({"ConstantConditions", "unchecked"})

    protected void addCookies() {
        // Without a signed-in account, only the market and mobile-redirect cookies are set.
        GdmAuthAccount account = GdmAuthAccountManager.getInstance().getCurrentAccount();
        String cookieDomain = getCookieDomain();
        if (account != null) {
            @SuppressWarnings("ConstantConditions")
            String jwt = account.getToken().getJwt();
            // The token cookie is marked secure and HttpOnly, so page scripts cannot read it; the
            // info cookie carries neither flag.
            String secureCookie = "auth_idp=" + jwt + "; path=/; secure; HttpOnly";
            setCookieSafely(cookieDomain, secureCookie);
            String infoCookie = "info_idp=" + account.getInfoToken().getInfoToken();
            setCookieSafely(cookieDomain, infoCookie);
        }

        Context context = getContext();
        if (context != null) {
            String marketCookie = "market=" + GdmLocaleUtil.getValidMarketId(context);
            setCookieSafely(cookieDomain, marketCookie);
        }

        //WebView is mobile
        String mobileRedirectCookie = "mobile.redirect.browser=1";
        // Set regardless of account or context, so it is present whenever cookies are added.
        setCookieSafely(cookieDomain, mobileRedirectCookie);
    }

    protected String getCookieDomain() {
        String cookieDomain = "https://." + GdmNetworkingEnvironment.getCurrent().toString() + "landeto.com";

        return cookieDomain;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void init(WebViewClient webviewClient, WebChromeClient chromeClient) {
        // Cookies go in before the clients and settings, so they are present for the first URL the
        // caller loads after init.
        addCookies();

        webViewClient = webviewClient;
        webChromeClient = chromeClient;

        setWebViewClient(webViewClient);
        setWebChromeClient(webChromeClient);
        getSettings().setDomStorageEnabled(true);
        getSettings().setJavaScriptEnabled(true);
    }

    protected void init() {
        // The default setup routes navigations through SsoWebViewClient.
        init(new SsoWebViewClient(), new WebChromeClient());
    }
}
