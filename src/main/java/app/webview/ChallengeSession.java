/*
 * Runs a hidden WebView that loads a challenge page under the given URL. It receives a message
 * from the page through a JavaScript bridge and hands it to the listener as a DomainData. loadUrl
 * and stop only post LoadRunnable or StopRunnable to a main-looper Handler, so all WebView work
 * happens on the main thread. LoadRunnable creates and configures the WebView and, on the first
 * load only, creates the ChallengeHandler and JsBridge. When the page delivers its message,
 * ChallengeHandler builds the report, posts a stop and calls onReport. release must come last,
 * because it drops the handler.
 */
package app.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import app.log.ErrorCode;
import app.log.Logger;
import app.match.SdkInfo;
import app.session.ClientToken;
import app.session.DomainData;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ChallengeSession {

    /**
     * LoadRunnable appends this to the full URL. onMessage appends it to the bare host, with no
     * scheme, to form the fingerprint URL.
     */
    public static final String CHALLENGE_PATH = "/149e9513-01fa-4fb0-aad4-566afd725d1b/2d206a39-8ed7-437e-a3be-862e0f06eea3/fp";

    /**
     * Bound to the main looper, so the session can be built on any thread while WebView calls
     * still run on the main thread.
     */
    public Handler handler;
    /**
     * Created lazily by LoadRunnable, then destroyed and set back to null by StopRunnable.
     */
    public WebView webView = null;
    public Context context;
    public ChallengeWebViewClient webViewClient;
    public LoggingChromeClient chromeClient;
    public String userAgent;
    public PageErrorListener listener = null;
    /**
     * Set once by the first LoadRunnable. Later loads reuse it, so reports keep the host of the
     * first URL loaded.
     */
    public UrlMessageHandler client;

    /**
     * Builds a new map on each call holding one header, x-kpsdk-v with the value "a-1.4.0".
     */
    private Map<String, String> buildHeaders() {
        final Map<String, String> map = new HashMap<>();
        map.put(SdkInfo.getHeaderName(), SdkInfo.getVersionToken());
        return map;
    }

    public void stop() {
        // Destruction is asynchronous: the WebView stays alive until the posted StopRunnable runs.
        handler.post(new StopRunnable(this));
    }

    public PageErrorListener getListener() {
        return listener;
    }

    public ChallengeWebViewClient getWebViewClient() {
        return webViewClient;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public WebView getWebView() {
        return webView;
    }

    public Context getContext() {
        return context;
    }

    public LoggingChromeClient getChromeClient() {
        return chromeClient;
    }

    public UrlMessageHandler getClient() {
        return client;
    }

    public JsBridge getJsBridge() {
        return jsBridge;
    }

    public Map<String, String> getHeaders() {
        return buildHeaders();
    }

    public JsBridge jsBridge;

    class ChallengeHandler extends UrlMessageHandler {
        public ChallengeHandler(final URL url) {
            super(url);
        }

        @Override
        public void onMessage(final String message, final long timeTaken) {

            // The host of the handler's URL becomes both the domain and the prefix of the
            // fingerprint URL. The message text is wrapped as the client token.
            final DomainData data = new DomainData();
            data.setDomain(getUrl().getHost());
            data.setClientToken(new ClientToken(message));
            data.setUserAgent(userAgent);
            data.setTokenReady(true);
            data.setFingerprintUrl(getUrl().getHost() + ChallengeSession.CHALLENGE_PATH);

            Logger.write(8, ErrorCode.ERROR_2702, getUrl() + " - " + data);

            // Posted before onReport, so the listener runs before the WebView is torn down. The
            // @JavascriptInterface call that reached here runs on a WebView background thread, not
            // the main thread.
            stop();

            getListener().onReport(data);
        }
    }

    public  ChallengeSession(final String userAgent, final Context ctx, final PageErrorListener listener) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.context = ctx;
        this.chromeClient = new LoggingChromeClient();
        this.webViewClient = new ChallengeWebViewClient();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setClient(UrlMessageHandler client) {
        this.client = client;
    }

    public void setWebViewClient(ChallengeWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    public void setListener(PageErrorListener listener) {
        this.listener = listener;
    }

    /**
     * Same as loadUrl.
     */
    public void loadUrl2(final URL url) {
        loadUrl(url);
    }

    public JsBridge setJsBridge(JsBridge jsBridge) {
        this.jsBridge = jsBridge;
        return jsBridge;
    }

    /**
     * removeCallbacksAndMessages(null) discards any queued LoadRunnable or StopRunnable, so a
     * pending stop is dropped with it. Let stop run before calling this. Afterwards handler is
     * null, so loadUrl and stop must not be called again.
     */
    public void release() {
        webViewClient = null;
        chromeClient = null;
        listener = null;
        context = null;

        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    public void loadUrl(final URL url) {
        handler.post(new LoadRunnable(this,url));
    }


}
