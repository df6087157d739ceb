/*
 * Stands between the presenter and any attached feed screens, turning each PersonalFeedView call
 * into a command object held in the MvpViewState queue. Every override runs the same three steps:
 * beforeApply lets the command's strategy place it in the queue, the call is forwarded to each
 * attached view, then afterApply lets the strategy trim the queue. With no view attached, the
 * forwarding and afterApply are skipped, so the command stays queued and is replayed through its
 * apply method when a screen attaches. The four feed-state commands share one tag and replace each
 * other, four location commands run once, and all the rest use ViewListUpdater.
 */
package ru.evnovel.guestapp.presentation.view.feed

import android.location.Location

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleTagStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.map.MapSettingsMode
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import com.redmadrobot.evnovel.strategy.ViewListUpdater

import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.guestapp.ui.model.feed.ServiceFilterInfoItem

/**
 * Adds no fields of its own. It works entirely through mViews, the attached screens, and
 * mViewCommands, the replay queue, both inherited from MvpViewState.
 */
class `PersonalFeedView$$State` : MvpViewState<PersonalFeedView>(), PersonalFeedView {

    /**
     * The run block makes the command the receiver, so `this` in the beforeApply and afterApply
     * calls is the new ShowContentCommand, not the view-state.
     */
    override fun showContent(data: DataDiffResult<out List<DisplayableItem>>) =
        ShowContentCommand(data).run {
            // This call must come before the empty check, because it is what stores the command
            // while no screen is attached and lets a screen that attaches later still receive the
            // feed.
            mViewCommands.beforeApply(this)

            // When no views are attached, the method returns without calling afterApply, so the
            // strategy never trims the command and it waits in the queue for the next screen.
            if (mViews.isNullOrEmpty()) {
                return@run
            }

            // The same data object goes to every attached view; it is not copied per view.
            mViews.forEach { it.showContent(data) }

            // This runs only after all attached views have received the call. For
            // AddToEndSingleTagStrategy, the queue is left as beforeApply arranged it.
            mViewCommands.afterApply(this)
        }

    /**
     * For example, showLoading followed by showContent leaves only the ShowContentCommand queued,
     * because both carry the STRATEGY_CONTENT tag. A screen attaching afterwards shows the
     * content, not a spinner.
     */
    override fun showLoading() =
        ShowLoadingCommand().run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) {
                return@run
            }

            mViews.forEach { it.showLoading() }

            mViewCommands.afterApply(this)
        }


    /**
     * Replaces any queued loading, content or empty command, so the error stub is what a
     * re-attaching screen sees until another feed-state command arrives.
     */
    override fun showErrorStub() =
        ShowErrorStubCommand().run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) {
                return@run
            }

            mViews.forEach { it.showErrorStub() }

            mViewCommands.afterApply(this)
        }

    /**
     * The empty state takes part in the same replacement. After showContent then showEmpty, only
     * ShowEmptyCommand remains queued.
     */
    override fun showEmpty() =
        ShowEmptyCommand().run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) {
                return@run
            }

            mViews.forEach { it.showEmpty() }

            mViewCommands.afterApply(this)
        }

    /**
     * Unlike showErrorStub, this command uses its own tag and the ViewListUpdater strategy, so it
     * never displaces the queued feed state.
     */
    override fun showError(message: String) =
        ShowErrorCommand(message).run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) {
                return@run
            }

            mViews.forEach { it.showError(message) }

            mViewCommands.afterApply(this)
        }

    /**
     * The error, the position and the callback are all captured in the command, so a replay hands
     * a later screen exactly the values given here.
     */
    override fun showFavoriteError(error: String, position: Int, onFavoriteResult: () -> Unit) =
        ShowFavoriteErrorCommand(error, position, onFavoriteResult).run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) {
                return@run
            }

            mViews.forEach { it.showFavoriteError(error, position, onFavoriteResult) }

            mViewCommands.afterApply(this)
        }

    /**
     * The lambda is only passed along to each view. This class never invokes it itself.
     */
    override fun updateFavoritesData(externalPosition: () -> Unit) =
        UpdateFavoritesDataCommand(externalPosition).run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) {
                return@run
            }

            mViews.forEach { it.updateFavoritesData(externalPosition) }

            mViewCommands.afterApply(this)
        }

    /**
     * From here on, the navigation commands each use a tag equal to the method name, so no two of
     * them share a tag. Their queue handling is decided by ViewListUpdater or
     * OneExecutionStateStrategy.
     */
    override fun openCheckInByCodeScreen() =
        OpenCheckInByCodeScreenCommand().run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) {
                return@run
            }

            mViews.forEach { it.openCheckInByCodeScreen() }

            mViewCommands.afterApply(this)
        }

    override fun switchToCompilationsListScreen() =
        SwitchToCompilationsListScreenCommand().run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) {
                return@run
            }

            mViews.forEach { it.switchToCompilationsListScreen() }

            mViewCommands.afterApply(this)
        }

    /**
     * The shortCompilation reference is held by the command for as long as the command stays
     * queued.
     */
    override fun switchToCompilationScreen(shortCompilation: ShortCompilation) =
        SwitchToCompilationScreenCommand(shortCompilation).run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) {
                return@run
            }

            mViews.forEach { it.switchToCompilationScreen(shortCompilation) }

            mViewCommands.afterApply(this)
        }

    /**
     * Both place and clickSource are stored, so a replayed command delivers the same click source
     * as the original call.
     */
    override fun switchToPlaceScreen(place: ShortPlace, clickSource: Events.PlaceScreenSource) =
        SwitchToPlaceScreenCommand(place, clickSource).run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) {
                return@run
            }

            mViews.forEach { it.switchToPlaceScreen(place, clickSource) }

            mViewCommands.afterApply(this)
        }

    /**
     * placeId arrives here as a Long, while switchToPreorderScreen takes a String. Each is
     * forwarded in the type received, with no conversion.
     */
    override fun switchToReservationScreen(baseUrl: String, placeId: Long) =
        SwitchToReservationScreenCommand(baseUrl, placeId).run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) {
                return@run
            }

            mViews.forEach { it.switchToReservationScreen(baseUrl, placeId) }

            mViewCommands.afterApply(this)
        }

    override fun switchToPlaceCheckInScreen(place: ShortPlace) =
        SwitchToPlaceCheckInScreenCommand(place).run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) {
                return@run
            }

            mViews.forEach { it.switchToPlaceCheckInScreen(place) }

            mViewCommands.afterApply(this)
        }

    /**
     * The placeId string is passed through unchecked; an empty or malformed id reaches the view as
     * is.
     */
    override fun switchToPreorderScreen(placeId: String) =
        SwitchToPreorderScreenCommand(placeId).run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) {
                return@run
            }

            mViews.forEach { it.switchToPreorderScreen(placeId) }

            mViewCommands.afterApply(this)
        }

    /**
     * A null params, including the interface default, is stored in the command and forwarded
     * unchanged.
     */
    override fun switchToSearchTab(params: SearchParamsData?) =
        SwitchToSearchTabCommand(params).run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) {
                return@run
            }

            mViews.forEach { it.switchToSearchTab(params) }

            mViewCommands.afterApply(this)
        }

    override fun switchToCampaignsListTab() =
        SwitchToCampaignsListTabCommand().run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) {
                return@run
            }

            mViews.forEach { it.switchToCampaignsListTab() }

            mViewCommands.afterApply(this)
        }

    /**
     * All three arguments are captured together, so the campaign, its organization and the click
     * source cannot drift apart on replay.
     */
    override fun switchToMarketingCampaignScreen(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo, clickSource: Events.CampaignScreenSource) =
        SwitchToMarketingCampaignScreenCommand(marketingCampaign, organizationInfo, clickSource).run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) {
                return@run
            }

            mViews.forEach { it.switchToMarketingCampaignScreen(marketingCampaign, organizationInfo, clickSource) }

            mViewCommands.afterApply(this)
        }

    /**
     * Uses OneExecutionStateStrategy, so the command is dropped from the queue once applied, and a
     * screen attaching later does not get this location again. If no screen was attached, it stays
     * queued and is delivered once on attach.
     */
    override fun onLocationUpdated(location: Location) =
        OnLocationUpdatedCommand(location).run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) {
                return@run
            }

            mViews.forEach { it.onLocationUpdated(location) }

            mViewCommands.afterApply(this)
        }

    /**
     * The throwable is kept in the command until it is applied once, then removed along with the
     * command.
     */
    override fun onLocationUpdateError(throwable: Throwable) =
        OnLocationUpdateErrorCommand(throwable).run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) {
                return@run
            }

            mViews.forEach { it.onLocationUpdateError(throwable) }

            mViewCommands.afterApply(this)
        }

    override fun switchToSystemNotificationSettingsScreen() =
        SwitchToSystemNotificationSettingsScreenCommand().run {
            mViewCommands.beforeApply(this)

            // This single-line early return behaves the same as the block form used in the methods
            // above.
            if (mViews.isNullOrEmpty()) return@run

            mViews.forEach { it.switchToSystemNotificationSettingsScreen() }

            mViewCommands.afterApply(this)
        }

    override fun switchToChooseUserLocationScreen() =
        SwitchToChooseUserLocationScreenCommand().run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) return@run

            mViews.forEach { it.switchToChooseUserLocationScreen() }

            mViewCommands.afterApply(this)
        }

    /**
     * The dialog command is one-shot as well, so re-attaching a screen after it was shown does not
     * open the dialog again.
     */
    override fun showLocationDialog(locationState: LocationState) =
        ShowLocationDialogCommand(locationState).run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) return@run

            mViews.forEach { it.showLocationDialog(locationState) }

            mViewCommands.afterApply(this)
        }

    /**
     * Settings navigation is one-shot, unlike the other screen switches, which use
     * ViewListUpdater.
     */
    override fun showSettingsScreen(mode: MapSettingsMode) =
        ShowSettingsScreenCommand(mode).run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) return@run

            mViews.forEach { it.showSettingsScreen(mode) }

            mViewCommands.afterApply(this)
        }

    /**
     * This request uses ViewListUpdater, not the one-shot strategy used by the other location
     * commands.
     */
    override fun requestLocationPermission() =
        RequestLocationPermissionCommand().run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) return@run

            mViews.forEach { it.requestLocationPermission() }

            mViewCommands.afterApply(this)
        }

    /**
     * Takes no arguments, so every queued instance of this command is interchangeable with the
     * others.
     */
    override fun openDeliveryClubApp() =
        OpenDeliveryClubAppCommand().run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) return@run

            mViews.forEach { it.openDeliveryClubApp() }

            mViewCommands.afterApply(this)
        }

    override fun openDeliveryClubPlayStorePage() =
        OpenDeliveryClubPlayStorePageCommand().run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) return@run

            mViews.forEach { it.openDeliveryClubPlayStorePage() }

            mViewCommands.afterApply(this)
        }

    /**
     * The url is forwarded without checks; any validation happens in the view, if at all.
     */
    override fun openExternalUrl(url: String) =
        OpenExternalUrlCommand(url).run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) return@run

            mViews.forEach { it.openExternalUrl(url) }

            mViewCommands.afterApply(this)
        }

    /**
     * The item is stored by reference and handed to each view unchanged.
     */
    override fun openServiceInfoScreen(serviceFilterInfoItem: ServiceFilterInfoItem) =
        OpenServiceInfoScreenCommand(serviceFilterInfoItem).run {
            mViewCommands.beforeApply(this)

            if (mViews.isNullOrEmpty()) return@run

            mViews.forEach { it.openServiceInfoScreen(serviceFilterInfoItem) }

            mViewCommands.afterApply(this)
        }

    /**
     * The tag given to ViewCommand is STRATEGY_CONTENT, shared with three other commands.
     * AddToEndSingleTagStrategy removes any queued command with that tag before adding this one to
     * the end.
     */
    inner class ShowContentCommand(val data: DataDiffResult<out List<DisplayableItem>>) :
        ViewCommand<PersonalFeedView>(
            STRATEGY_CONTENT,
            AddToEndSingleTagStrategy::class.java
        ) {
        /**
         * apply is what the queue calls when replaying to a newly attached view, and it repeats
         * the forwarding that showContent performs.
         */
        override fun apply(view: PersonalFeedView) = view.showContent(data)
    }

    inner class ShowLoadingCommand :
        ViewCommand<PersonalFeedView>(STRATEGY_CONTENT, AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: PersonalFeedView) = view.showLoading()
    }


    inner class ShowErrorStubCommand :
        ViewCommand<PersonalFeedView>(STRATEGY_CONTENT, AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: PersonalFeedView) = view.showErrorStub()
    }

    inner class ShowEmptyCommand :
        ViewCommand<PersonalFeedView>(STRATEGY_CONTENT, AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: PersonalFeedView) = view.showEmpty()
    }

    /**
     * The tag is the literal method name, so it never collides with STRATEGY_CONTENT.
     */
    inner class ShowErrorCommand(val message: String) :
        ViewCommand<PersonalFeedView>("showError", ViewListUpdater::class.java) {
        override fun apply(view: PersonalFeedView) = view.showError(message)
    }

    inner class ShowFavoriteErrorCommand(
        val error: String,
        val position: Int,
        val onFavoriteResult: () -> Unit,
    ) :
        ViewCommand<PersonalFeedView>(
            "showFavoriteError",
            ViewListUpdater::class.java
        ) {
        /**
         * This replays the same callback instance; invoking it on both the original and a replayed
         * delivery runs it twice.
         */
        override fun apply(view: PersonalFeedView) =
            view.showFavoriteError(error, position, onFavoriteResult)
    }

    inner class UpdateFavoritesDataCommand(
        val externalPosition: () -> Unit,
    ) :
        ViewCommand<PersonalFeedView>(
            "updateFavoritesData",
            ViewListUpdater::class.java
        ) {
        /**
         * The stored lambda is passed to the view at replay exactly as it was given.
         */
        override fun apply(view: PersonalFeedView) =
            view.updateFavoritesData(externalPosition)
    }

    inner class OpenCheckInByCodeScreenCommand :
        ViewCommand<PersonalFeedView>(
            "openCheckInByCodeScreen",
            ViewListUpdater::class.java
        ) {
        override fun apply(view: PersonalFeedView) =
            view.openCheckInByCodeScreen()
    }

    inner class SwitchToCompilationsListScreenCommand :
        ViewCommand<PersonalFeedView>(
            "switchToCompilationsListScreen",
            ViewListUpdater::class.java
        ) {
        override fun apply(view: PersonalFeedView) =
            view.switchToCompilationsListScreen()
    }

    inner class SwitchToCompilationScreenCommand(val shortCompilation: ShortCompilation) :
        ViewCommand<PersonalFeedView>(
            "switchToCompilationScreen",
            ViewListUpdater::class.java
        ) {
        override fun apply(view: PersonalFeedView) =
            view.switchToCompilationScreen(shortCompilation)
    }

    /**
     * Both fields are public vals, so whatever inspects the queue can read the stored place and
     * source.
     */
    inner class SwitchToPlaceScreenCommand(val place: ShortPlace, val clickSource: Events.PlaceScreenSource) :
        ViewCommand<PersonalFeedView>(
            "switchToPlaceScreen",
            ViewListUpdater::class.java
        ) {
        override fun apply(view: PersonalFeedView) =
            view.switchToPlaceScreen(place, clickSource)
    }

    inner class SwitchToReservationScreenCommand(val baseUrl: String, val placeId: Long) :
        ViewCommand<PersonalFeedView>(
            "switchToReservationScreen",
            ViewListUpdater::class.java
        ) {
        override fun apply(view: PersonalFeedView) =
            view.switchToReservationScreen(baseUrl, placeId)
    }

    inner class SwitchToPlaceCheckInScreenCommand(val place: ShortPlace) :
        ViewCommand<PersonalFeedView>(
            "switchToPlaceCheckInScreen",
            ViewListUpdater::class.java
        ) {
        override fun apply(view: PersonalFeedView) =
            view.switchToPlaceCheckInScreen(place)
    }

    inner class SwitchToPreorderScreenCommand(val placeId: String) :
        ViewCommand<PersonalFeedView>(
            "switchToPreorderScreen",
            ViewListUpdater::class.java
        ) {
        override fun apply(view: PersonalFeedView) =
            view.switchToPreorderScreen(placeId)
    }

    inner class SwitchToSearchTabCommand(val params: SearchParamsData?) :
        ViewCommand<PersonalFeedView>(
            "switchToSearchTab",
            ViewListUpdater::class.java
        ) {
        override fun apply(view: PersonalFeedView) =
            view.switchToSearchTab(params)
    }

    inner class SwitchToCampaignsListTabCommand :
        ViewCommand<PersonalFeedView>(
            "switchToCampaignsListTab",
            ViewListUpdater::class.java
        ) {
        override fun apply(view: PersonalFeedView) =
            view.switchToCampaignsListTab()
    }

    inner class SwitchToMarketingCampaignScreenCommand(val marketingCampaign: MarketingCampaign, val organizationInfo: OrganizationInfo, val clickSource: Events.CampaignScreenSource) :
        ViewCommand<PersonalFeedView>(
            "switchToMarketingCampaignScreen",
            ViewListUpdater::class.java
        ) {
        override fun apply(view: PersonalFeedView) =
            view.switchToMarketingCampaignScreen(marketingCampaign, organizationInfo, clickSource)
    }

    /**
     * The strategy class is given by its Class object, and MvpViewState resolves it to an instance
     * when the command enters the queue.
     */
    inner class OnLocationUpdatedCommand(val location: Location) :
        ViewCommand<PersonalFeedView>(
            "onLocationUpdated",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PersonalFeedView) =
            view.onLocationUpdated(location)
    }

    /**
     * This is the second of the four one-shot commands, paired with OnLocationUpdatedCommand so
     * that a failure is also shown only once.
     */
    inner class OnLocationUpdateErrorCommand(val throwable: Throwable) :
        ViewCommand<PersonalFeedView>(
            "onLocationUpdateError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PersonalFeedView) =
            view.onLocationUpdateError(throwable)
    }

    inner class SwitchToSystemNotificationSettingsScreenCommand :
        ViewCommand<PersonalFeedView>(
            "switchToSystemNotificationSettingsScreen",
            ViewListUpdater::class.java
        ) {
        override fun apply(view: PersonalFeedView) =
            view.switchToSystemNotificationSettingsScreen()
    }

    inner class SwitchToChooseUserLocationScreenCommand :
        ViewCommand<PersonalFeedView>(
            "switchToChooseUserLocationScreen",
            ViewListUpdater::class.java
        ) {
        override fun apply(view: PersonalFeedView) =
            view.switchToChooseUserLocationScreen()
    }

    /**
     * LocationState is held only until the dialog command has been applied once.
     */
    inner class ShowLocationDialogCommand(val locationState: LocationState) :
        ViewCommand<PersonalFeedView>(
            "showLocationDialog",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PersonalFeedView) =
            view.showLocationDialog(locationState)
    }

    /**
     * The mode decides which settings screen is opened; the command stores it without interpreting
     * it.
     */
    inner class ShowSettingsScreenCommand(val mode: MapSettingsMode) :
        ViewCommand<PersonalFeedView>(
            "showSettingsScreen",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PersonalFeedView) =
            view.showSettingsScreen(mode)
    }

    /**
     * Tag and strategy here match the navigation commands rather than the one-shot location
     * commands.
     */
    inner class RequestLocationPermissionCommand :
        ViewCommand<PersonalFeedView>(
            "requestLocationPermission",
            ViewListUpdater::class.java
        ) {
        override fun apply(view: PersonalFeedView) =
            view.requestLocationPermission()
    }

    inner class OpenDeliveryClubAppCommand :
        ViewCommand<PersonalFeedView>(
            "openDeliveryClubApp",
            ViewListUpdater::class.java
        ) {
        override fun apply(view: PersonalFeedView) =
            view.openDeliveryClubApp()
    }

    inner class OpenDeliveryClubPlayStorePageCommand :
        ViewCommand<PersonalFeedView>(
            "openDeliveryClubPlayStorePage",
            ViewListUpdater::class.java
        ) {
        override fun apply(view: PersonalFeedView) =
            view.openDeliveryClubPlayStorePage()
    }

    /**
     * The url is kept in a public val for the lifetime of the queued command.
     */
    inner class OpenExternalUrlCommand(
        val url: String
    ) :
        ViewCommand<PersonalFeedView>(
            "openExternalUrl",
            ViewListUpdater::class.java
        ) {
        override fun apply(view: PersonalFeedView) =
            view.openExternalUrl(url)
    }

    /**
     * The item is captured here so a screen attaching later opens the same service info.
     */
    inner class OpenServiceInfoScreenCommand(
        val serviceFilterInfoItem: ServiceFilterInfoItem
    ) :
        ViewCommand<PersonalFeedView>(
            "openServiceInfoScreen",
            ViewListUpdater::class.java
        ) {
        override fun apply(view: PersonalFeedView) =
            view.openServiceInfoScreen(serviceFilterInfoItem)
    }

    companion object {
        /**
         * This is the single tag shared by the four feed-state commands. Giving any one of them a
         * different tag would let two states stay queued at once, and both would be replayed in
         * order.
         */
        private const val STRATEGY_CONTENT = "PersonalFeedContent"
    }

}
