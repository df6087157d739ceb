/*
 * Runs the shared web-order flow of BaseWebOrderUseCase unchanged and only marks it as the vitrina
 * section, adding no duration tracking of its own.
 */
package ru.evnovel.guestapp.usecase.user.web_order

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.repository2.OrderPaymentApi

class VitrinaOrderUseCase(
    goodsUrlsUseCase: GoodsUrlsUseCase,
    orderRepository: OrderPaymentApi,
    analytics: AnalyticsTracker
) : BaseWebOrderUseCase(goodsUrlsUseCase, orderRepository, analytics) {

  override fun getWebOrderSection() = WebOrderSection.VITRINA
}
