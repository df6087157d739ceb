/*
 * Declares a router that handles start-flow navigation actions on top of deep-link navigation.
 */
package ru.evnovel.guestapp.presentation.router.start

import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter
import ru.evnovel.guestapp.usecase.user.start.StartNavigationAction

interface StartRouter : DeepLinkRouter {
    fun navigate(action: StartNavigationAction)
}
