package io.mimi.hte;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "io.mimi.hte";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "3.7.5_1";
    public static final int VERSION_CODE = 229;
    public static final String COMMIT_SHA = "a98e28d";
}
