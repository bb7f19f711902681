/*
 * Receives either a finished DomainData or a page-load error.
 */
package app.webview;

import app.session.DomainData;

public interface PageErrorListener {

    void onReport(DomainData data);

    void onError(String domain, String url, String description, int status);
}
