/*
 * Is the object the page calls as localJS. Each pMessage call logs the message and passes it to
 * the handler, together with the milliseconds elapsed since the bridge was built.
 */
package app.webview;

import android.webkit.JavascriptInterface;

import app.log.ErrorCode;
import app.log.Logger;

import java.util.concurrent.TimeUnit;

public class JsBridge {

    /**
     * Taken once at construction. ChallengeSession makes a single bridge, so later loads measure
     * time from the first load.
     */
    public long startTimeNanos;
    public UrlMessageHandler messageHandler;

    public JsBridge(final UrlMessageHandler client) {
        this.messageHandler = client;
        this.startTimeNanos = System.nanoTime();
    }

    @JavascriptInterface
    public void pMessage(final String message) {
        Logger.write(8, ErrorCode.ERROR_2800, message);
        // With no handler, the message is only logged.
        if (messageHandler != null) {
            // The time elapsed since startTimeNanos is converted to milliseconds; for example, 2,500,000,000 ns gives
            // 2500.
            messageHandler.onMessage(message, TimeUnit.MILLISECONDS.convert(System.nanoTime() - startTimeNanos, TimeUnit.NANOSECONDS));
        }
    }

}
