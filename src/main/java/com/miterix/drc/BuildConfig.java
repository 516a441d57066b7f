package com.miterix.drc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.miterix.drc";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 23121912;
  public static final String VERSION_NAME = "1.0.4";
}
