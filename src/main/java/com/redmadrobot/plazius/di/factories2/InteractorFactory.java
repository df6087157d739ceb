/*
 * Yields an InformationUseCase by passing the SettingsApi from profileSourceProvider to
 * InfoModule.provideInfoUseCase. get() forwards to provideInteractorBinding(), and since no result
 * is stored, each call fetches the SettingsApi and invokes the module again.
 */
package com.redmadrobot.plazius.di.factories2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.redmadrobot.evnovel.repository2.SettingsApi;
import com.redmadrobot.evnovel.activevisit.information.InformationUseCase;
import javax.inject.Provider;

public final class InteractorFactory implements Factory<InformationUseCase> {
  private final InfoModule module;

  private final Provider<SettingsApi> profileSourceProvider;

  public InteractorFactory(InfoModule module, Provider<SettingsApi> profileSourceProvider) {
    this.module = module;
    this.profileSourceProvider = profileSourceProvider;
  }

  @Override public InformationUseCase get() {
    return provideInteractorBinding();
  }

  public InformationUseCase provideInteractorBinding() {
    // checkNotNull makes a null module result fail with a NullPointerException carrying the
    // message.
    return Preconditions.checkNotNull(
        module.provideInfoUseCase(
                profileSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InformationUseCase> create(InfoModule module,
      Provider<SettingsApi> profileSourceProvider) {
    return new InteractorFactory(module, profileSourceProvider);
  }
}
