/*
 * Supplies UserLocationData from UserLocationModule.provideUserLocationData, which takes no
 * arguments, so only the module is kept.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evnovel.guestapp.usecase.city_select.UserLocationData;

public final class UserLocationModule_ProvideUserLocationDataFactory implements Factory<UserLocationData> {
  private final UserLocationModule module;

  public UserLocationModule_ProvideUserLocationDataFactory(UserLocationModule module) {
    this.module = module;
  }

  @Override
  public UserLocationData get() {
    // The module method runs on every get(); a null return throws a NullPointerException carrying
    // this message rather than reaching the caller.
    return Preconditions.checkNotNull(module.provideUserLocationData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserLocationData> create(UserLocationModule module) {
    return new UserLocationModule_ProvideUserLocationDataFactory(module);
  }
}
