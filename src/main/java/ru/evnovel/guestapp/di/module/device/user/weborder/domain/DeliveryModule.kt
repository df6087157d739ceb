/*
 * Contributes DeliveryUseCase to the WebOrderType-keyed WebOrderUseCase map under DELIVERY. It is
 * built from the goods URLs use case, the order payment API and the analytics tracker.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder.domain

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.repository2.OrderPaymentApi
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderKey
import ru.evnovel.guestapp.di.scope.device.user.WebOrderScope
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.usecase.user.web_order.DeliveryUseCase
import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase

@Module
class DeliveryModule {

    /**
     * The scope caches the built use case per WebOrderScope component, so repeated get calls on
     * its map Provider return the same instance.
     */
    @IntoMap
    @WebOrderKey(WebOrderType.DELIVERY)
    @WebOrderScope
    @Provides
    fun provideWebOrderUseCase(
        goodsUrlsUseCase: GoodsUrlsUseCase,
        orderRepository: OrderPaymentApi,
        analytics: AnalyticsTracker,
    ): WebOrderUseCase =
        DeliveryUseCase(
            goodsUrlsUseCase = goodsUrlsUseCase,
            orderRepository = orderRepository,
            analytics = analytics,
        )
}
