/*
 * Reports a page-load failure to the PageErrorListener, tagged with the loaded host. It skips
 * about:blank, and on API 21+ it also skips failures of resources other than the main frame. The
 * errorReported latch lets only the first failure reach the listener until configure, which
 * LoadRunnable calls on each load, clears it. Other callbacks just log. After each page finishes,
 * it injects a script that forwards the page's message to the localJS bridge, which the JsBridge
 * turns into a ChallengeHandler report.
 */
package app.webview;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.log.ErrorCode;
import app.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

import static app.match.SdkInfo.nullToEmpty;

public class ChallengeWebViewClient extends WebViewClient {

    /**
     * Null until configure or the two-argument constructor sets it. The error callbacks call it
     * without a null check, so it must be set before a load starts.
     */
    public PageErrorListener listener = null;
    /**
     * Host of the loaded URL, passed as the domain argument of onError.
     */
    public String tag = null;
    /**
     * All three error paths check this, and set it before calling onError.
     */
    public AtomicBoolean errorReported = new AtomicBoolean(false);

    /**
     * Placeholder used in reports when the WebView or request has no URL.
     */
    public static final String NO_URL = "<NO_URL>";
    public static final String ABOUT_BLANK = "about:blank";

    public ChallengeWebViewClient() {
    }

    public ChallengeWebViewClient(final PageErrorListener errListener, final String domain) {
        this.listener = errListener;
        this.tag = domain;
    }

    public void configure(final PageErrorListener errListener, final String domain) {
        this.listener = errListener;
        this.tag = domain;
        errorReported.set(false);
    }

    public AtomicBoolean getErrorReported() {
        return errorReported;
    }

    @Override
    public void onReceivedHttpError(final WebView view, final WebResourceRequest request, final WebResourceResponse error) {
        int errorCode = 0;
        // WebResourceRequest and WebResourceResponse need API 21, so older devices skip the whole
        // handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Logger.write(2, ErrorCode.ERROR_2407, "HttpError called");
            final String url = (view.getUrl() != null) ? nullToEmpty(view.getUrl().toString()) : NO_URL;
            final StringBuffer desc = new StringBuffer();
            desc.append(" ViewURL = " + ((view.getUrl() != null) ? nullToEmpty(view.getUrl().toString()) : NO_URL));
            // Only status 400 is acted on. Any other status, such as 404, produces only the
            // "HttpError called" log line.
            if(error.getStatusCode() == 400) {
                errorCode = error.getStatusCode();
                Logger.write(2, ErrorCode.ERROR_2403, error.getStatusCode() + "  " + error.getResponseHeaders());
                desc.append(" - Error code = " + error.getStatusCode());
                desc.append(" - Description = " + nullToEmpty(error.getReasonPhrase()));

                // Errors on about:blank are logged and never reported.
                if(url.contains(ABOUT_BLANK)) {
                    Logger.write(2, ErrorCode.ERROR_2402, nullToEmpty(desc.toString()));
                    return;
                }
                if (!errorReported.get()) {
                    errorReported.set(true);
                    // Reports the view's current URL when present, otherwise the URL computed
                    // above, which is then NO_URL.
                    listener.onError(tag, (view.getUrl() != null) ? nullToEmpty(view.getUrl().toString()) : url, nullToEmpty(desc.toString()),errorCode);
                }
            }
        }
    }

    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        Logger.write(2, ErrorCode.ERROR_2402, "Error  = " + errorCode + " , Description = " + nullToEmpty(description) + " - URL = " + nullToEmpty(failingUrl));
        if (!errorReported.get()) {
            errorReported.set(true);
            listener.onError(tag, nullToEmpty(failingUrl), " Description - " + nullToEmpty(description), errorCode);
        }
    }

    @Override
    public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
        int errorCode = 0;
        String url = nullToEmpty(view.getUrl());

        final StringBuffer desc = new StringBuffer();

        Logger.write(2, ErrorCode.ERROR_2408, "onReceivedError called");
        desc.append(" ViewURL = " + ((view.getUrl() != null) ? nullToEmpty(view.getUrl().toString()) : NO_URL));

        // On API 21 and 22 errorCode stays 0 and only the URL is added to the description, because
        // WebResourceError's getters need API 23. Below 21 the url stays the view URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                errorCode = error.getErrorCode();
            }
            url = (request.getUrl() != null) ? nullToEmpty(request.getUrl().toString()) : NO_URL;
            desc.append(" - URL = " + ((request.getUrl() != null) ? nullToEmpty(request.getUrl().toString()) : NO_URL));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                desc.append(" - Error code = " + ((error != null) ? error.getErrorCode() : " NO ERROR CODE"));
                desc.append(" - Description = " + ((error != null) ? error.getDescription() : " NO DESCRIPTION"));
            }
            // Failures of subresources, such as an image or script, are logged but never reported.
            if (!request.isForMainFrame()) {
                Logger.write(2, ErrorCode.ERROR_2402, nullToEmpty(desc.toString()));
                return;
            }
        }

        if (url.contains(ABOUT_BLANK)) {
            Logger.write(2, ErrorCode.ERROR_2402, nullToEmpty(desc.toString()));
            return;
        }
        if (!errorReported.get()) {
            errorReported.set(true);
            // Reports the view URL, not the failing request URL kept in url above.
            listener.onError(tag, (view.getUrl() != null) ? nullToEmpty(view.getUrl().toString()) : NO_URL, nullToEmpty(desc.toString()),errorCode);
        }
    }


    @Override
    public void onLoadResource(final WebView view, final String url) {
        Logger.write(16, ErrorCode.ERROR_2406, nullToEmpty(url));
        super.onLoadResource(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
        // Delegates to the base class without intercepting, so every request goes to the network
        // as usual.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        Logger.write(16, ErrorCode.ERROR_2405, nullToEmpty(view.getOriginalUrl()) + "  - " + nullToEmpty(view.getUrl()) + " - " + view.getSettings());

        // Runs after every finished page, so each navigation gets the script again.
        injectMessageScript(view);

        super.onPageFinished(view, url);
    }

    /**
     * Loading a "javascript:" URL runs the code in the current page. If the page has already set
     * window.KPSDK.message, it is forwarded at once. Otherwise a listener sends each later window
     * "message" event's data to localJS.pMessage. This depends on LoadRunnable having registered
     * the bridge under the name localJS.
     */
    public static void injectMessageScript(final WebView view) {
        final String jsCode = "javascript:(function() {" +
                " if (window.KPSDK && window.KPSDK.message) {" +
                "   localJS.pMessage(window.KPSDK.message);" +
                "} else {" +
                "   window.addEventListener('message', function(evt) { localJS.pMessage(evt.data); });" +
                "}" +
                "})()";
        view.loadUrl(jsCode);
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        Logger.write(16, ErrorCode.ERROR_2404, nullToEmpty(url));
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        Logger.write(16, ErrorCode.ERROR_2401, nullToEmpty(url));
        // Returns the base result, leaving the WebView to navigate by itself.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
