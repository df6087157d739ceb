/*
 * Builds a GiftGroupPresenter on demand from two providers, one for GiftGroupScreenData and one
 * for ResourceProvider. The constructor and create just store them, and get assembles the
 * presenter.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.redmadrobot.plazius.push.ResourceProvider;

public final class GiftGroupPresenter_Factory implements Factory<GiftGroupPresenter> {
  private final Provider<GiftGroupScreenData> giftGroupScreenDataProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  public GiftGroupPresenter_Factory(Provider<GiftGroupScreenData> giftGroupScreenDataProvider,
      Provider<ResourceProvider> resourceManagerProvider) {
    this.giftGroupScreenDataProvider = giftGroupScreenDataProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public GiftGroupPresenter get() {
    // Every get call builds a new presenter, asking the screen-data provider first and then the
    // resource provider. This class keeps no cached instance, so any sharing depends on those
    // providers.
    return new GiftGroupPresenter(
        giftGroupScreenDataProvider.get(), resourceManagerProvider.get());
  }

  public static Factory<GiftGroupPresenter> create(
      Provider<GiftGroupScreenData> giftGroupScreenDataProvider,
      Provider<ResourceProvider> resourceManagerProvider) {
    return new GiftGroupPresenter_Factory(giftGroupScreenDataProvider, resourceManagerProvider);
  }
}
