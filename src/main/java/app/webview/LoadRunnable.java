/*
 * Performs one challenge load on the main thread for a ChallengeSession. It reuses or creates the
 * WebView, clears cookies, sets JavaScript and the session user agent, and attaches the clients
 * and the localJS bridge. It then loads the URL with CHALLENGE_PATH appended and the version
 * header.
 */
package app.webview;

import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.log.ErrorCode;
import app.log.Logger;

import java.net.URL;

public class LoadRunnable implements Runnable {

    public final ChallengeSession session;
    public final URL url;

    public LoadRunnable(final ChallengeSession session, final URL url){
        this.session = session;
        this.url = url;
    }
    @Override
    public void run() {
        // A null client means release has already run, so nothing is loaded.
        if (session.getWebViewClient() == null) {
            Logger.write(2, ErrorCode.ERROR_2705,"not continuing processing");
            return;
        }
        try {

            // A new WebView is made only on the first load or after StopRunnable has cleared the
            // old one. Otherwise the existing one is reused.
            if (session.getWebView() == null) {
                Logger.write(16, ErrorCode.ERROR_2901, "start processing");

                session.setWebView( new WebView(session.getContext()) );
            }

        } catch (Exception e) {
            // If creation throws, the load is abandoned after logging, and the listener gets no
            // callback.
            Logger.write(2, ErrorCode.ERROR_2900, e.getLocalizedMessage());
            return;
        }

        // CookieManager is app-wide, so this clears cookies for every WebView in the app before
        // the challenge starts. removeAllCookies exists from API 21, and older devices use
        // removeAllCookie.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null);
        } else {
            CookieManager.getInstance().removeAllCookie();
        }

        final WebSettings settings = session.getWebView().getSettings();
        // Logs the default user agent before it is overridden.
        Logger.write(8, ErrorCode.ERROR_2704, settings.getUserAgentString());
        Logger.write(8, ErrorCode.ERROR_2701, url.toString());
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString(session.getUserAgent());
        settings.setDisplayZoomControls(true);

        // hook up handlers
        session.getWebViewClient().configure(session.getListener(),url.getHost());
        // configure clears the error latch and sets the new host as the tag before any callback of
        // this load can fire.
        session.getWebView().setWebViewClient(session.getWebViewClient());
        // GONE: the page runs without ever being shown.
        session.getWebView().setVisibility(View.GONE);

        session.getWebView().setWebChromeClient(session.getChromeClient());

        // Removed before adding, so a reused WebView is left with exactly one localJS binding.
        session.getWebView().removeJavascriptInterface("localJS");

        // only create the client and jsBridge once
        if (session.getClient() == null) {
            session.setClient( session.new ChallengeHandler(url) )
            ;
            session.setJsBridge( new JsBridge(session.getClient()) );

        }
        session.getWebView().addJavascriptInterface(session.getJsBridge(), "localJS");

        // start processing
        Logger.write(8, ErrorCode.ERROR_2703, url.getHost());
        session.getWebView().loadUrl(url + ChallengeSession.CHALLENGE_PATH, session.getHeaders());

    }
}
