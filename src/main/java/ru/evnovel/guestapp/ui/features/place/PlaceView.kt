/*
 * Declares every call the place presenter can make on its screen: filling the header and the three
 * tabs, removing tabs, favorite state, loading, error and stub display, and moving to other
 * screens or apps. The calls go through PlaceView$$State, which decides for each method whether a
 * view that attaches later sees the call again.
 */
package ru.evnovel.guestapp.ui.features.place

import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.plazius.presentation.views.RootView
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.organization.PlaceHeaderData
import ru.evnovel.guestapp.ui.model.organization.PlaceTabData

/**
 * The place screen: its header, the loyalty, campaigns and info tabs, and the screens it opens.
 */
interface PlaceView : RootView {

    fun showHeaderData(data: PlaceHeaderData)

    fun showWalletTabData(data: List<DisplayableItem>)

    fun showCampaignsTabData(data: List<DisplayableItem>)

    fun showInfoTabData(data: List<PlaceTabData>)

    fun updateFavorite(place: ShortPlace, onFavoriteClick: (ShortPlace) -> Unit)

    fun showError(errorText: String)

    /**
     * Overrides inherit these defaults and cannot redeclare them, so every implementation receives
     * subtitle null and closeOnClick false when a caller omits them.
     */
    fun showStub(title: String, buttonText: String, iconRes: Int, subtitle: String? = null, closeOnClick: Boolean = false)

    fun showRoute(coordinates: Coordinates)

    fun showLoading()

    /**
     * Tab removals are replayed on every later attach rather than being collapsed into one.
     */
    fun deleteWalletTab()

    fun deleteCampaignsTab()

    fun deleteLoyaltyTabs()

    fun openPrivilegesCard()

    /**
     * chainName defaults to null when a caller omits it.
     */
    fun switchToEnterPromocodeScreen(placeInfo: PromocodeCampaignPlaceInfo, placeId: String, chainName: String? = null)

    fun switchToCheckIn(place: Place)

    fun switchToReservation(baseUrl: String, reservationId: Long)

    fun switchToWebsite(url: String)

    fun switchToInstagram(username: String)

    fun performPhoneCall(phone: String)

    fun closeScreen()

    fun switchToMarketingCampaignsListScreen(marketingCampaigns: List<MarketingCampaign>, organizationInfo: OrganizationInfo)

    fun switchToMarketingCampaignScreen(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo)
}
