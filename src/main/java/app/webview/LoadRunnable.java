package app.webview;

import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.log.ErrorCode;
import app.log.Logger;

import java.net.URL;

/**
 * Runs on the main looper to create or reuse the session's WebView and load the challenge page.
 */
public class LoadRunnable implements Runnable {

    public final ChallengeSession obj;
    public final URL url;

    public LoadRunnable(final ChallengeSession e, final URL url){
        this.obj = e;
        this.url = url;
    }
    @Override
    public void run() {
        // A released session has no client and loads nothing.
        if (obj.getWebViewClient() == null) {
            Logger.write(2, ErrorCode.ERROR_2705,"not continuing processing");
            return;
        }
        try {

            if (obj.getWebView() == null) {
                Logger.write(16, ErrorCode.ERROR_2901, "start processing");

                // If WebView construction throws, the load is abandoned after logging.
                obj.setWebView( new WebView(obj.getContext()) );
            }

        } catch (Exception e) {
            Logger.write(2, ErrorCode.ERROR_2900, e.getLocalizedMessage());
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // CookieManager is shared by all WebViews in the app, so every cookie is cleared, not
            // only this session's.
            CookieManager.getInstance().removeAllCookies(null);
        } else {
            CookieManager.getInstance().removeAllCookie();
        }

        final WebSettings s = obj.getWebView().getSettings();
        Logger.write(8, ErrorCode.ERROR_2704, s.getUserAgentString());
        Logger.write(8, ErrorCode.ERROR_2701, url.toString());
        s.setJavaScriptEnabled(true);
        s.setUserAgentString(obj.getUserAgent());
        s.setDisplayZoomControls(true);

        // hook up handlers
        obj.getWebViewClient().configure(obj.getListener(),url.getHost());
        obj.getWebView().setWebViewClient(obj.getWebViewClient());
        // Kept hidden; the page runs without being shown.
        obj.getWebView().setVisibility(View.GONE);

        obj.getWebView().setWebChromeClient(obj.getChromeClient());

        // Removed, then re-added below, so a reused view carries exactly this bridge.
        obj.getWebView().removeJavascriptInterface("localJS");

        // only create the client and jsBridge once
        if (obj.getClient() == null) {
            // The handler keeps this first URL. Later loads on the same session still report under
            // its host.
            obj.setClient( obj.new ChallengeHandler(url) )
            ;
            obj.setJsBridge( new JsBridge(obj.getClient()) );

        }
        obj.getWebView().addJavascriptInterface(obj.getJsBridge(), "localJS");

        // start processing
        Logger.write(8, ErrorCode.ERROR_2703, url.getHost());
        // The version header from getHeaders() goes with the request.
        obj.getWebView().loadUrl(url + ChallengeSession.CHALLENGE_PATH, obj.getHeaders());

    }
}
