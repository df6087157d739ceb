/*
 * Sets the compilation use case and the resource provider on a CompilationPresenter that was
 * created elsewhere. injectMembers draws one object from each Provider and passes it to that
 * field's static setter. Those setters can also be called directly with chosen values. The
 * resource provider is stored in the field named resourceManager.
 */
package ru.evnovel.guestapp.presentation.presenter.compilation;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.usecase.compilation.CompilationUseCase;
import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

public final class CompilationPresenter_MembersInjector implements MembersInjector<CompilationPresenter> {
  private final Provider<CompilationUseCase> compilationUseCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  public CompilationPresenter_MembersInjector(Provider<CompilationUseCase> compilationUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider) {
    this.compilationUseCaseProvider = compilationUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<CompilationPresenter> create(
      Provider<CompilationUseCase> compilationUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider) {
    return new CompilationPresenter_MembersInjector(compilationUseCaseProvider, resourceManagerProvider);
  }

  /**
   * Nothing is returned; the same instance is changed in place, and each call asks both Providers
   * again.
   */
  @Override
  public void injectMembers(CompilationPresenter instance) {
    injectCompilationUseCase(instance, compilationUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  public static void injectCompilationUseCase(CompilationPresenter instance,
      CompilationUseCase compilationUseCase) {
    instance.compilationUseCase = compilationUseCase;
  }

  public static void injectResourceManager(CompilationPresenter instance,
      ResourceProvider resourceManager) {
    // Direct assignment with no check, so a null argument leaves the presenter without a resource
    // provider.
    instance.resourceManager = resourceManager;
  }
}
