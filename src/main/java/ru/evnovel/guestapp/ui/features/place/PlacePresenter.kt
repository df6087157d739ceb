/*
 * Drives the place screen: on first attach it loads place data for placeScreenData.placeId, maps
 * each result to a PlaceScreenAction and routes it through processPlaceAction to the view, handing
 * loyalty and favorite actions to their own processors. Two fields carry state between calls:
 * evnovelId arrives with the main place info and enables the loyalty retry, while
 * organizationWithWallet arrives only with loyalty data and gates click analytics and the gift,
 * campaign and promocode-campaign handlers, which do nothing until it is set. Click handlers
 * either command the view directly or hand a PlaceNavigationAction to the router.
 */
package ru.evnovel.guestapp.ui.features.place

import com.google.android.gms.maps.model.LatLng
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.currencySymbol
import com.redmadrobot.evnovel.extensions.exhaustive
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.Network
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.push.ResourceProvider
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.core.model.gift.Gift
import ru.evnovel.guestapp.core.model.gift.GiftGroup
import ru.evnovel.guestapp.di.scope.device.user.PlaceScope
import ru.evnovel.guestapp.dto.map.MapParams
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.PlaceAboutType
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.router.place.PlaceRouter
import ru.evnovel.guestapp.ui.model.ServiceType
import ru.evnovel.guestapp.ui.model.organization.InstagramBubble
import ru.evnovel.guestapp.ui.model.organization.PhoneBubble
import ru.evnovel.guestapp.ui.model.organization.PlaceActiveBubble
import ru.evnovel.guestapp.ui.model.organization.RouteBubble
import ru.evnovel.guestapp.ui.model.organization.WebsiteBubble
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem
import ru.evnovel.guestapp.usecase.place.PlaceNavigationAction
import ru.evnovel.guestapp.usecase.place.PlaceScreenUseCase
import ru.evnovel.meyramgroup.R
import java.util.concurrent.TimeUnit

/**
 * Scoped to the place component, which onDestroy releases through ComponentRegistry.
 */
@PlaceScope
class PlacePresenter(
    internal val placeScreenData: PlaceScreenData,
    internal val placeUseCase: PlaceScreenUseCase,
    internal val resourceManager: ResourceProvider,
    private val analytics: AnalyticsTracker,
    private val eventDurationTracker: EventDurationTracker,
    private val router: PlaceRouter
) : BasePresenter<PlaceView>() {

    /**
     * Set only from LoyaltyAction.ShowLoyaltyData; while it is null the gift, campaign and
     * promocode-campaign handlers return without navigating and click analytics events are
     * skipped.
     */
    private var organizationWithWallet: OrganizationWithWallet? = null
    /**
     * Copied from the place main info; null until that arrives or when the place has no idEvnovel,
     * and read only by onRetryLoyaltyTabClicked.
     */
    private var evnovelId: String? = null

    override fun onDestroy() {
        // The place-scoped component is cleared before the base teardown runs, so the scope ends
        // together with this presenter.
        ComponentRegistry.instance.componentManager.clearPlaceComponent()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        // Runs once per presenter, so the place loads once per screen instance; later reloads come
        // only from onCommonRetryClicked.
        loadPlaceData(placeScreenData.placeId)
    }

    fun onCommonRetryClicked() {
        // dispose() runs first so the reload does not pile onto subscriptions from the previous
        // attempt.
        dispose()
        loadPlaceData(placeScreenData.placeId)
    }

    /**
     * Services that need a missing id or URL are silently ignored. PROMOCODE still proceeds, with
     * an empty id when idEvnovel is null.
     */
    fun onServiceClicked(service: ServiceType, place: Place) {
        when (service) {
            ServiceType.CHECK_IN -> {
                // Logged before switching, and only when organizationWithWallet is already set.
                logCheckInClicked()
                this.viewState.switchToCheckIn(place)
            }
            // Analytics and the duration timer start only when idEvnovel exists, so no event is
            // logged for a tap that leads nowhere.
            ServiceType.PREORDER -> {
                place.idEvnovel?.let { idEvnovel ->
                    logPreOrderClicked()
                    router.navigate(
                        PlaceNavigationAction.SwitchToWebOrderAction(
                            idEvnovel,
                            WebOrderType.PREORDER
                        )
                    )
                }
            }
            ServiceType.RESERVATION -> {
                place.reservationUrl?.let { url ->
                    logReserveClicked()
                    // Only a non-null reservationUrl opens the reservation; idAfisha is passed
                    // along unchecked.
                    viewState.switchToReservation(url, place.idAfisha)
                }
            }
            // No analytics are logged here, unlike preorder, although both open the web order flow
            // with idEvnovel.
            ServiceType.ABONEMENT ->
                place.idEvnovel?.let { idEvnovel ->
                    router.navigate(
                        PlaceNavigationAction.SwitchToWebOrderAction(
                            idEvnovel,
                            WebOrderType.ABONEMENT
                        )
                    )
                }
            // An empty place id is passed when idEvnovel is null rather than skipping the screen.
            ServiceType.PROMOCODE -> {
                viewState.switchToEnterPromocodeScreen(
                    PromocodeCampaignPlaceInfo(place.name, place.logoUrl),
                    place.idEvnovel.orEmpty()
                )
            }
        }.exhaustive
    }

    /**
     * Each log helper reads id and name from the organization in organizationWithWallet, so a tap
     * before loyalty data arrives logs no event.
     */
    private fun logCheckInClicked() {
        organizationWithWallet?.organization?.run {
            analytics.trackEvent(Events.placesPayOrderButtonTap(id, name))
        }
    }

    private fun logReserveClicked() {
        organizationWithWallet?.organization?.run {
            analytics.trackEvent(Events.placesReservationButtonTap(id, name))
        }
    }

    private fun logPreOrderClicked() {
        organizationWithWallet?.organization?.run {
            analytics.trackEvent(Events.placesScreenPreorder(id, name))
        }
        // The preorder-to-menu duration timer starts even when the organization is unknown and the
        // tap event was dropped.
        eventDurationTracker.startEvent(DurationEvent.PreorderToMenuEvent())
    }

    /**
     * The when is the function's value, so it must cover every PlaceActiveBubble subtype; adding a
     * subtype without a branch stops compilation.
     */
    fun onActiveBubbleClicked(bubble: PlaceActiveBubble) = when (bubble) {
        is RouteBubble -> viewState.showRoute(bubble.coordinates)
        is WebsiteBubble -> viewState.switchToWebsite(bubble.url)
        is PhoneBubble -> viewState.performPhoneCall(bubble.phones.first())
        is InstagramBubble -> viewState.switchToInstagram(bubble.accountName)
    }

    /**
     * Opens the places map filtered to this network by its name and id.
     */
    fun onAllNetworkPlacesClicked(network: Network) {
        router.navigate(
            PlaceNavigationAction.SwitchToPlacesAction(
                MapParams.NetworkPlacesPrams(
                    network.name,
                    network.id
                )
            )
        )
    }

    fun onGalleryClicked(photos: List<GalleryItem>) {
        router.navigate(PlaceNavigationAction.SwitchToGalleryAction(photos))
    }

    fun onCloseClick() {
        viewState.closeScreen()
    }

    /**
     * Both gift overloads need the organization alongside the gift, so taps before loyalty data
     * loads are ignored.
     */
    fun onGiftClicked(gift: Gift) {
        organizationWithWallet?.organization
            ?.let { organization ->
                router.navigate(
                    PlaceNavigationAction.SwitchToGiftAction(
                        gift,
                        organization
                    )
                )
            }
    }

    fun onGiftClicked(giftGroup: GiftGroup) {
        organizationWithWallet?.organization
            ?.let { organization ->
                router.navigate(
                    PlaceNavigationAction.SwitchToGiftGroupAction(
                        giftGroup,
                        organization
                    )
                )
            }
    }

    fun onCouponClick(coupon: Coupon) {
        router.navigate(PlaceNavigationAction.SwitchToCouponAction(coupon))
    }

    fun onAbonementClick(abonement: Abonement) {
        router.navigate(PlaceNavigationAction.SwitchToAbonementAction(abonement))
    }

    fun onGiftProgressClicked(campaign: MarketingCampaign) {
        organizationWithWallet?.organization?.let { info ->
            switchToCampaignScreen(campaign, info)
        }
    }

    /**
     * No-op before the place main info has supplied idEvnovel.
     */
    fun onRetryLoyaltyTabClicked() {
        evnovelId?.let { id ->
            loadLoyaltyData(id)
        }
    }

    fun onCampaignClicked(item: MarketingCampaignFeedDisplayableItem) {
        organizationWithWallet?.organization
            ?.let { info -> switchToCampaignScreen(item.marketingCampaign, info) }
    }

    /**
     * When originalCampaign is null, the return exits onPromocodeCampaignClicked itself, not just
     * the let block, so nothing opens.
     */
    fun onPromocodeCampaignClicked(item: PromocodeCampaignListItem) {
        organizationWithWallet?.organization
            ?.let { info ->
                switchToCampaignScreen(
                    item.originalCampaign ?: return,
                    info
                )
            }
    }

    /**
     * The organization id is used as the place id here, unlike the service-based promocode entry,
     * which uses idEvnovel.
     */
    fun onActivatePromocodeCampaignClicked(item: PromocodeCampaignListItem) {
        // The view also gets the campaign id here, which the service-based promocode entry does
        // not pass.
        organizationWithWallet?.organization
            ?.let { info ->
                viewState.switchToEnterPromocodeScreen(
                    item.place,
                    info.id,
                    item.marketingCampaign.id
                )
            }
    }

    fun onMapClicked(address: String, coordinates: LatLng) {
        router.navigate(PlaceNavigationAction.SwitchToMapAppAction(address, coordinates))
    }

    fun showAboutScreen(type: PlaceAboutType) {
        when (type) {
            // Only the RANK page receives organizationWithWallet, which is still null if loyalty
            // data has not loaded.
            PlaceAboutType.RANK ->
                router.navigate(PlaceNavigationAction.SwitchToPlaceAboutAction(type, organizationWithWallet))
            else ->
                router.navigate(PlaceNavigationAction.SwitchToPlaceAboutAction(type))
        }
    }

    /**
     * Delegates formatting to currencySymbol, with resourceManager used for lookups.
     */
    fun getCurrencySymbol(currencyInfo: CurrencyInfo): String =
        currencySymbol(currencyInfo, resourceManager)

    private fun switchToCampaignScreen(
        campaign: MarketingCampaign,
        info: OrganizationInfo
    ) {
        viewState.switchToMarketingCampaignScreen(campaign, info)
    }

    /**
     * showLoading fires at subscription, and the 1000 ms delay then holds each result, so a
     * response arriving after 300 ms is shown at about 1300 ms and the loader never merely
     * flickers.
     */
    private fun loadPlaceData(id: PlaceId) {
        safeSubscribe {
            placeUseCase.getPlaceData(id, placeScreenData.clickSource, placeScreenData.compilationId)
                .delay(MINIMAL_LOADING_DURATION, TimeUnit.MILLISECONDS)
                .map { it.toPlaceScreenAction(resourceManager) }
                .applyIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .subscribeIgnore(::processPlaceAction)
        }
    }

    /**
     * Passed to the view as a callback with each favorite update; the toggled result comes back as
     * a PlaceFavoriteAction through processFavoriteAction, which gives the view a fresh callback
     * for the new state.
     */
    private fun onFavoriteClick(place: ShortPlace) {
        placeUseCase.toggleFavorite(place)
            .map { it.toPlaceFavoriteState() }
            .applyIoToMain()
            .subscribeIgnore(::processFavoriteAction)
    }

    private fun loadLoyaltyData(evnovelId: String) {
        safeSubscribe {
            // Mapping to a LoyaltyAction is moved onto the computation scheduler before
            // applyIoToMain; the result goes straight to processLoyaltyAction, bypassing
            // processPlaceAction.
            placeUseCase.getLoyaltyData(evnovelId)
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .map { it.toLoyaltyAction(resourceManager) }
                .applyIoToMain()
                .subscribeIgnore(::processLoyaltyAction)
        }
    }

    private fun processPlaceAction(action: PlaceScreenAction) {
        when (action) {
            is PlaceAction.ShowPlaceMainInfo -> {
                // Stored before the view updates so a loyalty retry can use it; a place without
                // idEvnovel leaves it null and the retry does nothing.
                evnovelId = action.placeWithCity.place.idEvnovel
                viewState.showHeaderData(action.placeHeaderData)
                viewState.showInfoTabData(action.placeInfoTabData)
                viewState.updateFavorite(action.place, ::onFavoriteClick)
            }
            is PlaceAction.ShowPlaceStub -> {
                // This stub takes its title and button text from the action, while the
                // deleted-place stub below builds its text from string resources and closes the
                // screen on click.
                viewState.showStub(
                    title = action.title,
                    buttonText = action.buttonText,
                    iconRes = R.color.gray_eleven
                )
            }
            is PlaceAction.ShowPlaceDeletedStub -> {
                viewState.showStub(
                    title = resourceManager.getString(R.string.place_tab_stub_title),
                    buttonText = resourceManager.getString(R.string.place_tab_stub_button_text),
                    iconRes = R.color.place_deleted_stub_button,
                    subtitle = resourceManager.getString(R.string.place_tab_stub_description), closeOnClick = true
                )
            }
            is LoyaltyAction -> processLoyaltyAction(action)
            is PlaceFavoriteAction -> processFavoriteAction(action)
        }
    }

    private fun processLoyaltyAction(action: LoyaltyAction) {
        when (action) {
            is LoyaltyAction.ShowLoyaltyData -> {
                // The only place organizationWithWallet is assigned; from here on the
                // organization-gated handlers navigate.
                organizationWithWallet = action.place
                // A null campaigns part removes the campaigns tab instead of showing it empty;
                // privileges and the wallet tab follow the same rule below.
                action.campaignsData?.let { campaigns ->
                    viewState.showCampaignsTabData(campaigns)
                } ?: viewState.deleteCampaignsTab()
                action.privilegesData?.let { privileges ->
                    viewState.showWalletTabData(privileges)

                    // The privileges card opens automatically only when privileges exist and the
                    // screen was opened asking for that card.
                    if (placeScreenData.defaultOpenCard == PlaceActivity.DefaultOpenCard.PRIVILEGES) {
                        viewState.openPrivilegesCard()
                    }
                } ?: viewState.deleteWalletTab()
            }
            is LoyaltyAction.ShowLoyaltyStub -> {
                viewState.showWalletTabData(action.walletTabData)
                viewState.showCampaignsTabData(action.campaignsTabData)
            }
            is LoyaltyAction.ShowLoyaltyLoading -> {
                // Both tabs show the same loading item.
                viewState.showWalletTabData(action.item)
                viewState.showCampaignsTabData(action.item)
            }
            is LoyaltyAction.DeleteLoyaltyTabs -> {
                viewState.deleteLoyaltyTabs()
            }
        }
    }

    private fun processFavoriteAction(action: PlaceFavoriteAction) {
        when (action) {
            is PlaceFavoriteAction.UpdatePlaceFavorite -> {
                // Each update gives the view a new click callback bound to the updated place.
                viewState.updateFavorite(action.place, ::onFavoriteClick)
            }
            is PlaceFavoriteAction.ShowPlaceFavoriteError -> {
                viewState.showError(action.errorText)
            }
        }
    }

    companion object {

        /**
         * Minimum time in milliseconds added before a place result reaches the view.
         */
        private const val MINIMAL_LOADING_DURATION = 1000L
    }
}
