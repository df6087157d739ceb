/*
 * Declares the commands a presenter can send to the personal feed screen: the feed's display
 * state, one-off error messages, navigation to places, compilations, campaigns, search and
 * settings, location handling, and opening other apps or URLs. PersonalFeedView$$State implements
 * the same interface, so each call is recorded as a command and forwarded to the screens attached
 * at that moment.
 */
package ru.evnovel.guestapp.presentation.view.feed

import android.location.Location

import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.map.MapSettingsMode
import com.redmadrobot.plazius.presentation.views.RootView
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult

import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.guestapp.ui.model.feed.ServiceFilterInfoItem

interface PersonalFeedView : RootView {

    /**
     * This is one of four mutually replacing feed states, with showLoading, showErrorStub and
     * showEmpty. The view-state keeps only the latest of the four for replay.
     */
    fun showContent(data: DataDiffResult<out List<DisplayableItem>>)
    fun showLoading()
    fun showErrorStub()
    fun showEmpty()
    fun showError(message: String)
    /**
     * The callback is a plain lambda. The view-state stores it inside a command, so it stays
     * referenced for as long as that command is queued.
     */
    fun showFavoriteError(error: String, position: Int, onFavoriteResult: () -> Unit)

    fun updateFavoritesData(externalPosition: () -> Unit)

    fun openCheckInByCodeScreen()
    fun switchToCompilationsListScreen()
    fun switchToCompilationScreen(shortCompilation: ShortCompilation)
    fun switchToPlaceScreen(place: ShortPlace, clickSource: Events.PlaceScreenSource)
    fun switchToReservationScreen(baseUrl: String, placeId: Long)
    fun switchToPlaceCheckInScreen(place: ShortPlace)
    fun switchToPreorderScreen(placeId: String)

    /**
     * The default null is declared only here, since an override cannot redeclare it. A call to
     * switchToSearchTab() with no argument therefore reaches the view-state with params = null.
     */
    fun switchToSearchTab(params: SearchParamsData? = null)
    fun switchToCampaignsListTab()
    fun switchToMarketingCampaignScreen(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo, clickSource: Events.CampaignScreenSource)

    fun onLocationUpdated(location: Location)
    fun onLocationUpdateError(throwable: Throwable)
    fun switchToSystemNotificationSettingsScreen()
    fun switchToChooseUserLocationScreen()
    fun showLocationDialog(locationState: LocationState)
    fun showSettingsScreen(mode: MapSettingsMode)
    fun requestLocationPermission()

    fun openDeliveryClubApp()
    fun openDeliveryClubPlayStorePage()

    fun openExternalUrl(url: String)

    fun openServiceInfoScreen(serviceFilterInfoItem: ServiceFilterInfoItem)
}
