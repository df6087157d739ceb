/*
 * Yields the subscription-style WebOrderUseCase from AbonementModule.provideWebOrderUseCase. Its
 * inputs are a GoodsUrlsUseCase, an OrderPaymentApi and an AnalyticsTracker, each supplied through
 * a Provider. The GoodsUrlsUseCase is the type that the GoodsUrlsModule factory produces. Every
 * get() resolves the three providers again and calls the module once, keeping nothing afterwards.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.repository2.OrderPaymentApi;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase;
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase;

public final class AbonementModule_ProvideWebOrderUseCaseFactory implements Factory<WebOrderUseCase> {
  private final AbonementModule module;

  private final Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider;

  private final Provider<OrderPaymentApi> orderRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public AbonementModule_ProvideWebOrderUseCaseFactory(AbonementModule module,
      Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider,
      Provider<OrderPaymentApi> orderRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.goodsUrlsUseCaseProvider = goodsUrlsUseCaseProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public WebOrderUseCase get() {
    // The arguments are resolved in this order: goods URLs use case, payment API, analytics
    // tracker. A null from the module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideWebOrderUseCase(goodsUrlsUseCaseProvider.get(), orderRepositoryProvider.get(), analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static method does the same job as the constructor. It has no null checks, so a null
   * provider fails only on the first get().
   */
  public static Factory<WebOrderUseCase> create(AbonementModule module,
      Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider,
      Provider<OrderPaymentApi> orderRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new AbonementModule_ProvideWebOrderUseCaseFactory(module, goodsUrlsUseCaseProvider, orderRepositoryProvider, analyticsProvider);
  }
}
