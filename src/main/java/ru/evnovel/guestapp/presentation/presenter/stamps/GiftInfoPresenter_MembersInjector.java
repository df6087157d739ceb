/*
 * Sets the resources field of a GiftInfoPresenter that already exists, taking a ResourceProvider
 * from the stored provider at injection time rather than when this injector is built.
 */
package ru.evnovel.guestapp.presentation.presenter.stamps;

import dagger.MembersInjector;

import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

public final class GiftInfoPresenter_MembersInjector implements MembersInjector<GiftInfoPresenter> {
  private final Provider<ResourceProvider> resourcesProvider;

  public GiftInfoPresenter_MembersInjector(Provider<ResourceProvider> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<GiftInfoPresenter> create(Provider<ResourceProvider> resourcesProvider) {
    return new GiftInfoPresenter_MembersInjector(resourcesProvider);
  }

  @Override
  public void injectMembers(GiftInfoPresenter instance) {
    // A fresh get() runs on every injectMembers call, so each injected instance receives whatever
    // the provider returns at that moment.
    injectResources(instance, resourcesProvider.get());
  }

  public static void injectResources(GiftInfoPresenter instance, ResourceProvider resources) {
    instance.resources = resources;
  }
}
