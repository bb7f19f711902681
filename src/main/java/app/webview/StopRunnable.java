package app.webview;

import android.webkit.WebView;

import app.log.ErrorCode;
import app.log.Logger;

/**
 * Destroys and drops the session's WebView. ChallengeSession.stop() posts it to the main looper.
 */
public class StopRunnable implements Runnable {

    public final ChallengeSession obj;

    public StopRunnable(final ChallengeSession e){
        this.obj = e;
    }
    @Override
    public void run() {

        Logger.write(8, ErrorCode.ERROR_2901, "Stop Processing");

        // A second stop finds null and does nothing.
        if (obj.getWebView() != null) {
            obj.getWebView().destroy();
            obj.setWebView((WebView) null);
        }
    }
}
