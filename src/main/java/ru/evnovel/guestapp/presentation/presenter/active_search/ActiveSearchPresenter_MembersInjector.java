/*
 * Fills the two dependency fields of an existing ActiveSearchPresenter through Dagger's
 * MembersInjector contract. The constructor or create keeps one Provider per field, and
 * injectMembers takes a value from each Provider and writes it with a static method that assigns
 * the presenter field directly.
 */
package ru.evnovel.guestapp.presentation.presenter.active_search;

import dagger.MembersInjector;

import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.active_search.ActiveSearchUseCase;

public final class ActiveSearchPresenter_MembersInjector implements MembersInjector<ActiveSearchPresenter> {
  private final Provider<ActiveSearchUseCase> activeSearchUseCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  public ActiveSearchPresenter_MembersInjector(
      Provider<ActiveSearchUseCase> activeSearchUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider) {
    this.activeSearchUseCaseProvider = activeSearchUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<ActiveSearchPresenter> create(
      Provider<ActiveSearchUseCase> activeSearchUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider) {
    return new ActiveSearchPresenter_MembersInjector(activeSearchUseCaseProvider, resourceManagerProvider);
  }

  @Override
  public void injectMembers(ActiveSearchPresenter instance) {
    // Each get() runs once per injectMembers call, so a scoped binding hands back its shared
    // object and an unscoped one a new object; if this get() throws, the resource field is never
    // written.
    injectActiveSearchUseCase(instance, activeSearchUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  public static void injectActiveSearchUseCase(ActiveSearchPresenter instance,
      ActiveSearchUseCase activeSearchUseCase) {
    // Assigns directly, so the presenter field must be visible from this package; a null argument
    // is stored as is.
    instance.activeSearchUseCase = activeSearchUseCase;
  }

  public static void injectResourceManager(ActiveSearchPresenter instance,
      ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
