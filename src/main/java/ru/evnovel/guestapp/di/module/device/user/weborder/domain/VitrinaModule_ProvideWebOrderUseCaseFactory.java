/*
 * Yields the WebOrderUseCase built by VitrinaModule.provideWebOrderUseCase from a
 * GoodsUrlsUseCase, an OrderPaymentApi and an AnalyticsTracker. It follows the same three-argument
 * pattern as the delivery and subscription factories. Each get() queries the providers again and
 * calls the module afresh, with no caching in this class.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.repository2.OrderPaymentApi;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase;
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase;

public final class VitrinaModule_ProvideWebOrderUseCaseFactory implements Factory<WebOrderUseCase> {
  private final VitrinaModule module;

  private final Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider;

  private final Provider<OrderPaymentApi> orderRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public VitrinaModule_ProvideWebOrderUseCaseFactory(VitrinaModule module,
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
    // The goods URLs use case is resolved first, then the payment API, then the analytics tracker.
    // A null module result is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideWebOrderUseCase(goodsUrlsUseCaseProvider.get(), orderRepositoryProvider.get(), analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static method does the same job as the constructor. The providers are stored unchecked
   * and queried only when get() runs.
   */
  public static Factory<WebOrderUseCase> create(VitrinaModule module,
      Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider,
      Provider<OrderPaymentApi> orderRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new VitrinaModule_ProvideWebOrderUseCaseFactory(module, goodsUrlsUseCaseProvider, orderRepositoryProvider, analyticsProvider);
  }
}
