/*
 * Picks one web order use case per component from the WebOrderType-keyed map, using the type fixed
 * when this module is constructed.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder

import dagger.Module
import dagger.Provides
import javax.inject.Provider
import ru.evnovel.guestapp.di.scope.device.user.WebOrderScope
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase

@Module
class WebOrderModule(private val webOrderType: WebOrderType) {

    /**
     * Only the chosen Provider is invoked; a missing key throws IllegalArgumentException.
     */
    @WebOrderScope
    @Provides
    fun provideWebOrderUseCase(
        webOrderUseCases: Map<WebOrderType, @JvmSuppressWildcards Provider<WebOrderUseCase>>,
    ): WebOrderUseCase =
        webOrderUseCases[webOrderType]?.get()
            ?: throw IllegalArgumentException("unknown WebOrderType $webOrderType")
}
