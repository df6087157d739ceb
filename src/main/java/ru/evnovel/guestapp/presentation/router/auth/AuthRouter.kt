/*
 * Router contract for the auth flow that also accepts every action StartRouter handles.
 */
package ru.evnovel.guestapp.presentation.router.auth

import ru.evnovel.guestapp.presentation.router.start.StartRouter
import ru.evnovel.guestapp.usecase.auth.AuthNavigationAction

interface AuthRouter : StartRouter {
    fun navigate(action: AuthNavigationAction)
}
