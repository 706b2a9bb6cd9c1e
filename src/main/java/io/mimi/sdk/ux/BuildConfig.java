package io.mimi.sdk.ux;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "io.mimi.sdk.ux";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "11.5.0";
  public static final int VERSION_CODE = 2243;
  public static final String COMMIT_SHA = "e6a411e16";
  public static final String ANALYTICS_SECRET_KEY = "YOUR_ANALYTICS_SECRET_KEY";
  public static final String MIXPANEL_DEV_TOKEN  = "YOUR_MIXPANEL_DEV_TOKEN";
  public static final String MIXPANEL_PROD_TOKEN  = "YOUR_MIXPANEL_PROD_TOKEN";
}
