/*
 * Contract for turning an AbonementNavigationAction into a screen transition.
 */
package ru.evnovel.guestapp.presentation.router.abonement

import ru.evnovel.guestapp.core.AbonementNavigationAction

interface AbonementRouter {
    fun navigate(action: AbonementNavigationAction)
}
