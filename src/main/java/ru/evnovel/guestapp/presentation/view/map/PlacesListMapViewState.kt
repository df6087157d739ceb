package ru.evnovel.guestapp.presentation.view.map

import android.location.Location
import com.b.a.b.a.d_2
import com.b.a.b.a_2
import com.b.a.b.b_2
import com.google.android.gms.maps.c_2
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
class `PlacesListMapView$$State` : a_2<PlacesListMapView>(), PlacesListMapView {

    /**
     * Every method records the call as a command before the view check, so a call made while no
     * view is attached is still kept and not lost.
     */
    override fun close() {
        val command = CloseCommand()
        mViewCommands.a(command)
        // With no view attached, the method returns before mViewCommands.b, so that step runs only
        // after at least one view has received the call.
        if (hasNotView()) return

        // Forwards to every attached view, not just one, and in the order mViews gives.
        for (view in mViews) view.close()
        mViewCommands.b(command)
    }

    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        mViewCommands.a(command)
        if (hasNotView()) return

        for (view in mViews) view.showError(text)
        mViewCommands.b(command)
    }

    override fun showContent(
        diff: DataDiffResult<List<DisplayableItem>>,
        focusOnFirstElement: Boolean,
        isLocationEnabled: Boolean
    ) {
        // The command keeps the same diff object that the views receive, so a view attached later
        // is given that diff.
        val command = ShowContentCommand(diff, focusOnFirstElement, isLocationEnabled)
        mViewCommands.a(command)
        if (hasNotView()) return

        for (view in mViews) view.showContent(diff, focusOnFirstElement, isLocationEnabled)
        mViewCommands.b(command)
    }

    override fun scrollListToPlace(place: ShortPlace) {
        val command = ScrollListToPlaceCommand(place)
        mViewCommands.a(command)
        if (hasNotView()) return

        for (view in mViews) view.scrollListToPlace(place)
        mViewCommands.b(command)
    }

    override fun hideBottomSheet() {
        val command = HideBottomSheetCommand()
        mViewCommands.a(command)
        if (hasNotView()) return

        for (view in mViews) view.hideBottomSheet()
        mViewCommands.b(command)
    }

    override fun showData(markerIconDataList: List<MarkerIconData>) {
        val command = ShowDataCommand(markerIconDataList)
        mViewCommands.a(command)
        if (hasNotView()) return

        for (view in mViews) view.showData(markerIconDataList)
        mViewCommands.b(command)
    }

    override fun setOnMarkerClickListener(listener: c_2.f_2) {
        val command = SetOnMarkerClickListenerCommand(listener)
        mViewCommands.a(command)
        if (hasNotView()) return

        for (view in mViews) view.setOnMarkerClickListener(listener)
        mViewCommands.b(command)
    }

    override fun changeZoomLevel(zoomLevel: Float) {
        val command = ChangeZoomLevelCommand(zoomLevel)
        mViewCommands.a(command)
        if (hasNotView()) return

        for (view in mViews) view.changeZoomLevel(zoomLevel)
        mViewCommands.b(command)
    }

    /**
     * This overload and the LatLng one below share the tag "moveCamera". They are told apart by
     * their command classes and by the second constructor argument, ViewListUpdater here and d_2
     * there.
     */
    override fun moveCamera(cameraUpdate: com.google.android.gms.maps.a_2) {
        val command = MoveCameraCommand(cameraUpdate)
        mViewCommands.a(command)
        if (hasNotView()) return

        for (view in mViews) view.moveCamera(cameraUpdate)
        mViewCommands.b(command)
    }

    /**
     * A null zoomLevel is stored as null and passed on unchanged.
     */
    override fun moveCamera(position: LatLng, animate: Boolean, zoomLevel: Float?) {
        val command = MoveCamera1Command(position, animate, zoomLevel)
        mViewCommands.a(command)
        if (hasNotView()) return

        for (view in mViews) view.moveCamera(position, animate, zoomLevel)
        mViewCommands.b(command)
    }

    override fun requestLocationPermission() {
        val command = RequestLocationPermissionCommand()
        mViewCommands.a(command)
        if (hasNotView()) return

        for (view in mViews) view.requestLocationPermission()
        mViewCommands.b(command)
    }

    override fun onLocationEnabled() {
        val command = OnLocationEnabledCommand()
        mViewCommands.a(command)
        if (hasNotView()) return

        for (view in mViews) view.onLocationEnabled()
        mViewCommands.b(command)
    }

    override fun onLocationDisabled(locationState: LocationState, showErrorWithDelay: Boolean) {
        val command = OnLocationDisabledCommand(locationState, showErrorWithDelay)
        mViewCommands.a(command)
        if (hasNotView()) return

        for (view in mViews) view.onLocationDisabled(locationState, showErrorWithDelay)
        mViewCommands.b(command)
    }

    override fun showMapLoadingError() {
        val command = ShowMapLoadingErrorCommand()
        mViewCommands.a(command)
        if (hasNotView()) return

        for (view in mViews) view.showMapLoadingError()
        mViewCommands.b(command)
    }

    override fun showLocationDialog(locationState: LocationState) {
        val command = ShowLocationDialogCommand(locationState)
        mViewCommands.a(command)
        if (hasNotView()) return

        for (view in mViews) view.showLocationDialog(locationState)
        mViewCommands.b(command)
    }

    override fun showSettingsScreen(mode: MapSettingsMode) {
        val command = ShowSettingsScreenCommand(mode)
        mViewCommands.a(command)
        if (hasNotView()) return

        for (view in mViews) view.showSettingsScreen(mode)
        mViewCommands.b(command)
    }

    override fun toggleControlsVisibility(showControls: Boolean) {
        val command = ToggleControlsVisibilityCommand(showControls)
        mViewCommands.a(command)
        if (hasNotView()) return

        for (view in mViews) view.toggleControlsVisibility(showControls)
        mViewCommands.b(command)
    }

    override fun onLocationUpdateError(throwable: Throwable) {
        val command = OnLocationUpdateErrorCommand(throwable)
        mViewCommands.a(command)
        if (hasNotView()) return

        for (view in mViews) view.onLocationUpdateError(throwable)
        mViewCommands.b(command)
    }

    override fun onLocationUpdated(location: Location) {
        val command = OnLocationUpdatedCommand(location)
        mViewCommands.a(command)
        if (hasNotView()) return

        for (view in mViews) view.onLocationUpdated(location)
        mViewCommands.b(command)
    }

    override fun correctMapActiveZone() {
        val command = CorrectMapActiveZoneCommand()
        mViewCommands.a(command)
        if (hasNotView()) return

        for (view in mViews) view.correctMapActiveZone()
        mViewCommands.b(command)
    }

    override fun switchToPlacesScreen(
        placeId: Long,
        source: Events.PlaceScreenSource,
        compilationId: String
    ) {
        val command = SwitchToPlacesScreenCommand(placeId, source, compilationId)
        mViewCommands.a(command)
        if (hasNotView()) return

        for (view in mViews) view.switchToPlacesScreen(placeId, source, compilationId)
        mViewCommands.b(command)
    }

    /**
     * Each command carries its method name and a class that is passed to b_2. apply replays the
     * call on one view with the stored arguments.
     */
    inner class CloseCommand : b_2<PlacesListMapView>("close", ViewListUpdater::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.close()
        }
    }

    inner class ShowErrorCommand(text: String) : b_2<PlacesListMapView>("showError", ViewListUpdater::class.java) {
        val text: String = text
        
        override fun apply(view: PlacesListMapView) {
            view.showError(text)
        }
    }

    /**
     * ShowContent, ShowData, ToggleControlsVisibility and CorrectMapActiveZone pass
     * com.b.a.b.a.a_2 rather than ViewListUpdater or d_2. Changing the class passed here changes
     * how b_2 receives the command.
     */
    inner class ShowContentCommand(
        diff: DataDiffResult<List<DisplayableItem>>,
        focusOnFirstElement: Boolean,
        isLocationEnabled: Boolean
    ) : b_2<PlacesListMapView>("showContent", com.b.a.b.a.a_2::class.java) {
        val diff: DataDiffResult<List<DisplayableItem>> = diff
        val focusOnFirstElement: Boolean = focusOnFirstElement
        val isLocationEnabled: Boolean = isLocationEnabled
        
        override fun apply(view: PlacesListMapView) {
            view.showContent(diff, focusOnFirstElement, isLocationEnabled)
        }
    }

    inner class ScrollListToPlaceCommand(place: ShortPlace) : b_2<PlacesListMapView>("scrollListToPlace", ViewListUpdater::class.java) {
        val place: ShortPlace = place
        
        override fun apply(view: PlacesListMapView) {
            view.scrollListToPlace(place)
        }
    }

    inner class HideBottomSheetCommand : b_2<PlacesListMapView>("hideBottomSheet", ViewListUpdater::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.hideBottomSheet()
        }
    }

    inner class ShowDataCommand(markerIconDataList: List<MarkerIconData>) : b_2<PlacesListMapView>("showData", com.b.a.b.a.a_2::class.java) {
        val markerIconDataList: List<MarkerIconData> = markerIconDataList
        
        override fun apply(view: PlacesListMapView) {
            view.showData(markerIconDataList)
        }
    }

    /**
     * The listener is held for as long as this command is held.
     */
    inner class SetOnMarkerClickListenerCommand(listener: c_2.f_2) : b_2<PlacesListMapView>("setOnMarkerClickListener", d_2::class.java) {
        val listener: c_2.f_2 = listener
        
        override fun apply(view: PlacesListMapView) {
            view.setOnMarkerClickListener(listener)
        }
    }

    inner class ChangeZoomLevelCommand(zoomLevel: Float) : b_2<PlacesListMapView>("changeZoomLevel", ViewListUpdater::class.java) {
        val zoomLevel: Float = zoomLevel
        
        override fun apply(view: PlacesListMapView) {
            view.changeZoomLevel(zoomLevel)
        }
    }

    inner class MoveCameraCommand(cameraUpdate: com.google.android.gms.maps.a_2) : b_2<PlacesListMapView>("moveCamera", ViewListUpdater::class.java) {
        val cameraUpdate: com.google.android.gms.maps.a_2 = cameraUpdate
        
        override fun apply(view: PlacesListMapView) {
            view.moveCamera(cameraUpdate)
        }
    }

    /**
     * The name has the suffix 1 because the other moveCamera overload already uses
     * MoveCameraCommand.
     */
    inner class MoveCamera1Command(position: LatLng, animate: Boolean, zoomLevel: Float?) : b_2<PlacesListMapView>("moveCamera", d_2::class.java) {
        val position: LatLng = position
        val animate: Boolean = animate
        val zoomLevel: Float? = zoomLevel
        
        override fun apply(view: PlacesListMapView) {
            view.moveCamera(position, animate, zoomLevel)
        }
    }

    inner class RequestLocationPermissionCommand : b_2<PlacesListMapView>("requestLocationPermission", ViewListUpdater::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.requestLocationPermission()
        }
    }

    inner class OnLocationEnabledCommand : b_2<PlacesListMapView>("onLocationEnabled", d_2::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.onLocationEnabled()
        }
    }

    inner class OnLocationDisabledCommand(locationState: LocationState, showErrorWithDelay: Boolean) : b_2<PlacesListMapView>("onLocationDisabled", d_2::class.java) {
        val locationState: LocationState = locationState
        val showErrorWithDelay: Boolean = showErrorWithDelay
        
        override fun apply(view: PlacesListMapView) {
            view.onLocationDisabled(locationState, showErrorWithDelay)
        }
    }

    inner class ShowMapLoadingErrorCommand : b_2<PlacesListMapView>("showMapLoadingError", d_2::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.showMapLoadingError()
        }
    }

    inner class ShowLocationDialogCommand(locationState: LocationState) : b_2<PlacesListMapView>("showLocationDialog", d_2::class.java) {
        val locationState: LocationState = locationState
        
        override fun apply(view: PlacesListMapView) {
            view.showLocationDialog(locationState)
        }
    }

    inner class ShowSettingsScreenCommand(mode: MapSettingsMode) : b_2<PlacesListMapView>("showSettingsScreen", d_2::class.java) {
        val mode: MapSettingsMode = mode
        
        override fun apply(view: PlacesListMapView) {
            view.showSettingsScreen(mode)
        }
    }

    inner class ToggleControlsVisibilityCommand(showControls: Boolean) : b_2<PlacesListMapView>("toggleControlsVisibility", com.b.a.b.a.a_2::class.java) {
        val showControls: Boolean = showControls
        
        override fun apply(view: PlacesListMapView) {
            view.toggleControlsVisibility(showControls)
        }
    }

    /**
     * The throwable is kept in the command and passed to any view the command is replayed on.
     */
    inner class OnLocationUpdateErrorCommand(throwable: Throwable) : b_2<PlacesListMapView>("onLocationUpdateError", d_2::class.java) {
        val throwable: Throwable = throwable
        
        override fun apply(view: PlacesListMapView) {
            view.onLocationUpdateError(throwable)
        }
    }

    inner class OnLocationUpdatedCommand(location: Location) : b_2<PlacesListMapView>("onLocationUpdated", d_2::class.java) {
        val location: Location = location
        
        override fun apply(view: PlacesListMapView) {
            view.onLocationUpdated(location)
        }
    }

    inner class CorrectMapActiveZoneCommand : b_2<PlacesListMapView>("correctMapActiveZone", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.correctMapActiveZone()
        }
    }

    /**
     * All three arguments are stored as they were given.
     */
    inner class SwitchToPlacesScreenCommand(placeId: Long, source: Events.PlaceScreenSource, compilationId: String) : b_2<PlacesListMapView>("switchToPlacesScreen", ViewListUpdater::class.java) {
        val placeId: Long = placeId
        val source: Events.PlaceScreenSource = source
        val compilationId: String = compilationId
        
        override fun apply(view: PlacesListMapView) {
            view.switchToPlacesScreen(placeId, source, compilationId)
        }
    }
}
