/*
 * Uses the shared initialization for the DELIVERY section but replaces payment loading.
 */
package ru.evnovel.guestapp.usecase.user.web_order

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.repository2.OrderPaymentApi

import io.reactivex.Single

class DeliveryUseCase(
  goodsUrlsUseCase: GoodsUrlsUseCase,
  orderRepository: OrderPaymentApi,
  analytics: AnalyticsTracker
) : BaseWebOrderUseCase(goodsUrlsUseCase, orderRepository, analytics) {
  override fun getWebOrderSection() = WebOrderSection.DELIVERY

  /**
   * Returns OrderSubmitted right away without calling the repository, so the base version, which
   * would throw for DELIVERY, is never used here.
   */
  override fun loadPaymentData(
    orderId: String,
    organizationId: String,
    defaultCurrency: CurrencyInfo
  ): Single<FinishWebOrderState> = Single.just(FinishWebOrderState.OrderSubmitted)
}
