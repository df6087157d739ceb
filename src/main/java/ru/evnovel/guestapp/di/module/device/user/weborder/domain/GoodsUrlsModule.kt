/*
 * Provides the GoodsUrlsUseCase taken by the Abonement, Delivery, Preorder and Vitrina providers,
 * built from WebOrderRepository and the resource provider.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder.domain

import com.redmadrobot.plazius.push.ResourceProvider
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.repository.WebOrderRepository
import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase

@Module
class GoodsUrlsModule {

    /**
     * Unscoped, so each request builds a new instance.
     */
    @Provides
    fun provideGoodsUrlsUseCase(
        webOrderRepository: WebOrderRepository,
        resourceManager: ResourceProvider,
    ): GoodsUrlsUseCase =
        GoodsUrlsUseCase(
            webOrderRepository = webOrderRepository,
            resourceManager = resourceManager,
        )
}
