/*
 * Supplies GiftGroupScreenData from GiftGroupModule.provideGiftGroupPresenter, which takes no
 * dependencies, so only the module instance is held.
 */
package ru.evnovel.guestapp.di.component.app.device.user.gift;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupScreenData;

public final class GiftGroupModule_ProvideGiftGroupPresenterFactory implements Factory<GiftGroupScreenData> {
  private final GiftGroupModule module;

  public GiftGroupModule_ProvideGiftGroupPresenterFactory(GiftGroupModule module) {
    this.module = module;
  }

  @Override
  public GiftGroupScreenData get() {
    // The module is called on every get(), and a null result raises a NullPointerException instead
    // of being returned.
    return Preconditions.checkNotNull(module.provideGiftGroupPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GiftGroupScreenData> create(GiftGroupModule module) {
    return new GiftGroupModule_ProvideGiftGroupPresenterFactory(module);
  }
}
