package co.belvino.vendor;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  @Deprecated
  public static final String APPLICATION_ID = "co.belvino.vendor";

  public static final String LIBRARY_PACKAGE_NAME = "co.belvino.vendor";

  public static final String GIT_SHA = "158d8966e4";

  public static final String BUILD_TIME = "2021-04-15T14:34Z";

  public static final int VERSION_CODE = 21030008;

  public static final String VERSION_NAME = "1.0-DEV__";

  //CORTEX properties
  public static final String CortexApiKey = "YOUR_CORTEX_API_KEY";
  //SCANDIT properties
  public static final String ScanditApiKey = "YOUR_SCANDIT_LICENSE_KEY";
}
