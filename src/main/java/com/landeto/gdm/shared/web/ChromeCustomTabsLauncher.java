package com.landeto.gdm.shared.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;

/**
 * Default launcher: opens the url in a Custom Tab, or hands it to the fallback when nothing can show it.
 */
public class ChromeCustomTabsLauncher implements GdmCustomTabsLauncher {

    @Override
    public void launch(@NonNull Activity activity, @NonNull CustomTabsIntent intent, @NonNull String url) {
        launch(activity, intent, url, null);
    }

    @Override
    public void launch(@NonNull Activity activity, @NonNull CustomTabsIntent intent, @NonNull String url, @Nullable CustomTabsFallback fallback) {
        Uri uri = Uri.parse(url);
        try {
            intent.launchUrl(activity, uri);
        } catch (ActivityNotFoundException e) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        }
    }
}
