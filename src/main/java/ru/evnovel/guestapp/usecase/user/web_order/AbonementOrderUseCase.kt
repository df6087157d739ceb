/*
 * Ties the shared web order flow to the ABONEMENT section, so initialization sends that section
 * and payment loading builds an AbonementOrder of type ABONEMENT.
 */
package ru.evnovel.guestapp.usecase.user.web_order

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.repository2.OrderPaymentApi

class AbonementOrderUseCase(
  goodsUrlsUseCase: GoodsUrlsUseCase,
  orderRepository: OrderPaymentApi,
  analytics: AnalyticsTracker
) : BaseWebOrderUseCase(goodsUrlsUseCase, orderRepository, analytics) {

  override fun getWebOrderSection(): WebOrderSection = WebOrderSection.ABONEMENT

}
