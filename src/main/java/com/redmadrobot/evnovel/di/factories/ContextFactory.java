/*
 * Exposes the Context returned by AppModule.provideContext as a Dagger factory. Each get() asks
 * the module again and throws NullPointerException if it returns null.
 */
package com.redmadrobot.evnovel.di.factories;

public final class ContextFactory implements dagger.internal.Factory<android.content.Context> {
  private final com.redmadrobot.evnovel.di.factories.AppModule module;

  public ContextFactory(com.redmadrobot.evnovel.di.factories.AppModule module) {
    this.module = module;
  }

  @Override
  public android.content.Context get() {
    return provide();
  }

  public android.content.Context provide() {
    // No providers are needed, because the Context comes from the module alone.
    return dagger.internal.Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<android.content.Context> create(com.redmadrobot.evnovel.di.factories.AppModule module) {
    return new ContextFactory(module);
  }
}
