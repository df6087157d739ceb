/*
 * Sends start-flow actions to Cicerone screens and hands deep-link actions to a separate
 * DeepLinkRouter. Both start actions replace the current screen, so the start screen does not stay
 * on the back stack. The external action carried by each start action is passed on to the next
 * screen.
 */
package ru.evnovel.guestapp.presentation.router.start

import ru.terrakok.cicerone.Router
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter
import ru.evnovel.guestapp.presentation.router.screens.EnterNameScreen
import ru.evnovel.guestapp.presentation.router.screens.PerformNavigationScreen
import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction
import ru.evnovel.guestapp.usecase.user.start.StartNavigationAction

class StartRouterImpl(
    private val router: Router,
    private val deepLinkRouter: DeepLinkRouter
) : StartRouter {

    override fun navigate(action: StartNavigationAction) {
        when (action) {
            is StartNavigationAction.SwitchToPerformAction -> navigateToPerformNavigation(action)
            is StartNavigationAction.SwitchToEnterNameAction -> navigateToEnterName(action)
        }
    }

    private fun navigateToPerformNavigation(action: StartNavigationAction.SwitchToPerformAction){
        router.replaceScreen(PerformNavigationScreen.getPerformNavigationScreen(action.externalAction))
    }

    private fun navigateToEnterName(action: StartNavigationAction.SwitchToEnterNameAction){
        router.replaceScreen(EnterNameScreen.getEnterNameScreen(action.externalAction))
    }

    /**
     * This overload is chosen at compile time by the argument type, and deep-link actions are
     * passed on unchanged.
     */
    override fun navigate(action: NavigationAction) {
        deepLinkRouter.navigate(action)
    }
}
