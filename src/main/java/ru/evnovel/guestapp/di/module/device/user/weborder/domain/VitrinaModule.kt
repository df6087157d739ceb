/*
 * Registers VitrinaOrderUseCase under the VITRINA key of the WebOrderType-keyed WebOrderUseCase
 * map, wiring in the goods URLs use case, order payment API and analytics tracker.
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
import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase
import ru.evnovel.guestapp.usecase.user.web_order.VitrinaOrderUseCase
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase

@Module
class VitrinaModule {

    /**
     * This method shares its name with the other contributors; Dagger tells them apart by module
     * class and map key, not by method name.
     */
    @IntoMap
    @WebOrderKey(WebOrderType.VITRINA)
    @WebOrderScope
    @Provides
    fun provideWebOrderUseCase(
        goodsUrlsUseCase: GoodsUrlsUseCase,
        orderRepository: OrderPaymentApi,
        analytics: AnalyticsTracker,
    ): WebOrderUseCase =
        VitrinaOrderUseCase(
            goodsUrlsUseCase = goodsUrlsUseCase,
            orderRepository = orderRepository,
            analytics = analytics,
        )
}
