/*
 * Builds an EnterPromocodeRepository on request by taking an ApiHolder<Api>, a DataCache from
 * String to Boolean and a UserSession from their providers and passing all three to
 * EnterPromocodeModule.provideEnterPromocodeRepository. The class stores no result, so every get()
 * calls the module again.
 */
package ru.evnovel.guestapp.di.module.device.user.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.session.UserSession;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository;
import ru.evnovel.guestapp.storage.DataCache;

public final class EnterPromocodeModule_ProvideEnterPromocodeRepositoryFactory implements Factory<EnterPromocodeRepository> {
  private final EnterPromocodeModule module;

  private final Provider<ApiHolder<Api>> apiProvider;

  private final Provider<DataCache<String, Boolean>> inMemoryCacheProvider;

  private final Provider<UserSession> authHolderProvider;

  public EnterPromocodeModule_ProvideEnterPromocodeRepositoryFactory(EnterPromocodeModule module,
      Provider<ApiHolder<Api>> apiProvider, Provider<DataCache<String, Boolean>> inMemoryCacheProvider,
      Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.inMemoryCacheProvider = inMemoryCacheProvider;
    this.authHolderProvider = authHolderProvider;
  }

  @Override
  public EnterPromocodeRepository get() {
    // The providers are asked in argument order: API holder, then cache, then session. If the
    // module returns null, Preconditions.checkNotNull throws a NullPointerException with the
    // message below, so null never reaches the caller.
    return Preconditions.checkNotNull(
        module.provideEnterPromocodeRepository(apiProvider.get(), inMemoryCacheProvider.get(), authHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static method does the same job as the constructor and checks nothing. A null provider or
   * module only fails later, when get() dereferences it.
   */
  public static Factory<EnterPromocodeRepository> create(EnterPromocodeModule module,
      Provider<ApiHolder<Api>> apiProvider, Provider<DataCache<String, Boolean>> inMemoryCacheProvider,
      Provider<UserSession> authHolderProvider) {
    return new EnterPromocodeModule_ProvideEnterPromocodeRepositoryFactory(module, apiProvider, inMemoryCacheProvider, authHolderProvider);
  }
}
