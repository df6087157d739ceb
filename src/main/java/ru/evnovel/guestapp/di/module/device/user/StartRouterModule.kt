/*
 * Pairs the StartRouter interface with StartRouterImpl through one bodiless function marked
 * DeepLinkScope; the interface holds no logic of its own.
 */
package ru.evnovel.guestapp.di.module.device.user

import ru.evnovel.guestapp.di.scope.device.user.order.DeepLinkScope
import ru.evnovel.guestapp.presentation.router.start.StartRouter
import ru.evnovel.guestapp.presentation.router.start.StartRouterImpl

interface StartRouterModule {

    @DeepLinkScope
    fun startRouter(startRouterImpl: StartRouterImpl): StartRouter
}
