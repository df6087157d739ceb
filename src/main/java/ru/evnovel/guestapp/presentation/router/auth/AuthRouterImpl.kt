/*
 * Routes auth-flow actions. The enter-code step is pushed onto the Cicerone stack, while start and
 * deep-link actions are passed on unchanged to the injected StartRouter and DeepLinkRouter.
 */
package ru.evnovel.guestapp.presentation.router.auth

import ru.terrakok.cicerone.Router
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter
import ru.evnovel.guestapp.presentation.router.screens.EnterCodeScreen
import ru.evnovel.guestapp.presentation.router.start.StartRouter
import ru.evnovel.guestapp.usecase.auth.AuthNavigationAction
import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction
import ru.evnovel.guestapp.usecase.user.start.StartNavigationAction

class AuthRouterImpl(
    private val router: Router,
    private val startRouter: StartRouter,
    private val deepLinkRouter: DeepLinkRouter
) : AuthRouter {

    override fun navigate(action: AuthNavigationAction) = when (action) {
        is AuthNavigationAction.SwitchToEnterCodeAction -> navigateToEnterCode(action)
    }

    private fun navigateToEnterCode(action: AuthNavigationAction.SwitchToEnterCodeAction) {
        // navigateTo pushes the screen, so back returns to the screen that was showing when the
        // action arrived.
        router.navigateTo(EnterCodeScreen.getEnterCodeScreen(action.phoneNumber, action.externalAction))
    }

    /**
     * Kotlin picks among these navigate overloads by the argument's static type. This overload and
     * the NavigationAction one are marked override and come from StartRouter's side of the
     * interface.
     */
    override fun navigate(action: StartNavigationAction) {
        startRouter.navigate(action)
    }

    override fun navigate(action: NavigationAction) {
        deepLinkRouter.navigate(action)
    }
}
