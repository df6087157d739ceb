/*
 * Turns place-screen states from the use-case layer into the UI actions the view consumes. The
 * public entry point branches on the state's subtype and hands loyalty and favorite states to
 * their own mappers. The private overloads build each action's payload, taking header, info-tab
 * and loyalty-tab data from the producer objects and localized titles from the resource provider.
 * Nothing is kept between calls, so each state maps on its own.
 */
package ru.evnovel.guestapp.ui.features.place

import com.redmadrobot.plazius.push.ResourceProvider
import ru.evnovel.guestapp.model.common.LoadingItem
import ru.evnovel.guestapp.model.common.StubItem
import ru.evnovel.guestapp.model.place.toShortPlace
import ru.evnovel.guestapp.ui.model.organization.TitleBlock
import ru.evnovel.guestapp.ui.producer.PlaceDataProducer
import ru.evnovel.guestapp.ui.producer.PlaceLoyaltyDataProducer
import ru.evnovel.guestapp.usecase.place.LoyaltyState
import ru.evnovel.guestapp.usecase.place.PlaceFavoriteState
import ru.evnovel.guestapp.usecase.place.PlaceScreenState
import ru.evnovel.guestapp.usecase.place.PlaceState
import ru.evnovel.meyramgroup.R

/**
 * The when has no else branch, so a new state subtype will not compile until it is mapped here;
 * PlaceDeleted carries no data and always maps to the same fixed stub action.
 */
fun PlaceScreenState.toPlaceScreenAction(resourceManager: ResourceProvider): PlaceScreenAction {
    return when (this) {
        // Place state
        is PlaceState.PlaceError -> toPlaceAction(this)
        is PlaceState.PlaceMainInfo -> toPlaceAction(this, resourceManager)
        is PlaceState.PlaceDeleted -> PlaceAction.ShowPlaceDeletedStub

        // Loyalty state
        is LoyaltyState -> toLoyaltyAction(resourceManager)

        // Favorite
        is PlaceFavoriteState -> toPlaceFavoriteState()
    }
}

/**
 * Loading emits a list holding one LoadingItem as the tab placeholder, while HasNotLoyalty removes
 * the loyalty tabs instead of showing an empty or stub tab.
 */
fun LoyaltyState.toLoyaltyAction(resourceManager: ResourceProvider): LoyaltyAction {
    return when (this) {
        is LoyaltyState.HasNotLoyalty -> LoyaltyAction.DeleteLoyaltyTabs
        is LoyaltyState.LoyaltyLoading -> LoyaltyAction.ShowLoyaltyLoading(listOf(LoadingItem))
        is LoyaltyState.LoyaltyData -> toLoyaltyAction(this, resourceManager)
        is LoyaltyState.LoyaltyError -> toLoyaltyAction(this, resourceManager)
    }
}

/**
 * Both favorite states pass their payload through unchanged, either the error text or the updated
 * place.
 */
fun PlaceFavoriteState.toPlaceFavoriteState(): PlaceFavoriteAction {
    return when (this) {
        is PlaceFavoriteState.PlaceFavoriteError -> PlaceFavoriteAction.ShowPlaceFavoriteError(this.errorText)
        is PlaceFavoriteState.UpdatePlaceFavorite -> PlaceFavoriteAction.UpdatePlaceFavorite(this.place)
    }
}

/**
 * Header and info tab are both built from the same placeWithCity, and the place also travels in
 * its short form next to the full object.
 */
private fun toPlaceAction(info: PlaceState.PlaceMainInfo, resourceProvider: ResourceProvider): PlaceAction.ShowPlaceMainInfo {
    return PlaceAction.ShowPlaceMainInfo(
        placeWithCity = info.placeWithCity,
        placeHeaderData = PlaceDataProducer.produceHeaderData(place = info.placeWithCity.place, resourceManager = resourceProvider),
        placeInfoTabData = PlaceDataProducer.produceInfoTabData(placeWithCity = info.placeWithCity, resourceManager = resourceProvider),
        place = info.placeWithCity.place.toShortPlace()
    )
}

private fun toPlaceAction(error: PlaceState.PlaceError): PlaceAction.ShowPlaceStub {
    return PlaceAction.ShowPlaceStub(error.title, error.buttonText, error.description)
}

private fun toLoyaltyAction(data: LoyaltyState.LoyaltyData, resourceProvider: ResourceProvider): LoyaltyAction {
    // placeLoyalty splits into two pairs, and only their first elements feed the place and the
    // campaigns tab; the privileges tab gets the whole placeLoyalty instead.
    val (organization, campaigns) = data.placeLoyalty
    return LoyaltyAction.ShowLoyaltyData(
        place = organization.first,
        campaignsData = PlaceLoyaltyDataProducer.produceCampaignsTabData(
            organization = organization.first.organization,
            campaigns = campaigns.first,
            resourceManager = resourceProvider
        ),
        privilegesData = PlaceLoyaltyDataProducer.producePrivilegesTabData(
            placeLoyalty = data.placeLoyalty,
            resourceManager = resourceProvider,
        )
    )
}

/**
 * Both tabs show the same error text and differ only in their title string, so the wallet and
 * campaigns tabs display one message under separate headers.
 */
private fun toLoyaltyAction(error: LoyaltyState.LoyaltyError, resourceProvider: ResourceProvider): LoyaltyAction.ShowLoyaltyStub {
    return LoyaltyAction.ShowLoyaltyStub(
        walletTabData = listOf(
            TitleBlock(resourceProvider.getString(R.string.place_tab_wallet_title)),
            StubItem(error.text)
        ),
        campaignsTabData = listOf(
            TitleBlock(resourceProvider.getString(R.string.place_tab_campaigns_title)),
            StubItem(error.text)
        )
    )
}
