package com.landeto.polaris;

/**
 * Build constants. The E_* keys are AES-encrypted with E (see StringHelper.decryptBuildConfig).
 * This build holds none of the service keys: each decrypts to an empty key, and the AppsFlyer key
 * to "disabled", the value that switches AppsFlyer off.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "Polaris";
  public static final boolean ENABLE_CRASHLYTICS = false;
  public static final int[] E = new int[16];
  public static final int[] E_APPS_FLYER_KEY = {121, 39, 153, 186, 174, 234, 142, 157, 93, 94, 3, 231, 54, 94, 3, 170};
  public static final int[] E_DATADOG_CLIENT_TOKEN = {};
  public static final int[] E_MIXPANEL_TOKEN_BRAND = {};
  public static final int[] E_MIXPANEL_TOKEN_POLARIS = {};
  public static final int[] E_SPLITIO_API_KEY = {};
}
