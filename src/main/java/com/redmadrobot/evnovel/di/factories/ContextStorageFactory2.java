/*
 * Supplies a SessionHost by passing the Context from its provider to the module's
 * provideConfigurationManager method, rejecting null with a NullPointerException.
 */
package com.redmadrobot.evnovel.di.factories;

import android.content.Context;

import com.redmadrobot.plazius.session.host.SessionHost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextStorageFactory2 implements Factory<SessionHost> {
  private final AppModule module;

  private final Provider<Context> context;

  public ContextStorageFactory2(AppModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public SessionHost get() {
    return provide();
  }

  public SessionHost provide() {
    // Both the Context lookup and the module call are repeated on every get(), since this class
    // stores only the provider and the module.
    return Preconditions.checkNotNull(module.provideConfigurationManager(context.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionHost> create(AppModule module,
      Provider<Context> context) {
    return new ContextStorageFactory2(module, context);
  }
}
