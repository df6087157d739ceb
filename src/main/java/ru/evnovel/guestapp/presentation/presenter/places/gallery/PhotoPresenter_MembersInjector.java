/*
 * Injects the single ResourceProvider dependency into an existing PhotoPresenter. create and the
 * constructor only store the provider; each injectMembers call resolves it once and assigns the
 * result to the presenter's resourceManager field through the static setter.
 */
package ru.evnovel.guestapp.presentation.presenter.places.gallery;

import dagger.MembersInjector;

import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class PhotoPresenter_MembersInjector
  implements MembersInjector<PhotoPresenter> {
  private final Provider<ResourceProvider> resourceManagerProvider;

  public PhotoPresenter_MembersInjector(
    Provider<ResourceProvider> resourceManagerProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<PhotoPresenter> create(
    Provider<ResourceProvider> resourceManagerProvider) {
    return new PhotoPresenter_MembersInjector(resourceManagerProvider);
  }

  @Override
  public void injectMembers(PhotoPresenter instance) {
    // The provider is consulted on every call; this injector does not cache the value.
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  public static void injectResourceManager(
    PhotoPresenter instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
