/*
 * Supplies the NavigatorHolder by calling NavigationModule.provideNavigatorHolder() on each get(),
 * with no other inputs.
 */
package ru.evnovel.guestapp.di.module.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.NavigatorHolder;

public final class NavigationModule_ProvideNavigatorHolderFactory implements Factory<NavigatorHolder> {
  private final NavigationModule module;

  public NavigationModule_ProvideNavigatorHolderFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    // A null return throws NullPointerException with this message, so callers never receive null
    // from this factory.
    return Preconditions.checkNotNull(
        module.provideNavigatorHolder(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigatorHolder> create(NavigationModule module) {
    return new NavigationModule_ProvideNavigatorHolderFactory(module);
  }
}
