package com.quavador.lyraview;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.quavador.lyra.view";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "auto";
    public static final int VERSION_CODE = 1000;
    public static final String VERSION_NAME = "2.6.NO_CI_211028.1";
}
