/*
 * Opens a URL in the right browser surface. launchUrlWithConfig validates the URL and then picks
 * one of three routes. Account-creation pages under vendor.example open in an authenticated web
 * view that is set up to delegate product pages. Other hosts go to custom tabs, and the rest open
 * in the authenticated web view with the caller's config. setUpChromeCustomTabs sets the look that
 * custom tabs use.
 */
package com.landeto.gx.go.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Patterns;

import com.landeto.gdm.authui.web.AuthenticatedWebViewActivity;
import com.landeto.gdm.shared.web.ChromeCustomTabs;
import com.landeto.gdm.shared.web.ChromeCustomTabsOptions;
import com.landeto.gdm.uxcore.GdmColors;
import com.landeto.gx.go.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

public class NativeWebUtil {
  private static final String WSB_HOST = "websites.vendor.example";

  public static void launchUrl(Activity activity, String url) {
    launchUrlWithConfig(activity, url, null);
  }

  public static void launchUrlWithConfig(Activity activity,
                                         String url,
                                         AuthenticatedWebViewActivity.AuthenticatedWebViewConfig webviewConfig) {
    // A null or non-matching URL throws IllegalArgumentException before any routing is done.
    if (url == null || !Patterns.WEB_URL.matcher(url).matches()) {
      throw new IllegalArgumentException("Invalid url '" + url + "'");
    }

    if (isGoDaddyDomain(url) && Pattern.matches("https://sso[.].*vendor.example/account/create.*", url)) {
      AuthenticatedWebViewActivity.AuthenticatedWebViewConfig authenticatedWebViewConfig = new AuthenticatedWebViewActivity.AuthenticatedWebViewConfig();

      // Sets a single delegation pattern for account product pages and tags this web view with a
      // fixed id.
      authenticatedWebViewConfig.setUrlPatternsForDelegation(new ArrayList<>(Arrays.asList("https://account[.].*vendor.example/products/.*")))
          .setId("create-account-webview");

      AuthenticatedWebViewActivity.open(activity, url, authenticatedWebViewConfig);

    } else if (isWsbDomain(url) && Build.VERSION.SDK_INT < 19 || !isGoDaddyDomain(url)) {
      ChromeCustomTabs.getInstance().launch(activity, url);
    } else {
      AuthenticatedWebViewActivity.open(activity, url, webviewConfig);
    }
  }

  private static boolean isGoDaddyDomain(String url) {
    return isHostInDomain(url, "vendor.example");
  }

  private static boolean isWsbDomain(String url) {
    return isHostInDomain(url, WSB_HOST);
  }

  private static boolean isHostInDomain(String url, String domain) {
    Uri uri = Uri.parse(url);
    String host = uri.getHost();
    if (host == null) {
      return false;
    }
    host = host.toLowerCase(Locale.getDefault());
    // Matching on a leading dot stops myvendor.example from counting as vendor.example, while
    // a.vendor.example still counts.
    return host.equals(domain) || host.endsWith("." + domain);
  }



  public static void setUpChromeCustomTabs(Context context) {
    ChromeCustomTabsOptions options = new ChromeCustomTabsOptions();
    options.setEnableUrlBarHiding(true);
    options.setShowTitle(true);
    options.setToolbarColor(GdmColors.GREEN_DEEP);
    options.setEnableDefaultShareMenuItem(true);
    options.setStartAnimations(context, R.anim.slide_in_bottom, R.anim.fade_out);
    options.setExitAnimations(context, 0, R.anim.slide_out_bottom);
    ChromeCustomTabs.init(options);
  }
}
