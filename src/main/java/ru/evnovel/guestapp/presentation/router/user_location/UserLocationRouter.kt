/*
 * Extends the start router with user-location navigation, so one router serves all three action
 * families.
 */
package ru.evnovel.guestapp.presentation.router.user_location

import ru.evnovel.guestapp.presentation.router.start.StartRouter
import ru.evnovel.guestapp.usecase.city_select.UserLocationNavigationAction

interface UserLocationRouter : StartRouter {
    fun navigate(action: UserLocationNavigationAction)
}
