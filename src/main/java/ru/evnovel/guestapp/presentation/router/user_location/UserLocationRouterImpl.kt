/*
 * Sends user-location actions to Cicerone screens and forwards start and deep-link actions to the
 * routers it was given, so callers need only this one router. Each navigate overload is chosen at
 * compile time by the type of the action.
 */
package ru.evnovel.guestapp.presentation.router.user_location

import ru.terrakok.cicerone.Router
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter
import ru.evnovel.guestapp.presentation.router.screens.ChooseUseLocationScreen
import ru.evnovel.guestapp.presentation.router.start.StartRouter
import ru.evnovel.guestapp.usecase.city_select.UserLocationNavigationAction
import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction
import ru.evnovel.guestapp.usecase.user.start.StartNavigationAction

class UserLocationRouterImpl(
    private val router: Router,
    private val startRouter: StartRouter,
    private val deepLinkRouter: DeepLinkRouter
) : UserLocationRouter {

    /**
     * GoBack calls exit, which leaves the current screen for the previous one on the stack.
     */
    override fun navigate(action: UserLocationNavigationAction) {
        when (action) {
            is UserLocationNavigationAction.SwitchToCountrySelection -> navigateToCountrySelection(action)
            is UserLocationNavigationAction.SwitchToCitySelection -> navigateToCitySelection(action)
            is UserLocationNavigationAction.GoBack -> router.exit()
        }
    }

    /**
     * replaceScreen swaps out the current screen, so going back from country selection skips the
     * screen that opened it.
     */
    private fun navigateToCountrySelection(selection: UserLocationNavigationAction.SwitchToCountrySelection) {
        router.replaceScreen(ChooseUseLocationScreen.getCountrySelectionScreen(selection.userLocationData))
    }

    /**
     * navigateTo pushes city selection onto the stack, so a later GoBack returns to the screen
     * under it, such as country selection if that was shown before.
     */
    private fun navigateToCitySelection(selection: UserLocationNavigationAction.SwitchToCitySelection) {
        router.navigateTo(ChooseUseLocationScreen.getCitySelectionScreen(selection.citySelectionData))
    }

    override fun navigate(action: StartNavigationAction) {
        startRouter.navigate(action)
    }

    override fun navigate(action: NavigationAction) {
        deepLinkRouter.navigate(action)
    }
}
