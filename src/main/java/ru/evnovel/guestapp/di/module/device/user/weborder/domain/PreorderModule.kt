/*
 * Adds PreOrderUseCase to the WebOrderType-keyed WebOrderUseCase map under PREORDER. Unlike the
 * sibling contributions, it also receives an EventDurationTracker, alongside the goods URLs use
 * case, order payment API and analytics.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder.domain

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.evnovel.repository2.OrderPaymentApi
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderKey
import ru.evnovel.guestapp.di.scope.device.user.WebOrderScope
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase
import ru.evnovel.guestapp.usecase.user.web_order.PreOrderUseCase
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase

@Module
class PreorderModule {

    /**
     * This key decides which WebOrderType selects this use case in WebOrderModule. A type with no
     * matching entry makes that module throw.
     */
    @IntoMap
    @WebOrderKey(WebOrderType.PREORDER)
    @WebOrderScope
    @Provides
    fun provideWebOrderUseCase(
        goodsUrlsUseCase: GoodsUrlsUseCase,
        orderRepository: OrderPaymentApi,
        eventDurationTracker: EventDurationTracker,
        analytics: AnalyticsTracker,
    ): WebOrderUseCase =
        PreOrderUseCase(
            goodsUrlsUseCase = goodsUrlsUseCase,
            orderRepository = orderRepository,
            eventDurationTracker = eventDurationTracker,
            analytics = analytics,
        )
}
