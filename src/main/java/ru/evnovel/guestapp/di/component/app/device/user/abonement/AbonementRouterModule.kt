/*
 * Maps the AbonementRouter interface onto AbonementRouterImpl, so callers can ask for the
 * interface; Dagger must be able to build the implementation, and the scope keeps one router per
 * component.
 */
package ru.evnovel.guestapp.di.component.app.device.user.abonement

import dagger.Binds
import dagger.Module
import ru.evnovel.guestapp.di.scope.device.user.AbonementScope
import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouter
import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouterImpl

@Module
interface AbonementRouterModule {

    @AbonementScope
    @Binds
    fun abonementRouter(routerImpl: AbonementRouterImpl): AbonementRouter

}
