/*
 * Supplies PlaceScreenData by calling PlaceModule.provideExternalAction, a module method with no
 * arguments, on each get().
 */
package ru.evnovel.guestapp.di.component.app.device.user.place;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evnovel.guestapp.ui.features.place.PlaceScreenData;

public final class PlaceModule_ProvideExternalActionFactory implements Factory<PlaceScreenData> {
  private final PlaceModule module;

  public PlaceModule_ProvideExternalActionFactory(PlaceModule module) {
    this.module = module;
  }

  @Override
  public PlaceScreenData get() {
    // The value is not cached, and a null from the module throws a NullPointerException with this
    // message instead of being returned.
    return Preconditions.checkNotNull(module.provideExternalAction(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlaceScreenData> create(PlaceModule module) {
    return new PlaceModule_ProvideExternalActionFactory(module);
  }
}
