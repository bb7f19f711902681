/*
 * Base for receivers of page messages, holding the URL whose load produced them.
 * ChallengeSession's inner handler turns each message into a report for the listener.
 */
package app.webview;

import app.log.ErrorCode;
import app.log.Logger;

import java.net.URL;

public abstract class UrlMessageHandler {
    public URL url;

    public URL getUrl() {
        return url;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    public UrlMessageHandler(final URL url) {
        if (url != null) {
            Logger.write(8, ErrorCode.ERROR_2600, (url.getHost()));
        }
        this.url = url;
    }

    public abstract void onMessage(final String message, final long timeTaken);
}
