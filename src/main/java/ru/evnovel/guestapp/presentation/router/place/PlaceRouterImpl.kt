/*
 * Turns place-screen navigation actions into Cicerone screen transitions. The single public entry
 * point, navigate, checks the concrete action subtype and hands it to a matching private helper.
 * Each helper reads that action's fields, builds a SupportAppScreen through the relevant screen
 * factory object and passes it to the injected Cicerone Router with navigateTo, which opens the
 * screen on top of the current chain. No state is kept between calls beyond the router reference.
 */
package ru.evnovel.guestapp.presentation.router.place

import ru.terrakok.cicerone.Router
import ru.evnovel.guestapp.model.mapper.toOldGift
import ru.evnovel.guestapp.presentation.router.screens.AbonementScreen
import ru.evnovel.guestapp.presentation.router.screens.CouponScreen
import ru.evnovel.guestapp.presentation.router.screens.GalleryScreen
import ru.evnovel.guestapp.presentation.router.screens.GiftGroupScreen
import ru.evnovel.guestapp.presentation.router.screens.GiftScreen
import ru.evnovel.guestapp.presentation.router.screens.MapAppScreen
import ru.evnovel.guestapp.presentation.router.screens.PlaceAboutScreen
import ru.evnovel.guestapp.presentation.router.screens.PlacesListMapScreen
import ru.evnovel.guestapp.presentation.router.screens.WebOrderScreen
import ru.evnovel.guestapp.usecase.place.PlaceNavigationAction

/**
 * The Router is shared with whatever holds the active navigator; this class only sends commands to
 * it and never reads navigation state back.
 */
class PlaceRouterImpl(
    private val router: Router
) : PlaceRouter {

    override fun navigate(action: PlaceNavigationAction) {
        // There is one branch per action subtype, and every helper makes exactly one navigateTo
        // call, so a single action produces a single forward transition.
        when (action) {
            is PlaceNavigationAction.SwitchToGiftGroupAction -> navigateToGiftGroup(action)
            is PlaceNavigationAction.SwitchToPlaceAboutAction -> navigateToPlaceAbout(action)
            is PlaceNavigationAction.SwitchToMapAppAction -> navigateToMapApp(action)
            is PlaceNavigationAction.SwitchToCouponAction -> navigateToCoupon(action)
            is PlaceNavigationAction.SwitchToAbonementAction -> navigateToAbonement(action)
            is PlaceNavigationAction.SwitchToGiftAction -> navigateToGift(action)
            is PlaceNavigationAction.SwitchToGalleryAction -> navigateToGallery(action)
            is PlaceNavigationAction.SwitchToWebOrderAction -> navigateToWebOrder(action)
            is PlaceNavigationAction.SwitchToPlacesAction -> navigateToPlaces(action)
        }
    }

    /**
     * The action's type and organizationWithWallet map onto the factory's placeAboutType and
     * wallet parameters.
     */
    private fun navigateToPlaceAbout(action: PlaceNavigationAction.SwitchToPlaceAboutAction) {
        router.navigateTo(
            PlaceAboutScreen.getPlaceAboutScreen(
                placeAboutType = action.type,
                wallet = action.organizationWithWallet
            )
        )
    }

    private fun navigateToMapApp(action: PlaceNavigationAction.SwitchToMapAppAction) {
        router.navigateTo(
            MapAppScreen.getMapAppScreen(
                address = action.address,
                coordinates = action.coordinates
            )
        )
    }

    private fun navigateToCoupon(action: PlaceNavigationAction.SwitchToCouponAction) {
        router.navigateTo(
            CouponScreen.getCouponScreen(action.coupon)
        )
    }

    private fun navigateToGiftGroup(action: PlaceNavigationAction.SwitchToGiftGroupAction) {
        router.navigateTo(
            GiftGroupScreen.getGiftGroupScreen(
                giftGroup = action.giftGroup,
                organization = action.organization
            )
        )
    }

    /**
     * The gift is converted with toOldGift first, because GiftScreen's factory takes the gift in
     * that converted form.
     */
    private fun navigateToGift(action: PlaceNavigationAction.SwitchToGiftAction) {
        router.navigateTo(
            GiftScreen.getGiftScreen(
                gift = action.gift.toOldGift(),
                organization = action.organization
            )
        )
    }

    private fun navigateToAbonement(action: PlaceNavigationAction.SwitchToAbonementAction) {
        router.navigateTo(
            AbonementScreen.getAbonementScreen(
                abonement = action.abonement
            )
        )
    }

    private fun navigateToGallery(action: PlaceNavigationAction.SwitchToGalleryAction) {
        router.navigateTo(
            GalleryScreen.getGalleryScreen(action.photos)
        )
    }

    /**
     * Organization id and order type are passed by position, so their order must match
     * getWebOrderScreen's parameter order.
     */
    private fun navigateToWebOrder(action: PlaceNavigationAction.SwitchToWebOrderAction) {
        router.navigateTo(
            WebOrderScreen.getWebOrderScreen(action.organizationId, action.webOrderType)
        )
    }

    private fun navigateToPlaces(action: PlaceNavigationAction.SwitchToPlacesAction) {
        router.navigateTo(
            PlacesListMapScreen.getPlaceAboutScreen(action.mapParams)
        )
    }
}
