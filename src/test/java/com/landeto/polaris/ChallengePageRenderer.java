package com.landeto.polaris;

import android.webkit.WebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.webview.ChallengeSession;
import app.webview.JsBridge;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-in for the WebView renderer, which Robolectric lacks: it runs no page script. For the
 * request shield's challenge page it fetches the page at the address it is given and hands the
 * message the page's script sets to the "localJS" bridge, as the script the shield injects does
 * in a real WebView. A post it sends to its address and shows the page that answers. Registered
 * in robolectric.properties.
 */
@Implements(WebView.class)
public class ChallengePageRenderer extends ShadowWebView {

    private static final Pattern MESSAGE = Pattern.compile("message: \"([^\"]*)\"");

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        if (!url.endsWith(ChallengeSession.CHALLENGE_PATH)) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            additionalHttpHeaders.forEach(connection::setRequestProperty);
            try (InputStream in = connection.getInputStream()) {
                Matcher message = MESSAGE.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (message.find()) {
                    ((JsBridge) getJavascriptInterface("localJS")).pMessage(message.group(1));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(postData);
            try (InputStream in = connection.getInputStream()) {
                loadDataWithBaseURL(url, new String(in.readAllBytes(), StandardCharsets.UTF_8), "text/html", "utf-8", null);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
