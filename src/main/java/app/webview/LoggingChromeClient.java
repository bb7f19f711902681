/*
 * Logs each WebChromeClient callback under its own ErrorCode, with the same first argument to
 * Logger.write, then defers to the base class. Page behaviour stays at the platform defaults,
 * while the log records which events the challenge page triggered. Only the two console callbacks
 * log any text, and onProgressChanged is not logged at all.
 */
package app.webview;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import app.log.ErrorCode;
import app.log.Logger;

import static app.match.SdkInfo.nullToEmpty;

public class LoggingChromeClient extends WebChromeClient {
    @Override
    public boolean onCreateWindow(final WebView view, final boolean isDialog, final boolean isUserGesture, final Message resultMsg) {
        // Logs no detail. The base result decides whether a popup window is created.
        Logger.write(16, ErrorCode.ERROR_2506, null);
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onHideCustomView() {
        // Logs the event code only, with no payload.
        Logger.write(16, ErrorCode.ERROR_2505, null);
        super.onHideCustomView();
    }

    @Override
    public void onShowCustomView(final View view, final CustomViewCallback callback) {
        Logger.write(16, ErrorCode.ERROR_2503, null);
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
        // Not logged, probably to avoid a log line for every progress step.
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
        Logger.write(16, ErrorCode.ERROR_2521, nullToEmpty(consoleMessage.message()) + "- " +
                consoleMessage.lineNumber() + " of " + nullToEmpty(consoleMessage.sourceId()));
        // Returning the base result leaves the platform's own console handling in place.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long currentQuota, final long estimatedSize, final long totalUsedQuota, final WebStorage.QuotaUpdater quotaUpdater) {
        Logger.write(16, ErrorCode.ERROR_2513, null);
        // Only the event is logged, not the quota figures. The quota decision is left to the base
        // class.
        super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
    }

    @Override
    public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
        // The alert text and page URL are not logged, and the base result keeps default dialog
        // handling.
        Logger.write(16, ErrorCode.ERROR_2509, null);
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(final WebView view, final String url, final String message, final JsResult result) {
        // Logged like onJsAlert: code only, with default handling kept.
        Logger.write(16, ErrorCode.ERROR_2510, null);
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(final WebView view, final String url, final String message, final String defaultValue, final JsPromptResult result) {
        // The prompt text and default value are not logged.
        Logger.write(16, ErrorCode.ERROR_2511, null);
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onReachedMaxAppCacheSize(final long requiredStorage, final long quota, final WebStorage.QuotaUpdater quotaUpdater) {
        // Only the event is logged, not the storage sizes.
        Logger.write(16, ErrorCode.ERROR_2514, null);
        super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // The requesting origin is not logged, and the permission decision is left to the base
        // class.
        Logger.write(16, ErrorCode.ERROR_2515, null);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        Logger.write(16, ErrorCode.ERROR_2516, null);
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // Delegating keeps the default handling, which denies the request.
        Logger.write(16, ErrorCode.ERROR_2517, null);
        super.onPermissionRequest(request);
    }

    @Override
    public void onPermissionRequestCanceled(final PermissionRequest request) {
        Logger.write(16, ErrorCode.ERROR_2518, null);
        super.onPermissionRequestCanceled(request);
    }

    @Override
    public boolean onJsTimeout() {
        // The base return value decides whether a long-running script is interrupted.
        Logger.write(16, ErrorCode.ERROR_2519, null);
        return super.onJsTimeout();
    }

    @Override
    public void onConsoleMessage(final String message, final int lineNumber, final String sourceID) {
        // Older console overload. Unlike the ConsoleMessage version, it logs no message text.
        Logger.write(16, ErrorCode.ERROR_2520, null);
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public boolean onJsBeforeUnload(final WebView view, final String url, final String message, final JsResult result) {
        // Code only. The base result keeps the default before-unload handling.
        Logger.write(16, ErrorCode.ERROR_2512, null);
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public void onReceivedIcon(final WebView view, final Bitmap icon) {
        // Neither the icon nor the title below is recorded, only that the event happened.
        Logger.write(16, ErrorCode.ERROR_2501, null);
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTouchIconUrl(final WebView view, final String url, final boolean precomposed) {
        Logger.write(16, ErrorCode.ERROR_2502, null);
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public void onShowCustomView(final View view, final int requestedOrientation, final CustomViewCallback callback) {
        Logger.write(16, ErrorCode.ERROR_2504, null);
        super.onShowCustomView(view, requestedOrientation, callback);
    }

    @Override
    public void onCloseWindow(final WebView window) {
        // Only the event is logged; the window's own lifecycle is left to the base class.
        Logger.write(16, ErrorCode.ERROR_2508, null);
        super.onCloseWindow(window);
    }

    @Override
    public void onRequestFocus(final WebView view) {
        // Code only, with no payload.
        Logger.write(16, ErrorCode.ERROR_2507, null);
        super.onRequestFocus(view);
    }

    @Override
    public void onReceivedTitle(final WebView view, final String title) {
        Logger.write(16, ErrorCode.ERROR_2500, null);
        super.onReceivedTitle(view, title);
    }
}
