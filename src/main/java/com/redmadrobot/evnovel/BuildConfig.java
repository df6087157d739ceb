/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.redmadrobot.evnovel;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.redmadrobot.evnovel";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  // Field from build type: release
  public static final boolean ENABLE_LOGS = false;
  // Field from build type: release
  public static final boolean PRODUCTION_URL = true;
  // Field from default config.
  public static final boolean X_BUILD = true;
}
