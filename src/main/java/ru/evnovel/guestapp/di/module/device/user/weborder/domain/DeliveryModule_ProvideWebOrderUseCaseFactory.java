/*
 * Yields the WebOrderUseCase that DeliveryModule.provideWebOrderUseCase builds from a
 * GoodsUrlsUseCase, an OrderPaymentApi and an AnalyticsTracker. Each of those is obtained through
 * its own Provider. The constructor only stores the providers. Each get() queries them again and
 * invokes the module afresh, because no result is cached in this class.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.repository2.OrderPaymentApi;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase;
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase;

public final class DeliveryModule_ProvideWebOrderUseCaseFactory implements Factory<WebOrderUseCase> {
  private final DeliveryModule module;

  private final Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider;

  private final Provider<OrderPaymentApi> orderRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public DeliveryModule_ProvideWebOrderUseCaseFactory(DeliveryModule module,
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
    // Java evaluates these arguments left to right, so the goods URLs use case is resolved first.
    // If the module returns null, checkNotNull throws a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideWebOrderUseCase(goodsUrlsUseCaseProvider.get(), orderRepositoryProvider.get(), analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is equivalent to the constructor. The providers are stored as given and are not validated
   * until get() uses them.
   */
  public static Factory<WebOrderUseCase> create(DeliveryModule module,
      Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider,
      Provider<OrderPaymentApi> orderRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new DeliveryModule_ProvideWebOrderUseCaseFactory(module, goodsUrlsUseCaseProvider, orderRepositoryProvider, analyticsProvider);
  }
}
