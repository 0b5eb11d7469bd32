package com.calnonex.nanobotrepaircrew;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calnonex.nanobotrepaircrew";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "20";
  public static final int VERSION_CODE = 20;
}
