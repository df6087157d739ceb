/*
 * Creates a WebOrderRepository by handing an ApiHolder<Api> and a UserSession to
 * WebOrderRepositoryModule.provideOrderRepository. The GoodsUrlsUseCase factory takes this
 * repository type as its input. Each get() pulls both providers afresh, and the class holds no
 * instance between calls.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.session.UserSession;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.WebOrderRepository;

public final class WebOrderRepositoryModule_ProvideOrderRepositoryFactory implements Factory<WebOrderRepository> {
  private final WebOrderRepositoryModule module;

  private final Provider<ApiHolder<Api>> apiProvider;

  private final Provider<UserSession> authHolderProvider;

  public WebOrderRepositoryModule_ProvideOrderRepositoryFactory(WebOrderRepositoryModule module,
      Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authHolderProvider = authHolderProvider;
  }

  @Override
  public WebOrderRepository get() {
    // The API holder is resolved before the session, because Java evaluates arguments left to
    // right. A null return from the module raises a NullPointerException with the message below
    // instead of being handed out.
    return Preconditions.checkNotNull(
        module.provideOrderRepository(apiProvider.get(), authHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is equivalent to the constructor. The providers are stored as given and are not queried
   * until get() is called.
   */
  public static Factory<WebOrderRepository> create(WebOrderRepositoryModule module,
      Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider) {
    return new WebOrderRepositoryModule_ProvideOrderRepositoryFactory(module, apiProvider, authHolderProvider);
  }
}
