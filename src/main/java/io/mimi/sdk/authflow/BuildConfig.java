package io.mimi.sdk.authflow;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.mimi.sdk.authflow";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "11.5.0";
  public static final int VERSION_CODE = 2243;
  public static final String COMMIT_SHA = "e6a411e16";
  public static final String ANALYTICS_SECRET_KEY = "ANALYTICS_SECRET_KEY_PLACEHOLDER";
  public static final String MIXPANEL_PROD_TOKEN = "MIXPANEL_PROD_TOKEN_PLACEHOLDER";
  public static final String MIXPANEL_DEV_TOKEN = "MIXPANEL_DEV_TOKEN_PLACEHOLDER";
}
