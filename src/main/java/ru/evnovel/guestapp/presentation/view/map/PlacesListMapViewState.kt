/*
 * Implements PlacesListMapView as a Moxy view state that sits between the presenter and any number
 * of attached views. Each call is wrapped in a command object holding that call's arguments and
 * handed to mViewCommands, and only then applied to each attached view. The class each inner
 * command passes to ViewCommand picks the strategy that decides whether the command stays queued
 * and is replayed, through apply, on a view that attaches later. All 22 overridden methods follow
 * the same steps: build the command, beforeApply, return if no view is attached, call each view,
 * afterApply. A new method must keep that order.
 */
package ru.evnovel.guestapp.presentation.view.map

import android.location.Location
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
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

// Records each call as a command and forwards it to every attached view.
class `PlacesListMapView$$State` : MvpViewState<PlacesListMapView>(), PlacesListMapView {

    override fun close() {
        // A new command is built on every call, so each queued entry holds only the arguments of
        // this one call.
        val command = CloseCommand()
        // Recording comes before the attached-views check, so a call made while no view is
        // attached still reaches mViewCommands, and the command's strategy decides whether it is
        // kept for the next view.
        mViewCommands.beforeApply(command)
        // With no view attached, the method returns before mViewCommands.afterApply, so that step runs only
        // after at least one view has received the call.
        if (mViews.isNullOrEmpty()) return

        // Attached views are called directly with the same arguments; the stored command is what a
        // view attaching later is replayed from.
        for (view in mViews) view.close()
        // afterApply lets the command's strategy act once the views have run it; under
        // OneExecutionStateStrategy the command is removed here, so it is not replayed on a later
        // attach.
        mViewCommands.afterApply(command)
    }

    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        mViewCommands.beforeApply(command)
        // As in close, with no view attached only the command is recorded; whether showError then
        // reaches a later view depends on ViewListUpdater, which ShowErrorCommand passes.
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) view.showError(text)
        mViewCommands.afterApply(command)
    }

    override fun showContent(
        diff: DataDiffResult<List<DisplayableItem>>,
        focusOnFirstElement: Boolean,
        isLocationEnabled: Boolean
    ) {
        // The diff and both flags travel in one command, so a replay never pairs a diff with flags
        // from a different call.
        val command = ShowContentCommand(diff, focusOnFirstElement, isLocationEnabled)
        // ShowContentCommand uses AddToEndSingleStrategy, so recording it replaces an earlier
        // queued showContent command and a view attaching later receives only the latest diff and
        // flags.
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) view.showContent(diff, focusOnFirstElement, isLocationEnabled)
        mViewCommands.afterApply(command)
    }

    override fun scrollListToPlace(place: ShortPlace) {
        // The command stores the ShortPlace reference itself, so a replay passes that same object,
        // in whatever state it is in at replay time.
        val command = ScrollListToPlaceCommand(place)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) view.scrollListToPlace(place)
        mViewCommands.afterApply(command)
    }

    override fun hideBottomSheet() {
        val command = HideBottomSheetCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) view.hideBottomSheet()
        mViewCommands.afterApply(command)
    }

    override fun showData(markerIconDataList: List<MarkerIconData>) {
        // Like showContent, this uses AddToEndSingleStrategy: repeated calls leave one showData
        // command at the end of the queue, holding the latest marker list.
        val command = ShowDataCommand(markerIconDataList)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) view.showData(markerIconDataList)
        mViewCommands.afterApply(command)
    }

    override fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener) {
        // Under OneExecutionStateStrategy, a listener set while a view is attached is removed from
        // the queue in afterApply, so a view attaching later does not receive it by replay; set
        // with no view attached, it stays queued until the next attach applies it.
        val command = SetOnMarkerClickListenerCommand(listener)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) view.setOnMarkerClickListener(listener)
        mViewCommands.afterApply(command)
    }

    override fun changeZoomLevel(zoomLevel: Float) {
        // zoomLevel is forwarded unchanged; no range is checked at this layer.
        val command = ChangeZoomLevelCommand(zoomLevel)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) view.changeZoomLevel(zoomLevel)
        mViewCommands.afterApply(command)
    }

    /**
     * This overload and the LatLng one below share the tag "moveCamera". They are told apart by
     * their command classes and by the second constructor argument, ViewListUpdater here and OneExecutionStateStrategy
     * there.
     */
    override fun moveCamera(cameraUpdate: com.google.android.gms.maps.CameraUpdate) {
        // The CameraUpdate object itself is stored, so a replay hands the view that same update.
        val command = MoveCameraCommand(cameraUpdate)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) view.moveCamera(cameraUpdate)
        mViewCommands.afterApply(command)
    }

    override fun moveCamera(position: LatLng, animate: Boolean, zoomLevel: Float?) {
        // zoomLevel may be null; it is stored and forwarded as null, and the view decides what
        // null means.
        val command = MoveCamera1Command(position, animate, zoomLevel)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) view.moveCamera(position, animate, zoomLevel)
        mViewCommands.afterApply(command)
    }

    override fun requestLocationPermission() {
        val command = RequestLocationPermissionCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) view.requestLocationPermission()
        mViewCommands.afterApply(command)
    }

    override fun onLocationEnabled() {
        // One-execution: replayed to a later view only if no view was attached when this call was
        // made.
        val command = OnLocationEnabledCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) view.onLocationEnabled()
        mViewCommands.afterApply(command)
    }

    override fun onLocationDisabled(locationState: LocationState, showErrorWithDelay: Boolean) {
        // locationState and showErrorWithDelay are stored together, so a replay reproduces the
        // pair from the same call.
        val command = OnLocationDisabledCommand(locationState, showErrorWithDelay)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) view.onLocationDisabled(locationState, showErrorWithDelay)
        mViewCommands.afterApply(command)
    }

    override fun showMapLoadingError() {
        val command = ShowMapLoadingErrorCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) view.showMapLoadingError()
        mViewCommands.afterApply(command)
    }

    override fun showLocationDialog(locationState: LocationState) {
        // One-execution: once an attached view has shown the dialog, the command is removed, so a
        // view that attaches afterwards does not show the dialog again.
        val command = ShowLocationDialogCommand(locationState)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) view.showLocationDialog(locationState)
        mViewCommands.afterApply(command)
    }

    override fun showSettingsScreen(mode: MapSettingsMode) {
        // Same rule as showLocationDialog: the settings screen is opened at most once per call
        // that reaches a view.
        val command = ShowSettingsScreenCommand(mode)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) view.showSettingsScreen(mode)
        mViewCommands.afterApply(command)
    }

    override fun toggleControlsVisibility(showControls: Boolean) {
        // AddToEndSingleStrategy keeps only the latest flag queued; for example, calls with true
        // and then false leave a single command holding false for a later view.
        val command = ToggleControlsVisibilityCommand(showControls)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) view.toggleControlsVisibility(showControls)
        mViewCommands.afterApply(command)
    }

    override fun onLocationUpdateError(throwable: Throwable) {
        // The Throwable stays referenced by its command until afterApply removes it, or, with no
        // view attached, until the next attach replays it.
        val command = OnLocationUpdateErrorCommand(throwable)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) view.onLocationUpdateError(throwable)
        mViewCommands.afterApply(command)
    }

    override fun onLocationUpdated(location: Location) {
        // Each update gets its own one-execution command; for example, three updates made with no
        // view attached are all queued and replayed in call order when a view attaches.
        val command = OnLocationUpdatedCommand(location)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) view.onLocationUpdated(location)
        mViewCommands.afterApply(command)
    }

    override fun correctMapActiveZone() {
        // AddToEndSingleStrategy: repeated calls leave one queued command, so a view attaching
        // later corrects the zone once.
        val command = CorrectMapActiveZoneCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) view.correctMapActiveZone()
        mViewCommands.afterApply(command)
    }

    override fun switchToPlacesScreen(
        placeId: Long,
        source: Events.PlaceScreenSource,
        compilationId: String
    ) {
        // All three arguments are captured at call time, so a replay opens the place screen with
        // the values from this call.
        val command = SwitchToPlacesScreenCommand(placeId, source, compilationId)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) view.switchToPlacesScreen(placeId, source, compilationId)
        mViewCommands.afterApply(command)
    }

    /**
     * Each command carries its method name and a class that is passed to ViewCommand. apply replays the
     * call on one view with the stored arguments.
     */
    inner class CloseCommand : ViewCommand<PlacesListMapView>("close", ViewListUpdater::class.java) {
        /**
         * apply only forwards the call to one view; queue bookkeeping stays with mViewCommands,
         * which calls afterApply around replays.
         */
        override fun apply(view: PlacesListMapView) {
            view.close()
        }
    }

    inner class ShowErrorCommand(text: String) : ViewCommand<PlacesListMapView>("showError", ViewListUpdater::class.java) {
        /**
         * Constructor parameters are kept as vals so apply can read them later; as an inner class,
         * the command also holds a reference to the enclosing state.
         */
        val text: String = text
        
        override fun apply(view: PlacesListMapView) {
            view.showError(text)
        }
    }

    /**
     * ShowContent, ShowData, ToggleControlsVisibility and CorrectMapActiveZone pass
     * com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy rather than ViewListUpdater or OneExecutionStateStrategy. Changing the class passed here changes
     * how ViewCommand receives the command.
     */
    inner class ShowContentCommand(
        diff: DataDiffResult<List<DisplayableItem>>,
        focusOnFirstElement: Boolean,
        isLocationEnabled: Boolean
    ) : ViewCommand<PlacesListMapView>("showContent", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        /**
         * The fields are public vals, so any code holding the command can read the arguments it
         * will replay.
         */
        val diff: DataDiffResult<List<DisplayableItem>> = diff
        val focusOnFirstElement: Boolean = focusOnFirstElement
        val isLocationEnabled: Boolean = isLocationEnabled
        
        override fun apply(view: PlacesListMapView) {
            view.showContent(diff, focusOnFirstElement, isLocationEnabled)
        }
    }

    inner class ScrollListToPlaceCommand(place: ShortPlace) : ViewCommand<PlacesListMapView>("scrollListToPlace", ViewListUpdater::class.java) {
        val place: ShortPlace = place
        
        override fun apply(view: PlacesListMapView) {
            view.scrollListToPlace(place)
        }
    }

    inner class HideBottomSheetCommand : ViewCommand<PlacesListMapView>("hideBottomSheet", ViewListUpdater::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.hideBottomSheet()
        }
    }

    inner class ShowDataCommand(markerIconDataList: List<MarkerIconData>) : ViewCommand<PlacesListMapView>("showData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        /**
         * This is the same list reference passed to showData; changing that list later changes
         * what a replay draws.
         */
        val markerIconDataList: List<MarkerIconData> = markerIconDataList
        
        override fun apply(view: PlacesListMapView) {
            view.showData(markerIconDataList)
        }
    }

    inner class SetOnMarkerClickListenerCommand(listener: GoogleMap.OnMarkerClickListener) : ViewCommand<PlacesListMapView>("setOnMarkerClickListener", OneExecutionStateStrategy::class.java) {
        /**
         * While queued, the command keeps the listener, and anything it references, reachable.
         */
        val listener: GoogleMap.OnMarkerClickListener = listener
        
        override fun apply(view: PlacesListMapView) {
            view.setOnMarkerClickListener(listener)
        }
    }

    inner class ChangeZoomLevelCommand(zoomLevel: Float) : ViewCommand<PlacesListMapView>("changeZoomLevel", ViewListUpdater::class.java) {
        val zoomLevel: Float = zoomLevel
        
        override fun apply(view: PlacesListMapView) {
            view.changeZoomLevel(zoomLevel)
        }
    }

    inner class MoveCameraCommand(cameraUpdate: com.google.android.gms.maps.CameraUpdate) : ViewCommand<PlacesListMapView>("moveCamera", ViewListUpdater::class.java) {
        val cameraUpdate: com.google.android.gms.maps.CameraUpdate = cameraUpdate
        
        override fun apply(view: PlacesListMapView) {
            view.moveCamera(cameraUpdate)
        }
    }

    inner class MoveCamera1Command(position: LatLng, animate: Boolean, zoomLevel: Float?) : ViewCommand<PlacesListMapView>("moveCamera", OneExecutionStateStrategy::class.java) {
        val position: LatLng = position
        val animate: Boolean = animate
        val zoomLevel: Float? = zoomLevel
        
        override fun apply(view: PlacesListMapView) {
            // Replay goes through the LatLng overload, not the CameraUpdate one, even though both
            // commands carry the same tag.
            view.moveCamera(position, animate, zoomLevel)
        }
    }

    inner class RequestLocationPermissionCommand : ViewCommand<PlacesListMapView>("requestLocationPermission", ViewListUpdater::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.requestLocationPermission()
        }
    }

    inner class OnLocationEnabledCommand : ViewCommand<PlacesListMapView>("onLocationEnabled", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.onLocationEnabled()
        }
    }

    inner class OnLocationDisabledCommand(locationState: LocationState, showErrorWithDelay: Boolean) : ViewCommand<PlacesListMapView>("onLocationDisabled", OneExecutionStateStrategy::class.java) {
        val locationState: LocationState = locationState
        val showErrorWithDelay: Boolean = showErrorWithDelay
        
        override fun apply(view: PlacesListMapView) {
            view.onLocationDisabled(locationState, showErrorWithDelay)
        }
    }

    inner class ShowMapLoadingErrorCommand : ViewCommand<PlacesListMapView>("showMapLoadingError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.showMapLoadingError()
        }
    }

    inner class ShowLocationDialogCommand(locationState: LocationState) : ViewCommand<PlacesListMapView>("showLocationDialog", OneExecutionStateStrategy::class.java) {
        val locationState: LocationState = locationState
        
        override fun apply(view: PlacesListMapView) {
            view.showLocationDialog(locationState)
        }
    }

    inner class ShowSettingsScreenCommand(mode: MapSettingsMode) : ViewCommand<PlacesListMapView>("showSettingsScreen", OneExecutionStateStrategy::class.java) {
        val mode: MapSettingsMode = mode
        
        override fun apply(view: PlacesListMapView) {
            view.showSettingsScreen(mode)
        }
    }

    inner class ToggleControlsVisibilityCommand(showControls: Boolean) : ViewCommand<PlacesListMapView>("toggleControlsVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        val showControls: Boolean = showControls
        
        override fun apply(view: PlacesListMapView) {
            view.toggleControlsVisibility(showControls)
        }
    }

    inner class OnLocationUpdateErrorCommand(throwable: Throwable) : ViewCommand<PlacesListMapView>("onLocationUpdateError", OneExecutionStateStrategy::class.java) {
        val throwable: Throwable = throwable
        
        override fun apply(view: PlacesListMapView) {
            view.onLocationUpdateError(throwable)
        }
    }

    inner class OnLocationUpdatedCommand(location: Location) : ViewCommand<PlacesListMapView>("onLocationUpdated", OneExecutionStateStrategy::class.java) {
        /**
         * Each command holds only its own Location, so queued updates are never merged.
         */
        val location: Location = location
        
        override fun apply(view: PlacesListMapView) {
            view.onLocationUpdated(location)
        }
    }

    inner class CorrectMapActiveZoneCommand : ViewCommand<PlacesListMapView>("correctMapActiveZone", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.correctMapActiveZone()
        }
    }

    /**
     * Uses ViewListUpdater, like close and showError, rather than the Moxy strategies the location
     * commands pass.
     */
    inner class SwitchToPlacesScreenCommand(placeId: Long, source: Events.PlaceScreenSource, compilationId: String) : ViewCommand<PlacesListMapView>("switchToPlacesScreen", ViewListUpdater::class.java) {
        val placeId: Long = placeId
        val source: Events.PlaceScreenSource = source
        val compilationId: String = compilationId
        
        override fun apply(view: PlacesListMapView) {
            // Replay passes the stored values in the same parameter order as the original call.
            view.switchToPlacesScreen(placeId, source, compilationId)
        }
    }
}
