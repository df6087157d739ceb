/*
 * Binds AuthRouterImpl as the implementation behind AuthRouter in the deep-link graph, so
 * injectees ask for the interface.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.auth

import dagger.Binds
import dagger.Module

import ru.evnovel.guestapp.presentation.router.auth.AuthRouter
import ru.evnovel.guestapp.presentation.router.auth.AuthRouterImpl

@Module
interface AuthRouterModule {

    @Binds
    fun startRouter(router: AuthRouterImpl): AuthRouter

}
