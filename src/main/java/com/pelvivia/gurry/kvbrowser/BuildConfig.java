package com.pelvivia.gurry.kvbrowser;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.gurry.kvbrowser";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 118;
    public static final String VERSION_NAME = "15.08.24";
}
