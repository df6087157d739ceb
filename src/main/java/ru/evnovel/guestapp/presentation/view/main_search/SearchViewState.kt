/*
 * Turns each SearchView and BaseMapView call into a Moxy view command, which it then hands to the
 * views that are attached. Each override builds one inner command object from its arguments and
 * registers it with the shared mViewCommands queue. It then calls the same method on every view in
 * mViews and reports the command back to the queue. The inner command classes keep the arguments
 * as fields so the queue can replay them later. The strategy class each command passes to
 * ViewCommand decides whether it stays queued after delivery. Examples are AddToEndSingleStrategy,
 * OneExecutionStateStrategy and ViewListUpdater.
 */
package ru.evnovel.guestapp.presentation.view.main_search

import android.location.Location
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.map.MapSettingsMode
import com.redmadrobot.evnovel.strategy.ViewListUpdater
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.MarkerIconData
import ru.evnovel.guestapp.ui.model.PriceLevel

/**
 * Every SearchView call becomes a command object, so the call can be handed to views later as well
 * as now. Every override follows the same order. First it passes the command to mViewCommands.beforeApply.
 * Then it returns early if no view is attached. Then it calls every view in mViews. Last, it
 * passes the command to mViewCommands.afterApply. Keep that order when adding a method to SearchView or
 * BaseMapView.
 */
open class `SearchView$$State` : MvpViewState<SearchView>(), SearchView {
    override fun setTitle(title: String) {
        // The command is built before any view is touched because mViewCommands keeps this object,
        // not the raw arguments. A replay to a later view can only use what the command captured
        // here.
        val command = SetTitleCommand(title)
        // This runs before the hasNotView check, so the command reaches mViewCommands.beforeApply even when
        // no view is attached.
        mViewCommands.beforeApply(command)
        // With no view attached, the method returns here, so mViewCommands.afterApply is never reached for
        // this command.
        if (mViews.isNullOrEmpty()) {
            return
        }
        // mViews is a collection, so more than one view can be attached at once. Each one receives
        // the identical title in the collection's iteration order.
        for (view in mViews) {
            view.setTitle(title)
        }
        // In Moxy, OneExecutionStateStrategy drops the command from the queue at this point, while
        // AddToEndSingleStrategy leaves it queued for views that attach later.
        mViewCommands.afterApply(command)
    }

    override fun setQuery(query: String, showClearButton: Boolean) {
        val command = SetQueryCommand(query, showClearButton)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            // The view receives the parameter named query here, but SetQueryCommand stores that
            // same string in a field called text.
            view.setQuery(query, showClearButton)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The diff object is passed through and stored as is, and nothing here recomputes it for a
     * view that attaches later.
     */
    override fun showContent(
        diff: DataDiffResult<List<DisplayableItem>>,
        focusOnFirstElement: Boolean
    ) {
        val command = ShowContentCommand(diff, focusOnFirstElement)
        // Under Moxy's AddToEndSingleStrategy, beforeApply removes any earlier ShowContentCommand
        // before adding this one. For example, after three showContent calls only the third diff
        // remains to replay.
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showContent(diff, focusOnFirstElement)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The command keeps the MutableSet it was given, not a copy. If the caller changes that set
     * after this call, a later replay passes the changed contents.
     */
    override fun switchToActiveSearchScreen(selectedTagsId: MutableSet<Int>) {
        val command = SwitchToActiveSearchScreenCommand(selectedTagsId)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.switchToActiveSearchScreen(selectedTagsId)
        }
        mViewCommands.afterApply(command)
    }

    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showError(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToTagsScreen(selectedTagIds: MutableSet<Int>) {
        // SwitchToTagsScreenCommand holds selectedTagIds by reference, the same way
        // SwitchToActiveSearchScreenCommand holds its set.
        val command = SwitchToTagsScreenCommand(selectedTagIds)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.switchToTagsScreen(selectedTagIds)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * An empty costRates list still creates a command and reaches every view, because nothing here
     * checks the list's size.
     */
    override fun initFiltersView(costRates: List<PriceLevel>) {
        val command = InitFiltersViewCommand(costRates)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.initFiltersView(costRates)
        }
        mViewCommands.afterApply(command)
    }

    override fun updateFiltersView(selectedTagsId: MutableSet<Int>) {
        // Through AddToEndSingleStrategy only the newest filter update stays queued, and it keeps
        // the set that was passed in, not a copy of it.
        val command = UpdateFiltersViewCommand(selectedTagsId)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.updateFiltersView(selectedTagsId)
        }
        mViewCommands.afterApply(command)
    }

    override fun scrollListToPlace(place: ShortPlace) {
        // The ShortPlace object is stored in the command as given, and each attached view receives
        // that same instance.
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

    override fun showBottomSheet() {
        // The command takes no arguments, yet each call still builds a new ShowBottomSheetCommand.
        // Two calls therefore give two separate command objects.
        val command = ShowBottomSheetCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showBottomSheet()
        }
        mViewCommands.afterApply(command)
    }

    override fun hideBottomSheet() {
        // HideBottomSheetCommand is a separate class from ShowBottomSheetCommand. Strategies that
        // compare command classes treat the two independently.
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

    override fun showToolbarLoader() {
        val command = ShowToolbarLoaderCommand()
        // The command is OneExecutionStateStrategy. Without a view attached, the early return
        // skips afterApply, so the command stays queued and is applied to the next view that
        // attaches.
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showToolbarLoader()
        }
        mViewCommands.afterApply(command)
    }

    override fun showData(markerIconDataList: List<MarkerIconData>) {
        val command = ShowDataCommand(markerIconDataList)
        // Under AddToEndSingleStrategy a second showData call replaces the first in the queue. A
        // view that attaches later gets only the newest marker list.
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showData(markerIconDataList)
        }
        mViewCommands.afterApply(command)
    }

    override fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener) {
        val command = SetOnMarkerClickListenerCommand(listener)
        // The command is OneExecutionStateStrategy. With a view attached it leaves the queue at
        // afterApply, so a view that attaches afterwards does not get this listener set on replay.
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.setOnMarkerClickListener(listener)
        }
        mViewCommands.afterApply(command)
    }

    override fun changeZoomLevel(zoomLevel: Float) {
        // The float is forwarded unchanged. This method does not check or clamp the zoom range.
        val command = ChangeZoomLevelCommand(zoomLevel)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.changeZoomLevel(zoomLevel)
        }
        mViewCommands.afterApply(command)
    }

    override fun moveCamera(cameraUpdate: CameraUpdate) {
        // This single-argument overload records a MoveCameraCommand, while the three-argument
        // overload below records a MoveCamera1Command.
        val command = MoveCameraCommand(cameraUpdate)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.moveCamera(cameraUpdate)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * zoomLevel may be null. It is passed into the command and on to each view unchanged, and no
     * default is chosen here.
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

    override fun requestLocationPermission() {
        val command = RequestLocationPermissionCommand()
        // The command carries no data. Each call to this method adds a new
        // RequestLocationPermissionCommand to mViewCommands.
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.requestLocationPermission()
        }
        mViewCommands.afterApply(command)
    }

    override fun onLocationEnabled() {
        val command = OnLocationEnabledCommand()
        // The command is OneExecutionStateStrategy. It stays queued only when no view is attached,
        // because afterApply is then skipped.
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.onLocationEnabled()
        }
        mViewCommands.afterApply(command)
    }

    override fun onLocationDisabled(locationState: LocationState, showErrorWithDelay: Boolean) {
        // Both arguments are stored together in one command, so a replay delivers the same
        // locationState and showErrorWithDelay pairing.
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

    override fun showMapLoadingError() {
        // If this is called twice while no view is attached, Moxy's OneExecutionStateStrategy
        // appends both commands. The next view to attach then receives two showMapLoadingError
        // calls.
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

    override fun showLocationDialog(locationState: LocationState) {
        // The LocationState given here is kept in the command and passed unchanged to each
        // attached view.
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

    override fun showSettingsScreen(mode: MapSettingsMode) {
        // The MapSettingsMode is captured in the command, and each attached view receives that
        // same mode.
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

    override fun toggleControlsVisibility(showControls: Boolean) {
        // Under AddToEndSingleStrategy only the last visibility value is kept. For example, calls
        // with true and then false leave one queued command holding false.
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

    override fun onLocationUpdateError(throwable: Throwable) {
        // The Throwable object itself is held in the command until it is delivered, including
        // while it waits in the queue.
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

    override fun onLocationUpdated(location: Location) {
        // Each location update gets its own OneExecutionStateStrategy command. For example, three
        // updates made while no view is attached become three onLocationUpdated calls, in order,
        // on the next view.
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

    override fun correctMapActiveZone() {
        // Under AddToEndSingleStrategy this command stays queued after it is applied, so a view
        // that attaches later runs correctMapActiveZone as well. Repeated calls still leave one
        // queued entry.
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

    override fun switchToPlacesScreen(
        placeId: Long,
        source: Events.PlaceScreenSource,
        compilationId: String
    ) {
        // All three values are kept in one command, so a replay uses the same placeId, source and
        // compilationId together.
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
     * Each command class passes its method name and a class literal to ViewCommand. Its apply only repeats
     * the matching SearchView call with the stored arguments.
     */
    open inner class SetTitleCommand internal constructor(val title: String) :
        ViewCommand<SearchView>("setTitle", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        /**
         * The expression body returns whatever view.setTitle returns, which the interface declares
         * as Unit.
         */
        override fun apply(view: SearchView) = view.setTitle(title)
    }

    open inner class SetQueryCommand internal constructor(val text: String, val showClearButton: Boolean) :
        ViewCommand<SearchView>("setQuery", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        /**
         * This field is text, but it carries what SearchView.setQuery receives as query. Argument
         * order is kept: text first, then showClearButton.
         */
        override fun apply(view: SearchView) = view.setQuery(text, showClearButton)
    }

    open inner class ShowContentCommand internal constructor(
        val diff: DataDiffResult<List<DisplayableItem>>,
        val focusOnFirstElement: Boolean
    ) :
        ViewCommand<SearchView>("showContent", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        /**
         * On replay the view gets the stored diff object, which is the same one the view received
         * when the call was first made.
         */
        override fun apply(view: SearchView) = view.showContent(diff, focusOnFirstElement)
    }

    /**
     * This command uses ViewListUpdater as its class argument, where SetTitleCommand and
     * ShowContentCommand use com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy. Changing that argument changes which class ViewCommand
     * receives for this command.
     */
    open inner class SwitchToActiveSearchScreenCommand internal constructor(val selectedTagsId: MutableSet<Int>) :
        ViewCommand<SearchView>("switchToActiveSearchScreen", ViewListUpdater::class.java) {
        override fun apply(view: SearchView) = view.switchToActiveSearchScreen(selectedTagsId)
    }

    open inner class ShowErrorCommand internal constructor(val text: String) :
        ViewCommand<SearchView>("showError", ViewListUpdater::class.java) {
        /**
         * ShowErrorCommand passes ViewListUpdater, so whether an error is replayed is decided
         * there and not by Moxy's built-in strategies.
         */
        override fun apply(view: SearchView) = view.showError(text)
    }

    open inner class SwitchToTagsScreenCommand internal constructor(val selectedTagIds: MutableSet<Int>) :
        ViewCommand<SearchView>("switchToTagsScreen", ViewListUpdater::class.java) {
        /**
         * Replay passes the set that was stored, including any changes the caller made to it
         * afterwards.
         */
        override fun apply(view: SearchView) = view.switchToTagsScreen(selectedTagIds)
    }

    open inner class InitFiltersViewCommand internal constructor(val costRates: List<PriceLevel>) :
        ViewCommand<SearchView>("initFiltersView", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        /**
         * Replay hands the view the same List reference that initFiltersView received.
         */
        override fun apply(view: SearchView) = view.initFiltersView(costRates)
    }

    open inner class UpdateFiltersViewCommand internal constructor(val selectedTagsId: MutableSet<Int>) :
        ViewCommand<SearchView>("updateFiltersView", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: SearchView) = view.updateFiltersView(selectedTagsId)
    }

    open inner class ScrollListToPlaceCommand internal constructor(val place: ShortPlace) :
        ViewCommand<SearchView>("scrollListToPlace", ViewListUpdater::class.java) {
        /**
         * Replay scrolls to the stored ShortPlace, whatever state the list is in when the view
         * attaches.
         */
        override fun apply(view: SearchView) = view.scrollListToPlace(place)
    }

    open inner class ShowBottomSheetCommand internal constructor() :
        ViewCommand<SearchView>("showBottomSheet", ViewListUpdater::class.java) {
        override fun apply(view: SearchView) = view.showBottomSheet()
    }

    open inner class HideBottomSheetCommand internal constructor() :
        ViewCommand<SearchView>("hideBottomSheet", ViewListUpdater::class.java) {
        /**
         * This class exists apart from ShowBottomSheetCommand even though neither takes arguments,
         * so each can be replayed under its own class.
         */
        override fun apply(view: SearchView) = view.hideBottomSheet()
    }

    /**
     * Uses OneExecutionStateStrategy as its class argument, like the location and camera commands further down.
     */
    open inner class ShowToolbarLoaderCommand internal constructor() :
        ViewCommand<SearchView>(
            "showToolbarLoader",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SearchView) = view.showToolbarLoader()
    }

    open inner class ShowDataCommand internal constructor(val markerIconDataList: List<MarkerIconData>) :
        ViewCommand<SearchView>("showData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        /**
         * Replay passes the stored marker list as the last showData call gave it.
         */
        override fun apply(view: SearchView) = view.showData(markerIconDataList)
    }

    open inner class SetOnMarkerClickListenerCommand internal constructor(val listener: GoogleMap.OnMarkerClickListener) :
        ViewCommand<SearchView>("setOnMarkerClickListener", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SearchView) {
            // On replay the view gets the same listener instance that the original call passed in.
            view.setOnMarkerClickListener(listener)
        }
    }

    open inner class ChangeZoomLevelCommand internal constructor(val zoomLevel: Float) :
        ViewCommand<SearchView>("changeZoomLevel", ViewListUpdater::class.java) {
        override fun apply(view: SearchView) {
            // Replay restores the exact float value the command was created with.
            view.changeZoomLevel(zoomLevel)
        }
    }

    /**
     * Shares the name "moveCamera" with MoveCamera1Command, but passes ViewListUpdater where
     * MoveCamera1Command passes OneExecutionStateStrategy. The name alone does not tell the two overloads apart.
     */
    open inner class MoveCameraCommand internal constructor(val cameraUpdate: CameraUpdate) :
        ViewCommand<SearchView>("moveCamera", ViewListUpdater::class.java) {
        override fun apply(view: SearchView) {
            // Replay applies the stored CameraUpdate object, the same one the first call used.
            view.moveCamera(cameraUpdate)
        }
    }

    open inner class MoveCamera1Command internal constructor(
        val position: LatLng,
        val animate: Boolean,
        val zoomLevel: Float?
    ) : ViewCommand<SearchView>("moveCamera", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SearchView) {
            // A null zoomLevel is replayed as null, and the view decides what that means.
            view.moveCamera(position, animate, zoomLevel)
        }
    }

    open inner class RequestLocationPermissionCommand internal constructor() :
        ViewCommand<SearchView>("requestLocationPermission", ViewListUpdater::class.java) {
        override fun apply(view: SearchView) {
            // The command has no fields, so every replay of it makes an identical call.
            view.requestLocationPermission()
        }
    }

    open inner class OnLocationEnabledCommand internal constructor() : ViewCommand<SearchView>(
        "onLocationEnabled",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SearchView) {
            // The command has no fields to restore, so apply only calls the view again.
            view.onLocationEnabled()
        }
    }

    open inner class OnLocationDisabledCommand internal constructor(
        val locationState: LocationState,
        val showErrorWithDelay: Boolean
    ) :
        ViewCommand<SearchView>("onLocationDisabled", OneExecutionStateStrategy::class.java) {
        /**
         * Both stored fields are passed back in the order the interface declares them.
         */
        override fun apply(view: SearchView) = view.onLocationDisabled(
            locationState, showErrorWithDelay
        )
    }

    open inner class ShowMapLoadingErrorCommand internal constructor() :
        ViewCommand<SearchView>("showMapLoadingError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SearchView) = view.showMapLoadingError()
    }

    open inner class ShowLocationDialogCommand internal constructor(val locationState: LocationState) :
        ViewCommand<SearchView>("showLocationDialog", OneExecutionStateStrategy::class.java) {
        /**
         * The stored LocationState is replayed as given, even if the real location state has
         * changed since the call.
         */
        override fun apply(view: SearchView) = view.showLocationDialog(locationState)
    }

    open inner class ShowSettingsScreenCommand internal constructor(val mode: MapSettingsMode) :
        ViewCommand<SearchView>("showSettingsScreen", OneExecutionStateStrategy::class.java) {
        /**
         * Replay uses the mode that was stored when the call was made.
         */
        override fun apply(view: SearchView) = view.showSettingsScreen(mode)
    }

    /**
     * Uses com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy, the same class argument as SetTitleCommand and ShowDataCommand.
     */
    open inner class ToggleControlsVisibilityCommand internal constructor(val showControls: Boolean) :
        ViewCommand<SearchView>("toggleControlsVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: SearchView) {
            // The stored boolean chooses between showing and hiding when the command is replayed.
            view.toggleControlsVisibility(showControls)
        }
    }

    open inner class OnLocationUpdateErrorCommand internal constructor(val throwable: Throwable) :
        ViewCommand<SearchView>("onLocationUpdateError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SearchView) {
            // The stored Throwable is passed as is. Nothing here wraps it or reports it a second
            // time.
            view.onLocationUpdateError(throwable)
        }
    }

    open inner class OnLocationUpdatedCommand internal constructor(val location: Location) :
        ViewCommand<SearchView>("onLocationUpdated", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SearchView) {
            // Each queued command replays its own Location, so older positions are delivered
            // before newer ones.
            view.onLocationUpdated(location)
        }
    }

    open inner class CorrectMapActiveZoneCommand internal constructor() :
        ViewCommand<SearchView>("correctMapActiveZone", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: SearchView) {
            // Every view that attaches later runs this again, since nothing removes the command
            // from the queue.
            view.correctMapActiveZone()
        }
    }

    open inner class SwitchToPlacesScreenCommand internal constructor(
        val placeId: Long,
        val source: Events.PlaceScreenSource,
        val compilationId: String
    ) :
        ViewCommand<SearchView>("switchToPlacesScreen", ViewListUpdater::class.java) {
        /**
         * The three stored values are passed in declaration order: placeId, source, compilationId.
         */
        override fun apply(view: SearchView) = view.switchToPlacesScreen(
            placeId, source, compilationId
        )
    }
}
