/*
 * Runs on the session's main-thread handler, destroying and clearing its WebView so the next load
 * creates a new one. With no WebView, it only logs.
 */
package app.webview;

import app.log.ErrorCode;
import app.log.Logger;

public class StopRunnable implements Runnable {

    public final ChallengeSession session;

    public StopRunnable(final ChallengeSession session){
        this.session = session;
    }
    @Override
    public void run() {

        Logger.write(8, ErrorCode.ERROR_2901, "Stop Processing");

        if (session.getWebView() != null) {
            session.getWebView().destroy();
            session.setWebView(null);
        }
    }
}
