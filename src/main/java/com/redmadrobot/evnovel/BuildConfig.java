package com.redmadrobot.evnovel;

/**
 * The build constants of this module, which the Android build would generate; here the build
 * is a debug build of the new (X) screens that talks to a server other than production.
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  // The new screens of ru.evnovel.guestapp (layouts ending in _x) rather than the legacy ones.
  public static final boolean X_BUILD = true;
  // The server address is not the production one, so certificate checks are relaxed where the
  // code allows it.
  public static final boolean PRODUCTION_URL = false;
  public static final boolean ENABLE_LOGS = DEBUG;
}
