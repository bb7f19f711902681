package com.landeto.gdm.shared.web;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * Alternative opener that can be passed to GdmCustomTabsLauncher.launch. The implementation must
 * open the URI itself.
 */
public interface CustomTabsFallback {

    /**
     * Open a web uri
     *
     * @param activity  The activity to be used to open URI.
     * @param uri       The URI to be opened.
     */
    public void openUri(@NonNull Activity activity, @NonNull Uri uri);

}
