/*
 * Binds PlaceRouterImpl as PlaceRouter.
 */
package ru.evnovel.guestapp.di.component.app.device.user.place

import dagger.Binds
import dagger.Module

import ru.evnovel.guestapp.di.scope.device.user.PlaceScope
import ru.evnovel.guestapp.presentation.router.place.PlaceRouter
import ru.evnovel.guestapp.presentation.router.place.PlaceRouterImpl

@Module
interface PlaceRouterModule {

    /**
     * Scoping the binding keeps one router per PlaceScope component that installs this module.
     */
    @PlaceScope
    @Binds
    fun startRouter(router: PlaceRouterImpl): PlaceRouter

}
