/*
 * Opens URLs in a Chrome Custom Tab through one process-wide instance. init stores a copy of the
 * default options in a new instance, along with the launcher. The fluent setters change that
 * single shared options object, so a change lasts for every later launch until init runs again.
 * launch turns the current options into a CustomTabsIntent and hands it to the stored launcher.
 * getInstance returns null before init has been called.
 */
package com.landeto.gdm.shared.web;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;

import java.util.Map;

public class ChromeCustomTabs {
    private ChromeCustomTabsOptions options;
    private static ChromeCustomTabs chromeCustomTabsInstance = null;
    private static GdmCustomTabsLauncher gdmCustomTabsLauncher;

    public static void init(ChromeCustomTabsOptions defaultOptions) {
        // The one-argument form uses ChromeCustomTabsLauncher as the launcher.
        init(defaultOptions, new ChromeCustomTabsLauncher());
    }

    public static void init(ChromeCustomTabsOptions defaultOptions, GdmCustomTabsLauncher gdmCustomTabsLauncher) {
        if (defaultOptions == null) {
            throw new IllegalArgumentException("defaultOptions must not be null.");
        }

        if (gdmCustomTabsLauncher == null) {
            throw new IllegalArgumentException("gdmCustomTabsLauncher must not be null.");
        }

        // Because of the copy, later edits to the caller's defaultOptions do not reach this
        // instance, and setter calls here do not write back to it. The Bitmap, Context and
        // ChromeHeaders references are still shared, since copy duplicates only the holder.
        chromeCustomTabsInstance = new ChromeCustomTabs(defaultOptions.copy());
        ChromeCustomTabs.gdmCustomTabsLauncher = gdmCustomTabsLauncher;
    }

    private ChromeCustomTabs(ChromeCustomTabsOptions options) {
        this.options = options;
    }

    public static ChromeCustomTabs getInstance() {
        return chromeCustomTabsInstance;
    }

    /**
     * Each setter changes the shared options and returns this for chaining, as in
     * getInstance().setShowTitle(true).launch(activity, url). The change persists after that
     * launch.
     */
    public ChromeCustomTabs setShowTitle(boolean showTitle) {
        options.setShowTitle(showTitle);
        return this;
    }

    public ChromeCustomTabs setToolbarColor(int toolbarColor) {
        options.setToolbarColor(toolbarColor);
        return this;
    }

    public ChromeCustomTabs setSecondaryToolbarColor(int secondaryToolbarColor) {
        options.setSecondaryToolbarColor(secondaryToolbarColor);
        return this;
    }

    public ChromeCustomTabs setCloseButtonIcon(Bitmap closeButtonIcon) {
        options.setCloseButtonIcon(closeButtonIcon);
        return this;
    }

    public ChromeCustomTabs setEnableDefaultShareMenuItem(boolean enableDefaultShareMenuItem) {
        options.setEnableDefaultShareMenuItem(enableDefaultShareMenuItem);
        return this;
    }

    public ChromeCustomTabs setEnableUrlBarHiding(boolean enableUrlBarHiding) {
        options.setEnableUrlBarHiding(enableUrlBarHiding);
        return this;
    }

    public ChromeCustomTabs setChromeHeaders(ChromeHeaders chromeHeaders) {
        options.setChromeHeaders(chromeHeaders);
        return this;
    }

    /**
     * The Context is stored in the options and held by the process-wide instance until the options
     * are replaced.
     */
    public ChromeCustomTabs setStartAnimations(Context context, int cctStartAnimation, int currentActivityExitAnimation) {
        options.setStartAnimations(context, cctStartAnimation, currentActivityExitAnimation);
        return this;
    }

    public ChromeCustomTabs setExitAnimations(Context context, int currentActivityStartAnimation, int cctExitAnimation) {
        options.setExitAnimations(context, currentActivityStartAnimation, cctExitAnimation);
        return this;
    }

    /**
     * A new intent is built on every call, so it always reflects the options as they are at that
     * moment.
     */
    public void launch(final Activity activity, final String url) {
        final CustomTabsIntent customTabsIntent = createIntent();
        gdmCustomTabsLauncher.launch(activity, customTabsIntent, url);
    }

    /**
     * Only settings that are present reach the builder. Null title, colors and icon, false flags,
     * and unset animations leave the builder's defaults in place.
     */
    private CustomTabsIntent createIntent() {
        final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        if (options.getShowTitle() != null) {
            builder.setShowTitle(options.getShowTitle());
        }

        if (options.getToolbarColor() != null) {
            builder.setToolbarColor(options.getToolbarColor());
        }

        if (options.getSecondaryToolbarColor() != null) {
            builder.setSecondaryToolbarColor(options.getSecondaryToolbarColor());
        }

        if (options.getCloseButtonIcon() != null) {
            builder.setCloseButtonIcon(options.getCloseButtonIcon());
        }

        if (options.isEnableDefaultShareMenuItem()) {
            builder.addDefaultShareMenuItem();
        }

        if (options.isEnableUrlBarHiding()) {
            builder.enableUrlBarHiding();
        }

        // Start animations apply only when a Context is stored and at least one of the two
        // resource ids is nonzero; exit animations follow the same rule.
        if (options.isStartAnimationsSet()) {
            builder.setStartAnimations(
                    options.getStartAnimationContext(),
                    options.getCctStartAnimation(),
                    options.getCurrentActivityExitAnimation()
            );
        }

        if (options.isExitAnimationsSet()) {
            builder.setExitAnimations(
                    options.getExitAnimationContext(),
                    options.getCurrentActivityStartAnimation(),
                    options.getCctExitAnimation()
            );
        }

        // Headers are added after build because they go into the built intent as an extra, not
        // through the builder.
        final CustomTabsIntent customTabsIntent = builder.build();

        if (options.getChromeHeaders() != null) {
            final Map<String, String> headers = options.getChromeHeaders().getHeaders();
            // A null map adds no extra, while an empty map adds an empty Bundle.
            if (headers != null) {
                final Bundle headerBundle = new Bundle();
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    headerBundle.putString(header.getKey(), header.getValue());
                }

                // This key is the value of android.provider.Browser.EXTRA_HEADERS, the Intent
                // extra that carries extra HTTP headers for the request.
                customTabsIntent.intent.putExtra("com.android.browser.headers", headerBundle);
            }
        }

        return customTabsIntent;
    }
}
