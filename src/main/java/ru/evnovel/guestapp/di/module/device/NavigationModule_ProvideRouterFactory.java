/*
 * Supplies the cicerone Router through NavigationModule.provideRouter(), which is called anew on
 * every get(); create() is a plain constructor call and keeps no instance.
 */
package ru.evnovel.guestapp.di.module.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.Router;

public final class NavigationModule_ProvideRouterFactory implements Factory<Router> {
  private final NavigationModule module;

  public NavigationModule_ProvideRouterFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public Router get() {
    // Null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideRouter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Router> create(NavigationModule module) {
    return new NavigationModule_ProvideRouterFactory(module);
  }
}
