package com.quavador.wrapper.viewwrapper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quavador.wrapper.viewwrapper";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "auto";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
