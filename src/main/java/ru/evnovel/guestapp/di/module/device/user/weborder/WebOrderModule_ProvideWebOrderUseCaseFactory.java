/*
 * Returns the WebOrderUseCase that WebOrderModule.provideWebOrderUseCase builds from a map keyed
 * by WebOrderType. The module call is repeated on every get(), and its result is null-checked.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import ru.evnovel.guestapp.model.common.WebOrderType;
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase;

public final class WebOrderModule_ProvideWebOrderUseCaseFactory implements Factory<WebOrderUseCase> {
  private final WebOrderModule module;

  /**
   * The map values are Providers rather than use cases, so this class never constructs any entry
   * itself. An entry is built only if something calls get on it.
   */
  private final Provider<Map<WebOrderType, Provider<WebOrderUseCase>>> webOrderUseCasesProvider;

  public WebOrderModule_ProvideWebOrderUseCaseFactory(WebOrderModule module,
      Provider<Map<WebOrderType, Provider<WebOrderUseCase>>> webOrderUseCasesProvider) {
    this.module = module;
    this.webOrderUseCasesProvider = webOrderUseCasesProvider;
  }

  @Override
  public WebOrderUseCase get() {
    // The map is fetched anew on every call and the module's result is not kept. A null result
    // throws with the message below.
    return Preconditions.checkNotNull(
        module.provideWebOrderUseCase(webOrderUseCasesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebOrderUseCase> create(WebOrderModule module,
      Provider<Map<WebOrderType, Provider<WebOrderUseCase>>> webOrderUseCasesProvider) {
    return new WebOrderModule_ProvideWebOrderUseCaseFactory(module, webOrderUseCasesProvider);
  }
}
