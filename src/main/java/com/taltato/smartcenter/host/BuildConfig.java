package com.taltato.smartcenter.host;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.taltato.smartcenter";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "GoogleStore";
    public static final String FLAVOR_channel = "Google";
    public static final String FLAVOR_version = "Store";
    public static final int VERSION_CODE = 3070305;
    public static final String VERSION_NAME = "3.7.3";
}
