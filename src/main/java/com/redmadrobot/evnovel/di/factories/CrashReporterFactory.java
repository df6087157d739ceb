/*
 * Supplies a CrashReporter from the module's no-argument provideCrashReporter method, throwing a
 * NullPointerException if that method returns null. CrashReporterFactory holds only the module and
 * keeps no instance, so each get() asks the module again.
 */
package com.redmadrobot.evnovel.di.factories;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CrashReporterFactory implements Factory<CrashReporter> {
  private final AppModule module;

  public CrashReporterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CrashReporter get() {
    return provide();
  }

  public CrashReporter provide() {
    return Preconditions.checkNotNull(module.provideCrashReporter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CrashReporter> create(AppModule module) {
    return new CrashReporterFactory(module);
  }
}
