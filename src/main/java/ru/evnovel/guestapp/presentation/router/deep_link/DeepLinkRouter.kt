/*
 * Contract for carrying out a deep-link NavigationAction as a screen transition.
 */
package ru.evnovel.guestapp.presentation.router.deep_link

import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction

interface DeepLinkRouter {
    fun navigate(action: NavigationAction)
}
