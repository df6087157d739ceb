/*
 * Binds UserLocationRouterImpl as UserLocationRouter. It is installed on DeepLinkComponent, so
 * location screens and their children can inject the interface.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.module

import dagger.Binds
import dagger.Module

import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouter
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouterImpl

@Module
interface UserLocationRouterModule {

    @Binds
    fun startRouter(router: UserLocationRouterImpl): UserLocationRouter

}
