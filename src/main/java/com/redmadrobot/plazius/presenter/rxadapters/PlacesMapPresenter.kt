/*
 * Presents the places map screen by joining the location stream, the places load state stream and
 * one-off events from PlacesLoadUseCase into calls on PlacesMapView. The newest location is stored
 * in lastLocation and passed to the use case as a lambda, so most calls read it only when the use
 * case invokes that lambda. reloadPlaces and forceReloadPlaces instead capture it at call time.
 * Popup events that arrive while the screen is paused are queued, then replayed when
 * setPaused(false) is called. Map render timing starts on first attach and is then completed,
 * cancelled or failed by the state stream.
 */
package com.redmadrobot.plazius.presenter.rxadapters

import android.Manifest
import android.location.Location
import com.google.android.gms.maps.model.LatLngBounds
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.location2.LocationProvider
import com.redmadrobot.plazius.location2.PlacesLoadUseCase
import com.redmadrobot.plazius.location2.PlacesMapCameraUseCase
import com.redmadrobot.plazius.profile.presenter.ProfilePresenter
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.places.CameraState
import com.redmadrobot.evnovel.model.app.places.PlacesLoadState
import com.redmadrobot.plazius.model.app.toCheckInPlaceInfo
import com.redmadrobot.evnovel.model.ui_data.coach.MapCoachType
import com.redmadrobot.evnovel.model.ui_data.places.EvnovelCluster
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.view.map.PlacesMapView
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.location.LocationRequest2
import com.redmadrobot.evnovel.ui.dialog.prompt.LocationDialog
import com.redmadrobot.plazius.ui.map.PlacesMapWaitingState
import javax.inject.Inject
import timber.log.Timber

/**
 * Implementing LocationRequest2 is what lets updateLocationTracking register this presenter with
 * locationTracker, and lets onDestroy remove it.
 */
class PlacesMapPresenter : BasePresenter<PlacesMapView>(), LocationRequest2 {
    @Inject
    lateinit var placesLoadUseCase: PlacesLoadUseCase

    @Inject
    lateinit var placesLocationUseCase: LocationProvider

    @Inject
    lateinit var placesMapCameraUseCase: PlacesMapCameraUseCase

    @Inject
    lateinit var profileInfoUseCase: ProfilePresenter

    @Inject
    lateinit var locationTracker: com.redmadrobot.plazius.location.LocationProvider

    @Inject
    lateinit var permissionsManager: LocationPermissions

    @Inject
    lateinit var authHolder: UserSession

    @Inject
    lateinit var locationSettings: FeatureToggles

    @Inject
    lateinit var eventDurationTracker: EventDurationTracker

    /**
     * Stays null until observeLocation first emits, so moveToLastLocation does nothing until then
     * and the lambdas hand null to the use case.
     */
    private var lastLocation: Location? = null
    private var coachAnalyticsSent = false
    /**
     * Starts true, so queued-style actions run at once until setPaused(true) is called.
     */
    private var active = true
    /**
     * Filled only by runOrQueue while paused, and drained by runPendingActions.
     */
    private val pendingActions = mutableListOf<() -> Unit>()

    init {
        // Injection has to come before resetUseCase, because reading an unset lateinit property
        // throws UninitializedPropertyAccessException.
        ComponentRegistry.instance.componentManager.getMapInfoBuilderComponent().inject(this)
        placesLoadUseCase.resetUseCase()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Timing starts before the subscriptions, so that states emitted once loading begins can
        // complete or fail this event.
        eventDurationTracker.startEvent(DurationEvent.MapRenderEvent())
        subscribeToLocation()
        subscribeToEvents()
        subscribeToPlacesState()
        // The lambda reads lastLocation lazily, so the use case gets whatever the location
        // subscription has stored by the time it asks.
        placesLoadUseCase.initialize(forceUserLocationUpdate = true) { lastLocation }
        updateLocationTracking()
        trackScreenOpened()
        profileInfoUseCase.logout()
    }

    fun setPaused(paused: Boolean) {
        // Pausing only stops further actions from running, while resuming also re-sends the
        // screen-open event and replays the queued popups.
        active = !paused
        if (active) {
            trackScreenOpened()
            runPendingActions()
        }
    }

    override fun onDestroy() {
        placesMapCameraUseCase.resetCameraState()
        placesLocationUseCase.stopUpdates()
        placesLoadUseCase.disposeUseCase()
        locationTracker.removeListener(this)
        super.onDestroy()
    }

    /**
     * Returns null without touching the view when no location has been received yet.
     */
    fun moveToLastLocation() = lastLocation?.let { location ->
        viewState.updateUserLocation(location)
    }

    fun reloadPlaces() {
        // Uses the location known at the moment of the call
        val location = lastLocation
        placesLoadUseCase.initialize(forceUserLocationUpdate = false) { location }
    }

    fun onSearchTapped() {
        with(placesLoadUseCase) {
            trackEvent(Events.placesMapSearchTap(permissionsManager.hasAllLocationPermissions()))
            viewState.resetMap()
        }
    }

    fun forceReloadPlaces() {
        val location = lastLocation
        // Takes the same call-time snapshot as reloadPlaces, but asks the use case to force a user
        // location update.
        placesLoadUseCase.initialize(forceUserLocationUpdate = true) { location }
    }

    fun onPinTapped(placeItem: OrganizationMapInfo) {
        with(placesLoadUseCase) {
            trackEvent(Events.placesMapScreenTapToPin(placeItem.name, placeItem.id))
            showActivePin(placeItem, false)
        }
    }

    fun onClusterTapped(placesCluster: EvnovelCluster) {
        placesLoadUseCase.showCluster(placesCluster)
    }

    fun onLocationRefreshFailed() {
        with(placesLoadUseCase) {
            trackEvent(Events.PLACES_MAP_LOCATION_REFRESH_SERVER_ERROR)
            placesLoadUseCase.initialize(forceUserLocationUpdate = false) { lastLocation }
        }
    }

    fun cancelLoading() = placesLoadUseCase.closeCarouselIfNeeded()

    fun isLoading() = placesLoadUseCase.shouldShowCarousel()

    fun onCameraChanged(latLngBounds: LatLngBounds, zoom: Float) {
        placesMapCameraUseCase.updateCameraState(CameraState(latLngBounds, zoom))
    }

    fun trackScreenOpened() {
        // The open event is sent only for a session with a user id, so a null id sends nothing.
        authHolder.getUserId()?.let {
            placesLoadUseCase.trackEvent(Events.placesMapScreenOpenEvent(hasCoarseLocationPermission(), it))
        }
    }

    private fun runPendingActions() {
        // Actions run in the order they were queued, and the queue is cleared afterwards so each
        // one runs only once.
        pendingActions.forEach { it() }
        pendingActions.clear()
    }

    // Runs the action right away while the screen is active, otherwise keeps it until it becomes active again
    private fun runOrQueue(action: () -> Unit) {
        // For example, if a popup arrives after setPaused(true), it is stored here and shown on
        // the next setPaused(false).
        if (active) {
            action()
        } else {
            pendingActions.add(action)
        }
    }

    fun hasCoarseLocationPermission(): Boolean {
        return permissionsManager.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    fun onPlaceSelected(place: OrganizationMapInfo) {
        placesLoadUseCase.showPlaceLocation(place)
    }

    fun onSearchQueryChanged(query: String?) {
        placesLoadUseCase.openCarousel(query)
    }

    fun showCoach(show: Boolean, mapCoachType: MapCoachType) {
        placesLoadUseCase.showGeoCoach(show, mapCoachType) { lastLocation }
    }

    fun loadPlacesForLocation() {
        placesLoadUseCase.showErrorCoachIfNeed { lastLocation }
    }

    fun loadPlaces(force: Boolean, silent: Boolean = false) {
        placesLoadUseCase.hideCoaches(force, silent) { lastLocation }
    }

    private fun subscribeToLocation() {
        safeSubscribe {
            // An error is logged and ends this subscription, and lastLocation keeps its last
            // stored value.
            placesLocationUseCase.locationUseCase.observeLocation()
                .subscribe({ location ->
                    this.lastLocation = location
                }, Timber.tag(TAG)::e)
        }
    }

    private fun subscribeToPlacesState() {
        safeSubscribe {
            placesLoadUseCase.observeState()
                .doOnNext { state ->
                    if (state.serverPlaces.error != null) {
                        // This runs for every emitted state that carries an error, so repeated
                        // states with an error each send the event again.
                        placesLoadUseCase.trackEvent(Events.PLACES_MAP_LOCATION_SERVER_ERROR)
                    }

                    trackLocationPermission(state)
                }
                .map { state ->
                    val error = state.mapCoachType == MapCoachType.ERROR && !state.serverPlaces.isProcessing
                    val coachAppLocation =
                        state.mapCoachType == MapCoachType.APP_LOCATION && !state.serverPlaces.isProcessing
                    val coachDeviceLocation =
                        state.mapCoachType == MapCoachType.DEVICE_LOCATION && !state.serverPlaces.isProcessing
                    // The fixed message is used only to build a fallback throwable when the state
                    // itself has no error.
                    val errorMessage = if (error) "Неизвестная ошибка" else null
                    if (errorMessage != null) {
                        // For example, an ERROR coach with serverPlaces.error null fails both
                        // render events with UnknownError built from that message.
                        val throwable = state.serverPlaces.error ?: UnknownError(errorMessage)
                        eventDurationTracker.failMapRenderEvent(throwable)
                        eventDurationTracker.failSmsToMapRenderEvent(throwable)
                    }
                    PlacesMapWaitingState(
                        showProgress = state.serverPlaces.isProcessing,
                        showErrorCoach = error,
                        showMapAppGeoCoach = coachAppLocation,
                        showMapDeviceGeoCoach = coachDeviceLocation,
                        mapPlacesData = state.mapPlacesData
                    )
                }
                .applyIoToMain()
                .subscribe({ state ->
                    viewState.showPlaceDetails(state)
                    // Rendering counts as finished once loading stops and there is either a place
                    // to show or a geo coach. For example, with no progress, no places and the
                    // app-location coach shown, the SMS-to-map event completes but the map render
                    // event is cancelled.
                    if (!state.showProgress
                        && (state.mapPlacesData.allPlaces.isNotEmpty()
                                || state.showMapAppGeoCoach
                                || state.showMapDeviceGeoCoach)
                    ) {
                        eventDurationTracker.completeSmsToMapRenderEvent()
                        if (!state.showMapAppGeoCoach && !state.showMapDeviceGeoCoach) {
                            eventDurationTracker.completeMapRenderEvent()
                        } else {
                            eventDurationTracker.cancelMapRenderEvent()
                        }
                    }
                }, { error ->
                    eventDurationTracker.failMapRenderEvent(error)
                    eventDurationTracker.failSmsToMapRenderEvent(error)
                    Timber.tag(TAG).e(error)
                })
        }
    }

    private fun subscribeToEvents() {
        safeSubscribe {
            placesLoadUseCase.observeEvents()
                .applyIoToMain()
                .subscribe({ event ->
                    Timber.tag(TAG).d("event $event")
                    when (event) {
                        is PlacesLoadUseCase.Event.UpdateCarousel -> {
                            viewState.showCarousel(event.state)
                        }
                        is PlacesLoadUseCase.Event.ShowPopup -> {
                            // The places are converted before queueing, so a deferred action holds
                            // the converted list.
                            val places = event.filteredData.map { it.toCheckInPlaceInfo() }
                            // Only popups go through runOrQueue, while every other event below
                            // changes the view at once, even when paused.
                            runOrQueue { viewState.showCheckIns(places) }
                        }
                        is PlacesLoadUseCase.Event.ZoomToLocation -> {
                            viewState.setZoom(event.zoomType)
                        }
                        is PlacesLoadUseCase.Event.SelectActivePin -> {
                            viewState.showPlace(event.item)
                        }
                        is PlacesLoadUseCase.Event.CloseCarouselEvent -> {
                            viewState.showSettingsItem(LocationDialog.DialogMode.CONTINUE)
                        }
                    }
                }, Timber.tag(TAG)::e)
        }
    }

    private fun updateLocationTracking() {
        val hasAllPermissions = permissionsManager.hasAllLocationPermissions()
        // The tracking flag is always emitted, but the listener is added only when every location
        // permission is granted. For example, coarse-only permission emits false and registers
        // nothing.
        placesLocationUseCase.locationUseCase.emitTracking(hasAllPermissions)
        if (hasAllPermissions) {
            locationTracker.addListener(this)
        }
    }

    private fun trackLocationPermission(state: PlacesLoadState) {
        // This is sent at most once per presenter, and UNKNOWN states are skipped until a coach
        // type has been decided.
        if (!coachAnalyticsSent && state.mapCoachType != MapCoachType.UNKNOWN) {
            coachAnalyticsSent = true
            val event = when {
                // A null coach type reports location as allowed, and any other non-UNKNOWN type
                // reports it as not allowed.
                state.mapCoachType != null -> Events.PLACES_MAP_LOCATION_NOT_ALLOW
                else -> Events.PLACES_MAP_LOCATION_ALLOWED
            }
            placesLoadUseCase.trackEvent(event)
        }
    }

    companion object {
        /**
         * Tag used for every Timber log in this presenter.
         */
        private const val TAG = "PlacesMapPresenter"
    }
}
