/*
 * Registers AbonementOrderUseCase under the ABONEMENT key of the WebOrderType-keyed
 * WebOrderUseCase map, so WebOrderModule can pick it when the component is built for that type.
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
import ru.evnovel.guestapp.usecase.user.web_order.AbonementOrderUseCase
import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase

@Module
class AbonementModule {

    /**
     * Keys must be unique across every module feeding this map; a second ABONEMENT entry makes
     * Dagger fail on a duplicate map key.
     */
    @IntoMap
    @WebOrderKey(WebOrderType.ABONEMENT)
    @WebOrderScope
    @Provides
    fun provideWebOrderUseCase(
        goodsUrlsUseCase: GoodsUrlsUseCase,
        orderRepository: OrderPaymentApi,
        analytics: AnalyticsTracker,
    ): WebOrderUseCase =
        AbonementOrderUseCase(
            goodsUrlsUseCase = goodsUrlsUseCase,
            orderRepository = orderRepository,
            analytics = analytics,
        )
}
