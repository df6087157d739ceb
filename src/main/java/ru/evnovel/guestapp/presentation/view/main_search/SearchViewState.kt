package ru.evnovel.guestapp.presentation.view.main_search

import android.location.Location
import com.b.a.b.a.d_2
import com.b.a.b.a_2
import com.b.a.b.b_2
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
 * as now. Every override follows the same order. First it passes the command to mViewCommands.a.
 * Then it returns early if no view is attached. Then it calls every view in mViews. Last, it
 * passes the command to mViewCommands.b. Keep that order when adding a method to SearchView or
 * BaseMapView.
 */
open class `SearchView$$State` : a_2<SearchView>(), SearchView {
    override fun setTitle(title: String) {
        val command = SetTitleCommand(title)
        // This runs before the hasNotView check, so the command reaches mViewCommands.a even when
        // no view is attached.
        mViewCommands.a(command)
        // With no view attached, the method returns here, so mViewCommands.b is never reached for
        // this command.
        if (hasNotView()) {
            return
        }
        // Every attached view gets the call, not only the first one.
        for (view in mViews) {
            view.setTitle(title)
        }
        // This runs only after all views have received the call.
        mViewCommands.b(command)
    }

    override fun setQuery(query: String, showClearButton: Boolean) {
        val command = SetQueryCommand(query, showClearButton)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setQuery(query, showClearButton)
        }
        mViewCommands.b(command)
    }

    override fun showContent(
        diff: DataDiffResult<List<DisplayableItem>>,
        focusOnFirstElement: Boolean
    ) {
        // The diff object is held by the command as given, so a later apply sees the same
        // instance.
        val command = ShowContentCommand(diff, focusOnFirstElement)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showContent(diff, focusOnFirstElement)
        }
        mViewCommands.b(command)
    }

    override fun switchToActiveSearchScreen(selectedTagsId: MutableSet<Int>) {
        // The set is mutable and the command keeps a reference to it. A change made by the caller
        // after this call shows up when the command is applied later.
        val command = SwitchToActiveSearchScreenCommand(selectedTagsId)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.switchToActiveSearchScreen(selectedTagsId)
        }
        mViewCommands.b(command)
    }

    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showError(text)
        }
        mViewCommands.b(command)
    }

    override fun switchToTagsScreen(selectedTagIds: MutableSet<Int>) {
        // As with switchToActiveSearchScreen, the command holds the caller's mutable set itself.
        val command = SwitchToTagsScreenCommand(selectedTagIds)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.switchToTagsScreen(selectedTagIds)
        }
        mViewCommands.b(command)
    }

    override fun initFiltersView(costRates: List<PriceLevel>) {
        val command = InitFiltersViewCommand(costRates)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.initFiltersView(costRates)
        }
        mViewCommands.b(command)
    }

    override fun updateFiltersView(selectedTagsId: MutableSet<Int>) {
        val command = UpdateFiltersViewCommand(selectedTagsId)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.updateFiltersView(selectedTagsId)
        }
        mViewCommands.b(command)
    }

    override fun scrollListToPlace(place: ShortPlace) {
        val command = ScrollListToPlaceCommand(place)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.scrollListToPlace(place)
        }
        mViewCommands.b(command)
    }

    override fun showBottomSheet() {
        val command = ShowBottomSheetCommand()
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showBottomSheet()
        }
        mViewCommands.b(command)
    }

    override fun hideBottomSheet() {
        val command = HideBottomSheetCommand()
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.hideBottomSheet()
        }
        mViewCommands.b(command)
    }

    override fun showToolbarLoader() {
        val command = ShowToolbarLoaderCommand()
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showToolbarLoader()
        }
        mViewCommands.b(command)
    }

    override fun showData(markerIconDataList: List<MarkerIconData>) {
        val command = ShowDataCommand(markerIconDataList)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showData(markerIconDataList)
        }
        mViewCommands.b(command)
    }

    override fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener) {
        // The command holds the listener instance, so the listener stays referenced for as long as
        // the command is kept.
        val command = SetOnMarkerClickListenerCommand(listener)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setOnMarkerClickListener(listener)
        }
        mViewCommands.b(command)
    }

    override fun changeZoomLevel(zoomLevel: Float) {
        val command = ChangeZoomLevelCommand(zoomLevel)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.changeZoomLevel(zoomLevel)
        }
        mViewCommands.b(command)
    }

    override fun moveCamera(cameraUpdate: CameraUpdate) {
        val command = MoveCameraCommand(cameraUpdate)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.moveCamera(cameraUpdate)
        }
        mViewCommands.b(command)
    }

    override fun moveCamera(position: LatLng, animate: Boolean, zoomLevel: Float?) {
        // This overload uses its own command class, so it is not confused with
        // moveCamera(CameraUpdate).
        val command = MoveCamera1Command(position, animate, zoomLevel)
        // zoomLevel may be null, and the command stores it unchanged.
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.moveCamera(position, animate, zoomLevel)
        }
        mViewCommands.b(command)
    }

    override fun requestLocationPermission() {
        val command = RequestLocationPermissionCommand()
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.requestLocationPermission()
        }
        mViewCommands.b(command)
    }

    override fun onLocationEnabled() {
        val command = OnLocationEnabledCommand()
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.onLocationEnabled()
        }
        mViewCommands.b(command)
    }

    override fun onLocationDisabled(locationState: LocationState, showErrorWithDelay: Boolean) {
        val command = OnLocationDisabledCommand(locationState, showErrorWithDelay)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.onLocationDisabled(locationState, showErrorWithDelay)
        }
        mViewCommands.b(command)
    }

    override fun showMapLoadingError() {
        val command = ShowMapLoadingErrorCommand()
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showMapLoadingError()
        }
        mViewCommands.b(command)
    }

    override fun showLocationDialog(locationState: LocationState) {
        val command = ShowLocationDialogCommand(locationState)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showLocationDialog(locationState)
        }
        mViewCommands.b(command)
    }

    override fun showSettingsScreen(mode: MapSettingsMode) {
        val command = ShowSettingsScreenCommand(mode)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showSettingsScreen(mode)
        }
        mViewCommands.b(command)
    }

    override fun toggleControlsVisibility(showControls: Boolean) {
        val command = ToggleControlsVisibilityCommand(showControls)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.toggleControlsVisibility(showControls)
        }
        mViewCommands.b(command)
    }

    override fun onLocationUpdateError(throwable: Throwable) {
        // The throwable is stored in the command, and apply passes the same instance to each view.
        val command = OnLocationUpdateErrorCommand(throwable)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.onLocationUpdateError(throwable)
        }
        mViewCommands.b(command)
    }

    override fun onLocationUpdated(location: Location) {
        val command = OnLocationUpdatedCommand(location)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.onLocationUpdated(location)
        }
        mViewCommands.b(command)
    }

    override fun correctMapActiveZone() {
        val command = CorrectMapActiveZoneCommand()
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.correctMapActiveZone()
        }
        mViewCommands.b(command)
    }

    override fun switchToPlacesScreen(
        placeId: Long,
        source: Events.PlaceScreenSource,
        compilationId: String
    ) {
        // placeId, source and compilationId are all captured together, so apply repeats the exact
        // call.
        val command = SwitchToPlacesScreenCommand(placeId, source, compilationId)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.switchToPlacesScreen(placeId, source, compilationId)
        }
        mViewCommands.b(command)
    }

    /**
     * Each command class passes its method name and a class literal to b_2. Its apply only repeats
     * the matching SearchView call with the stored arguments.
     */
    open inner class SetTitleCommand internal constructor(val title: String) :
        b_2<SearchView>("setTitle", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: SearchView) = view.setTitle(title)
    }

    open inner class SetQueryCommand internal constructor(val text: String, val showClearButton: Boolean) :
        b_2<SearchView>("setQuery", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: SearchView) = view.setQuery(text, showClearButton)
    }

    open inner class ShowContentCommand internal constructor(
        val diff: DataDiffResult<List<DisplayableItem>>,
        val focusOnFirstElement: Boolean
    ) :
        b_2<SearchView>("showContent", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: SearchView) = view.showContent(diff, focusOnFirstElement)
    }

    /**
     * This command uses ViewListUpdater as its class argument, where SetTitleCommand and
     * ShowContentCommand use com.b.a.b.a.a_2. Changing that argument changes which class b_2
     * receives for this command.
     */
    open inner class SwitchToActiveSearchScreenCommand internal constructor(val selectedTagsId: MutableSet<Int>) :
        b_2<SearchView>("switchToActiveSearchScreen", ViewListUpdater::class.java) {
        override fun apply(view: SearchView) = view.switchToActiveSearchScreen(selectedTagsId)
    }

    open inner class ShowErrorCommand internal constructor(val text: String) :
        b_2<SearchView>("showError", ViewListUpdater::class.java) {
        override fun apply(view: SearchView) = view.showError(text)
    }

    open inner class SwitchToTagsScreenCommand internal constructor(val selectedTagIds: MutableSet<Int>) :
        b_2<SearchView>("switchToTagsScreen", ViewListUpdater::class.java) {
        override fun apply(view: SearchView) = view.switchToTagsScreen(selectedTagIds)
    }

    open inner class InitFiltersViewCommand internal constructor(val costRates: List<PriceLevel>) :
        b_2<SearchView>("initFiltersView", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: SearchView) = view.initFiltersView(costRates)
    }

    open inner class UpdateFiltersViewCommand internal constructor(val selectedTagsId: MutableSet<Int>) :
        b_2<SearchView>("updateFiltersView", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: SearchView) = view.updateFiltersView(selectedTagsId)
    }

    open inner class ScrollListToPlaceCommand internal constructor(val place: ShortPlace) :
        b_2<SearchView>("scrollListToPlace", ViewListUpdater::class.java) {
        override fun apply(view: SearchView) = view.scrollListToPlace(place)
    }

    open inner class ShowBottomSheetCommand internal constructor() :
        b_2<SearchView>("showBottomSheet", ViewListUpdater::class.java) {
        override fun apply(view: SearchView) = view.showBottomSheet()
    }

    open inner class HideBottomSheetCommand internal constructor() :
        b_2<SearchView>("hideBottomSheet", ViewListUpdater::class.java) {
        override fun apply(view: SearchView) = view.hideBottomSheet()
    }

    /**
     * Uses d_2 as its class argument, like the location and camera commands further down.
     */
    open inner class ShowToolbarLoaderCommand internal constructor() :
        b_2<SearchView>(
            "showToolbarLoader",
            d_2::class.java
        ) {
        override fun apply(view: SearchView) = view.showToolbarLoader()
    }

    open inner class ShowDataCommand internal constructor(val markerIconDataList: List<MarkerIconData>) :
        b_2<SearchView>("showData", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: SearchView) = view.showData(markerIconDataList)
    }

    open inner class SetOnMarkerClickListenerCommand internal constructor(val listener: GoogleMap.OnMarkerClickListener) :
        b_2<SearchView>("setOnMarkerClickListener", d_2::class.java) {
        override fun apply(view: SearchView) {
            view.setOnMarkerClickListener(listener)
        }
    }

    open inner class ChangeZoomLevelCommand internal constructor(val zoomLevel: Float) :
        b_2<SearchView>("changeZoomLevel", ViewListUpdater::class.java) {
        override fun apply(view: SearchView) {
            view.changeZoomLevel(zoomLevel)
        }
    }

    /**
     * Shares the name "moveCamera" with MoveCamera1Command, but passes ViewListUpdater where
     * MoveCamera1Command passes d_2. The name alone does not tell the two overloads apart.
     */
    open inner class MoveCameraCommand internal constructor(val cameraUpdate: CameraUpdate) :
        b_2<SearchView>("moveCamera", ViewListUpdater::class.java) {
        override fun apply(view: SearchView) {
            view.moveCamera(cameraUpdate)
        }
    }

    /**
     * The 1 in the name separates this class from MoveCameraCommand, because both wrap a
     * SearchView method named moveCamera.
     */
    open inner class MoveCamera1Command internal constructor(
        val position: LatLng,
        val animate: Boolean,
        val zoomLevel: Float?
    ) : b_2<SearchView>("moveCamera", d_2::class.java) {
        override fun apply(view: SearchView) {
            view.moveCamera(position, animate, zoomLevel)
        }
    }

    open inner class RequestLocationPermissionCommand internal constructor() :
        b_2<SearchView>("requestLocationPermission", ViewListUpdater::class.java) {
        override fun apply(view: SearchView) {
            view.requestLocationPermission()
        }
    }

    open inner class OnLocationEnabledCommand internal constructor() : b_2<SearchView>(
        "onLocationEnabled",
        d_2::class.java
    ) {
        override fun apply(view: SearchView) {
            view.onLocationEnabled()
        }
    }

    /**
     * Both arguments are kept, so apply repeats the call with the same delay flag.
     */
    open inner class OnLocationDisabledCommand internal constructor(
        val locationState: LocationState,
        val showErrorWithDelay: Boolean
    ) :
        b_2<SearchView>("onLocationDisabled", d_2::class.java) {
        override fun apply(view: SearchView) = view.onLocationDisabled(
            locationState, showErrorWithDelay
        )
    }

    open inner class ShowMapLoadingErrorCommand internal constructor() :
        b_2<SearchView>("showMapLoadingError", d_2::class.java) {
        override fun apply(view: SearchView) = view.showMapLoadingError()
    }

    open inner class ShowLocationDialogCommand internal constructor(val locationState: LocationState) :
        b_2<SearchView>("showLocationDialog", d_2::class.java) {
        override fun apply(view: SearchView) = view.showLocationDialog(locationState)
    }

    open inner class ShowSettingsScreenCommand internal constructor(val mode: MapSettingsMode) :
        b_2<SearchView>("showSettingsScreen", d_2::class.java) {
        override fun apply(view: SearchView) = view.showSettingsScreen(mode)
    }

    /**
     * Uses com.b.a.b.a.a_2, the same class argument as SetTitleCommand and ShowDataCommand.
     */
    open inner class ToggleControlsVisibilityCommand internal constructor(val showControls: Boolean) :
        b_2<SearchView>("toggleControlsVisibility", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: SearchView) {
            view.toggleControlsVisibility(showControls)
        }
    }

    open inner class OnLocationUpdateErrorCommand internal constructor(val throwable: Throwable) :
        b_2<SearchView>("onLocationUpdateError", d_2::class.java) {
        override fun apply(view: SearchView) {
            view.onLocationUpdateError(throwable)
        }
    }

    open inner class OnLocationUpdatedCommand internal constructor(val location: Location) :
        b_2<SearchView>("onLocationUpdated", d_2::class.java) {
        override fun apply(view: SearchView) {
            view.onLocationUpdated(location)
        }
    }

    open inner class CorrectMapActiveZoneCommand internal constructor() :
        b_2<SearchView>("correctMapActiveZone", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: SearchView) {
            view.correctMapActiveZone()
        }
    }

    /**
     * Uses the same class argument as ShowErrorCommand and the screen-switch commands.
     */
    open inner class SwitchToPlacesScreenCommand internal constructor(
        val placeId: Long,
        val source: Events.PlaceScreenSource,
        val compilationId: String
    ) :
        b_2<SearchView>("switchToPlacesScreen", ViewListUpdater::class.java) {
        override fun apply(view: SearchView) = view.switchToPlacesScreen(
            placeId, source, compilationId
        )
    }
}
