package com.redmadrobot.plazius;

/**
 * The build constants of this module, which the Android build would generate; the same build as
 * com.redmadrobot.evnovel.BuildConfig describes.
 */
public final class BuildConfig {
  public static final boolean DEBUG = com.redmadrobot.evnovel.BuildConfig.DEBUG;
  public static final boolean isDebug = DEBUG;
  public static final boolean X_BUILD = com.redmadrobot.evnovel.BuildConfig.X_BUILD;
  public static final boolean PRODUCTION_URL = com.redmadrobot.evnovel.BuildConfig.PRODUCTION_URL;
}
