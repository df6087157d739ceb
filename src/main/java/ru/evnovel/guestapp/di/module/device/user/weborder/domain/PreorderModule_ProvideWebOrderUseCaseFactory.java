/*
 * Supplies the preorder WebOrderUseCase from PreorderModule.provideWebOrderUseCase. Unlike the
 * similar web-order factories, it needs four inputs: a GoodsUrlsUseCase, an OrderPaymentApi, an
 * EventDurationTracker and an AnalyticsTracker. Each input comes from its own Provider. Every
 * get() resolves all four again and calls the module, storing no result.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.evnovel.repository2.OrderPaymentApi;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase;
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase;

public final class PreorderModule_ProvideWebOrderUseCaseFactory implements Factory<WebOrderUseCase> {
  private final PreorderModule module;

  private final Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider;

  private final Provider<OrderPaymentApi> orderRepositoryProvider;

  /**
   * This provider is the extra dependency that separates this factory from the three-argument
   * web-order factories. It feeds the module's third parameter.
   */
  private final Provider<EventDurationTracker> eventDurationTrackerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public PreorderModule_ProvideWebOrderUseCaseFactory(PreorderModule module,
      Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider,
      Provider<OrderPaymentApi> orderRepositoryProvider,
      Provider<EventDurationTracker> eventDurationTrackerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.goodsUrlsUseCaseProvider = goodsUrlsUseCaseProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public WebOrderUseCase get() {
    // The arguments are resolved left to right: goods URLs use case, payment API, duration
    // tracker, analytics tracker. An exception from any provider propagates unchanged. A null
    // result from the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideWebOrderUseCase(goodsUrlsUseCaseProvider.get(), orderRepositoryProvider.get(), eventDurationTrackerProvider.get(), analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is equivalent to the constructor, and all four providers are required. Because nothing is
   * checked here, a null provider fails only when get() dereferences it.
   */
  public static Factory<WebOrderUseCase> create(PreorderModule module,
      Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider,
      Provider<OrderPaymentApi> orderRepositoryProvider,
      Provider<EventDurationTracker> eventDurationTrackerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new PreorderModule_ProvideWebOrderUseCaseFactory(module, goodsUrlsUseCaseProvider, orderRepositoryProvider, eventDurationTrackerProvider, analyticsProvider);
  }
}
