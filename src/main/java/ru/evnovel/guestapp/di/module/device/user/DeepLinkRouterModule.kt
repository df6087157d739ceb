/*
 * Binds DeepLinkRouterImpl as the DeepLinkRouter under DeepLinkScope, so each request for the
 * interface inside one such component gets the same cached instance.
 */
package ru.evnovel.guestapp.di.module.device.user

import dagger.Binds
import dagger.Module
import ru.evnovel.guestapp.di.scope.device.user.order.DeepLinkScope
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouterImpl

@Module
interface DeepLinkRouterModule {

    @Binds
    @DeepLinkScope
    fun deepLinkRouter(
        impl: DeepLinkRouterImpl
    ): DeepLinkRouter
}
