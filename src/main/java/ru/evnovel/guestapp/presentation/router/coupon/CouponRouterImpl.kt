/*
 * Turns coupon navigation actions into Cicerone commands by pushing the places screen built from
 * the action's map parameters, in the same way as the abonement router.
 */
package ru.evnovel.guestapp.presentation.router.coupon

import ru.terrakok.cicerone.Router
import ru.evnovel.guestapp.core.CouponNavigationAction
import ru.evnovel.guestapp.presentation.router.screens.PlacesListMapScreen

class CouponRouterImpl(private val router: Router) : CouponRouter {

    /**
     * There is no else branch, so a new action subtype must be handled here before the code
     * compiles.
     */
    override fun navigate(action: CouponNavigationAction): Unit = when (action) {
        is CouponNavigationAction.SwitchToPlacesAction -> navigateToPlaces(action)
    }

    private fun navigateToPlaces(action: CouponNavigationAction.SwitchToPlacesAction) {
        router.navigateTo(PlacesListMapScreen.getPlaceAboutScreen(action.mapParams))
    }
}
