/*
 * Moxy view state for FavoritesView. Each overridden call, whether its own or from BaseMapView, is
 * wrapped in a command object and handed to the command queue. The call is then forwarded to every
 * attached view. The strategy class given to each command decides what the queue keeps and replays
 * to a view that attaches later. Calls made while no view is attached stop after queuing, so only
 * what the strategy recorded survives until a view attaches. The inner command classes only store
 * the call's arguments, and their apply repeats the call.
 */
package ru.evnovel.guestapp.ui.features.favorites

import android.location.Location
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.map.MapSettingsMode
import com.redmadrobot.evnovel.strategy.ViewListUpdater
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.MarkerIconData

/**
 * Implements FavoritesView itself, so callers talk to this object as if it were the view; mViews
 * and mViewCommands come from MvpViewState and hold the attached views and the queue of commands
 * kept for them.
 */
class `FavoritesView$$State` : MvpViewState<FavoritesView>(), FavoritesView {

    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        // beforeApply runs first, whether or not a view is attached, so the command's strategy can
        // record it in the queue before anything is shown.
        mViewCommands.beforeApply(command)

        // With no view attached the method returns here, skipping both the direct calls and
        // afterApply; only what beforeApply recorded remains for a view that attaches later.
        if (mViews.isNullOrEmpty()) {
            return
        }

        // Every attached view gets the same call, so with two views attached both show the same
        // error text.
        for (view in mViews) {
            view.showError(text)
        }

        // afterApply lets the strategy update the queue once the call has been delivered; it runs
        // only when at least one view received it.
        mViewCommands.afterApply(command)
    }

    /**
     * Same sequence as showError (record, deliver, then afterApply), with a command that carries
     * no arguments.
     */
    override fun showEmpty() {
        val command = ShowEmptyCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.showEmpty()
        }

        mViewCommands.afterApply(command)
    }

    override fun showContent(favorites: List<DisplayableItem>, focusOnFirstElement: Boolean, loadingState: Boolean) {
        // The command keeps the list reference and both flags, so a later replay passes exactly
        // these values to a newly attached view.
        val command = ShowContentCommand(favorites, focusOnFirstElement, loadingState)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.showContent(favorites, focusOnFirstElement, loadingState)
        }

        mViewCommands.afterApply(command)
    }

    override fun scrollListToPlace(place: ShortPlace) {
        // This command uses the ViewListUpdater strategy, unlike the three state commands, so its
        // place in the queue follows that class's rules rather than AddToEndSingleStrategy's.
        val command = ScrollListToPlaceCommand(place)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.scrollListToPlace(place)
        }

        mViewCommands.afterApply(command)
    }

    override fun hideBottomSheet() {
        val command = HideBottomSheetCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.hideBottomSheet()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Closing also goes through the queue, so a close requested while no view is attached depends
     * on what ViewListUpdater records in beforeApply.
     */
    override fun close() {
        val command = CloseCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.close()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Strategy class AddToEndSingleStrategy is used here as given; its replay rule is defined outside this file.
     */
    inner class ShowErrorCommand(val text: String) : ViewCommand<FavoritesView>("showError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {

        /**
         * apply is what the queue calls on replay; it repeats the call with the stored text.
         */
        override fun apply(viewTyped: FavoritesView) {
            viewTyped.showError(text)
        }
    }

    inner class ShowEmptyCommand : ViewCommand<FavoritesView>("showEmpty", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {

        override fun apply(viewTyped: FavoritesView) {
            viewTyped.showEmpty()
        }
    }

    inner class ShowContentCommand(val favorites: List<DisplayableItem>, val focusOnFirstElement: Boolean, val loadingState: Boolean) : ViewCommand<FavoritesView>("showContent", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {

        override fun apply(viewTyped: FavoritesView) {
            viewTyped.showContent(favorites, focusOnFirstElement, loadingState)
        }
    }

    inner class ScrollListToPlaceCommand(val place: ShortPlace) : ViewCommand<FavoritesView>("scrollListToPlace", ViewListUpdater::class.java) {

        override fun apply(viewTyped: FavoritesView) {
            viewTyped.scrollListToPlace(place)
        }
    }

    inner class HideBottomSheetCommand : ViewCommand<FavoritesView>("hideBottomSheet", ViewListUpdater::class.java) {

        override fun apply(viewTyped: FavoritesView) {
            viewTyped.hideBottomSheet()
        }
    }

    inner class CloseCommand : ViewCommand<FavoritesView>("close", ViewListUpdater::class.java) {

        override fun apply(viewTyped: FavoritesView) {
            viewTyped.close()
        }
    }

    /**
     * showData and its marker list go through AddToEndSingleStrategy, like the three list states
     * above.
     */
    override fun showData(markerIconDataList: List<MarkerIconData>) {

        val command = ShowDataCommand(markerIconDataList)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty())
            return
        for (view in mViews) {
            view.showData(markerIconDataList)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowDataCommand(val markerIconDataList: List<MarkerIconData>)
        : ViewCommand<FavoritesView>("showData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {

        override fun apply(viewTyped: FavoritesView) {
            viewTyped.showData(markerIconDataList)
        }
    }

    /**
     * The listener object itself is stored in the command, so a delayed delivery hands the same
     * listener instance to the view.
     */
    override fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener) {
        val command = SetOnMarkerClickListenerCommand(listener)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.setOnMarkerClickListener(listener)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy removes the command in afterApply. The listener therefore reaches
     * the views present at call time only once. If no view was attached, afterApply is skipped,
     * and the listener is delivered once on the next attach instead.
     */
    inner class SetOnMarkerClickListenerCommand(val listener: GoogleMap.OnMarkerClickListener)
        : ViewCommand<FavoritesView>("setOnMarkerClickListener", OneExecutionStateStrategy::class.java) {

        override fun apply(viewTyped: FavoritesView) {
            viewTyped.setOnMarkerClickListener(listener)
        }
    }

    /**
     * The Float is passed through unchanged; its command uses ViewListUpdater.
     */
    override fun changeZoomLevel(zoomLevel: Float) {
        val command = ChangeZoomLevelCommand(zoomLevel)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty())
            return
        for (view in mViews) {
            view.changeZoomLevel(zoomLevel)
        }
        mViewCommands.afterApply(command)
    }

    inner class ChangeZoomLevelCommand(val zoomLevel: Float)
        : ViewCommand<FavoritesView>("changeZoomLevel", ViewListUpdater::class.java) {

        override fun apply(viewTyped: FavoritesView) {
            viewTyped.changeZoomLevel(zoomLevel)
        }
    }

    /**
     * This overload takes a ready CameraUpdate, and its command uses ViewListUpdater; the LatLng
     * overload below uses OneExecutionStateStrategy instead.
     */
    override fun moveCamera(cameraUpdate: com.google.android.gms.maps.CameraUpdate) {
        val command = MoveCameraCommand(cameraUpdate)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty())
            return
        for (view in mViews) {
            view.moveCamera(cameraUpdate)
        }
        mViewCommands.afterApply(command)
    }

    inner class MoveCameraCommand(val cameraUpdate: com.google.android.gms.maps.CameraUpdate)
        : ViewCommand<FavoritesView>("moveCamera", ViewListUpdater::class.java) {

        override fun apply(viewTyped: FavoritesView) {
            viewTyped.moveCamera(cameraUpdate)
        }
    }

    /**
     * zoomLevel is nullable and is passed through as is, null included; what null means is left to
     * the view.
     */
    override fun moveCamera(position: LatLng, animate: Boolean, zoomLevel: Float?) {
        val command = MoveCamera1Command(position, animate, zoomLevel)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.moveCamera(position, animate, zoomLevel)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Shares the tag "moveCamera" with MoveCameraCommand, so the two overloads are told apart by
     * command class and strategy, not by tag.
     */
    inner class MoveCamera1Command(val position: LatLng, val animate: Boolean, val zoomLevel: Float?)
        : ViewCommand<FavoritesView>("moveCamera", OneExecutionStateStrategy::class.java) {

        override fun apply(viewTyped: FavoritesView) {
            viewTyped.moveCamera(position, animate, zoomLevel)
        }
    }

    /**
     * Permission requests use ViewListUpdater, unlike the location callbacks below, which use
     * OneExecutionStateStrategy.
     */
    override fun requestLocationPermission() {
        val command = RequestLocationPermissionCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.requestLocationPermission()
        }
        mViewCommands.afterApply(command)
    }

    inner class RequestLocationPermissionCommand
        : ViewCommand<FavoritesView>("requestLocationPermission", ViewListUpdater::class.java) {

        override fun apply(viewTyped: FavoritesView) {
            viewTyped.requestLocationPermission()
        }
    }

    override fun onLocationEnabled() {
        val command = OnLocationEnabledCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.onLocationEnabled()
        }
        mViewCommands.afterApply(command)
    }

    inner class OnLocationEnabledCommand
        : ViewCommand<FavoritesView>("onLocationEnabled", OneExecutionStateStrategy::class.java) {

        override fun apply(viewTyped: FavoritesView) {
            viewTyped.onLocationEnabled()
        }
    }

    /**
     * Both the LocationState and the delay flag are stored, so a delivery postponed to the next
     * attach still carries them.
     */
    override fun onLocationDisabled(locationState: LocationState, showErrorWithDelay: Boolean) {
        val command = OnLocationDisabledCommand(locationState, showErrorWithDelay)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.onLocationDisabled(locationState, showErrorWithDelay)
        }
        mViewCommands.afterApply(command)
    }

    inner class OnLocationDisabledCommand(val locationState: LocationState, val showErrorWithDelay: Boolean)
        : ViewCommand<FavoritesView>("onLocationDisabled", OneExecutionStateStrategy::class.java) {

        override fun apply(viewTyped: FavoritesView) {
            viewTyped.onLocationDisabled(locationState, showErrorWithDelay)
        }
    }

    /**
     * Handled one-shot like the location events: it is delivered once, either now or, if no view
     * is present, on the next attach.
     */
    override fun showMapLoadingError() {
        val command = ShowMapLoadingErrorCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showMapLoadingError()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowMapLoadingErrorCommand
        : ViewCommand<FavoritesView>("showMapLoadingError", OneExecutionStateStrategy::class.java) {

        override fun apply(viewTyped: FavoritesView) {
            viewTyped.showMapLoadingError()
        }
    }

    override fun showLocationDialog(locationState: LocationState) {
        val command = ShowLocationDialogCommand(locationState)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showLocationDialog(locationState)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowLocationDialogCommand(val locationState: LocationState)
        : ViewCommand<FavoritesView>("showLocationDialog", OneExecutionStateStrategy::class.java) {

        override fun apply(viewTyped: FavoritesView) {
            viewTyped.showLocationDialog(locationState)
        }
    }

    override fun showSettingsScreen(mode: MapSettingsMode) {
        val command = ShowSettingsScreenCommand(mode)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showSettingsScreen(mode)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowSettingsScreenCommand(val mode: MapSettingsMode)
        : ViewCommand<FavoritesView>("showSettingsScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(viewTyped: FavoritesView) {
            viewTyped.showSettingsScreen(mode)
        }
    }

    /**
     * Controls visibility uses AddToEndSingleStrategy, so its replay follows that strategy rather
     * than the one-shot rule of the calls around it.
     */
    override fun toggleControlsVisibility(showControls: Boolean) {
        val command = ToggleControlsVisibilityCommand(showControls)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.toggleControlsVisibility(showControls)
        }
        mViewCommands.afterApply(command)
    }

    inner class ToggleControlsVisibilityCommand(val showControls: Boolean)
        : ViewCommand<FavoritesView>("toggleControlsVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {

        override fun apply(viewTyped: FavoritesView) {
            viewTyped.toggleControlsVisibility(showControls)
        }
    }

    /**
     * The Throwable itself is held by the command until it has been delivered.
     */
    override fun onLocationUpdateError(throwable: Throwable) {
        val command = OnLocationUpdateErrorCommand(throwable)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.onLocationUpdateError(throwable)
        }
        mViewCommands.afterApply(command)
    }

    inner class OnLocationUpdateErrorCommand(val throwable: Throwable)
        : ViewCommand<FavoritesView>("onLocationUpdateError", OneExecutionStateStrategy::class.java) {

        override fun apply(viewTyped: FavoritesView) {
            viewTyped.onLocationUpdateError(throwable)
        }
    }

    /**
     * Each location update creates its own command. Updates that arrive while no view is attached
     * are each kept by OneExecutionStateStrategy and delivered once on attach, in the order they
     * arrived.
     */
    override fun onLocationUpdated(location: Location) {
        val command = OnLocationUpdatedCommand(location)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.onLocationUpdated(location)
        }
        mViewCommands.afterApply(command)
    }

    inner class OnLocationUpdatedCommand(val location: Location)
        : ViewCommand<FavoritesView>("onLocationUpdated", OneExecutionStateStrategy::class.java) {

        override fun apply(viewTyped: FavoritesView) {
            viewTyped.onLocationUpdated(location)
        }
    }

    /**
     * Carries no arguments and, like controls visibility, goes through AddToEndSingleStrategy.
     */
    override fun correctMapActiveZone() {
        val command = CorrectMapActiveZoneCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.correctMapActiveZone()
        }
        mViewCommands.afterApply(command)
    }

    inner class CorrectMapActiveZoneCommand
        : ViewCommand<FavoritesView>("correctMapActiveZone", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {

        override fun apply(viewTyped: FavoritesView) {
            viewTyped.correctMapActiveZone()
        }
    }

    /**
     * Navigation passes the place id, the analytics source and compilationId through unchanged;
     * its command uses ViewListUpdater.
     */
    override fun switchToPlacesScreen(placeId: Long, source: Events.PlaceScreenSource, compilationId: String) {
        val command = SwitchToPlacesScreenCommand(placeId, source, compilationId)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.switchToPlacesScreen(placeId, source, compilationId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * apply repeats the navigation with the three stored values, so a replay opens the same place
     * screen.
     */
    inner class SwitchToPlacesScreenCommand(val placeId: Long, val source: Events.PlaceScreenSource, val compilationId: String)
        : ViewCommand<FavoritesView>("switchToPlacesScreen", ViewListUpdater::class.java) {

        override fun apply(viewTyped: FavoritesView) {
            viewTyped.switchToPlacesScreen(placeId, source, compilationId)
        }
    }
}
