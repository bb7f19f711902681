/*
 * Launches an already built CustomTabsIntent for a URL. The second form also takes an optional
 * CustomTabsFallback, whose openUri receives an activity and a URI.
 */
package com.landeto.gdm.shared.web;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;

public interface GdmCustomTabsLauncher {
    void launch(@NonNull Activity activity, @NonNull CustomTabsIntent intent, @NonNull String url);

    void launch(@NonNull Activity activity, @NonNull CustomTabsIntent intent, @NonNull String url, @Nullable
            CustomTabsFallback fallback);
}
