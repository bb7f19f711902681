package com.landeto.gx.go;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.landeto.gx.go";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ProdEnv";
  public static final int VERSION_CODE = 56;
  public static final String VERSION_NAME = "2.2.1";
  public static final boolean ENABLE_CRASHLYTICS = true;
  public static final boolean IS_DEV_MENU_ENABLED = false;
  public static final boolean ENABLE_MY_PRODUCTS = true;
  public static final boolean IS_ALERTS_TAB_ENABLED = true;
  public static final boolean IS_CARE_TAB_ENABLED = false;
}
