/*
 * Turns abonement navigation actions into Cicerone commands by pushing the places screen built
 * from the action's map parameters.
 */
package ru.evnovel.guestapp.presentation.router.abonement

import ru.terrakok.cicerone.Router
import ru.evnovel.guestapp.core.AbonementNavigationAction
import ru.evnovel.guestapp.presentation.router.screens.PlacesListMapScreen

class AbonementRouterImpl(private val router: Router): AbonementRouter {

    /**
     * The when has no else, so every new action subtype needs its own branch here before the code
     * compiles.
     */
    override fun navigate(action: AbonementNavigationAction) = when (action) {
        is AbonementNavigationAction.SwitchToPlacesAction -> navigateToPlaces(action)
    }

    private fun navigateToPlaces(action: AbonementNavigationAction.SwitchToPlacesAction) {
        router.navigateTo(PlacesListMapScreen.getPlaceAboutScreen(action.mapParams))
    }
}
