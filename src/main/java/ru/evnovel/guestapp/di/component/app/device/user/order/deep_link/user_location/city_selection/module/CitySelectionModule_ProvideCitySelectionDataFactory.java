/*
 * Supplies CitySelectionData from CitySelectionModule.provideCitySelectionData, a module method
 * with no arguments, so the factory holds nothing but the module.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evnovel.guestapp.usecase.city_select.CitySelectionData;

public final class CitySelectionModule_ProvideCitySelectionDataFactory implements Factory<CitySelectionData> {
  private final CitySelectionModule module;

  public CitySelectionModule_ProvideCitySelectionDataFactory(CitySelectionModule module) {
    this.module = module;
  }

  @Override
  public CitySelectionData get() {
    // Each call reaches the module again; a null result becomes a NullPointerException with the
    // message shown instead of being injected.
    return Preconditions.checkNotNull(module.provideCitySelectionData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CitySelectionData> create(CitySelectionModule module) {
    return new CitySelectionModule_ProvideCitySelectionDataFactory(module);
  }
}
