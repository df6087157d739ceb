/*
 * Runs a map screen. It tracks the user's location state to move the camera, and turns the
 * subclass's sortedPlaces into a capped list of marker descriptions for the view.
 * updateLocationState is the entry point for location: it replaces the location subscriptions,
 * then either follows location fixes or falls back to the city position, with the centerOnUser and
 * firstStart flags limiting the automatic camera jumps. redrawMarkers builds markers off the main
 * thread: the focused place comes first, then big markers in list order, then small markers for
 * places hidden under a big one. A place counts as hidden by searching the quad tree, which
 * addPlacesToQuadTree must fill before a redraw; otherwise nothing is hidden.
 */
package ru.evnovel.guestapp.presentation.presenter.map

import android.location.Location
import android.os.Handler
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.VisibleRegion
import com.google.maps.android.geometry.Bounds
import com.google.maps.android.projection.SphericalMercatorProjection
import com.google.maps.android.quadtree.PointQuadTree
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.exhaustive
import com.redmadrobot.evnovel.extensions.isSingleItem
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.toLatLong
import com.redmadrobot.evnovel.model.ui_data.map.MapSettingsMode
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.math.pow
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.view.map.BaseMapView
import ru.evnovel.guestapp.ui.dialog.location.LocationPermissionsDialog
import ru.evnovel.guestapp.ui.model.MarkerIconData
import ru.evnovel.guestapp.ui.model.MarkerState
import ru.evnovel.guestapp.ui.model.QuadPlace
import ru.evnovel.guestapp.usecase.location.MapLocationUseCase
import ru.evnovel.guestapp.utils.MarkerCache
import ru.evnovel.guestapp.utils.getMarkerOptionsForBitmap
import ru.evnovel.guestapp.utils.placeId
import ru.evnovel.guestapp.utils.toBoundsAndZoom
import timber.log.Timber

abstract class BaseMapPresenter<T : BaseMapView> : BasePresenter<T>() {

    companion object {
        private const val TAG       = "BaseMapPresenter"

        /**
         * Padding passed to CameraUpdateFactory.newLatLngBounds when several points are fitted on
         * screen by moveCameraToPoints.
         */
        const val DEFAULT_BOUNCE_PADDING = 310

        private const val LOCATION_DEFAULT_ZOOM = 12f
        private const val NO_LOCATION_ZOOM = 12f

        /**
         * Upper bound on the size of the list getMarkerDataForPlaces returns, counting selected,
         * big and small markers together.
         */
        private const val MAX_ITEMS_ON_MAP = 50
    }

    /**
     * These must be assigned before the first view attach, because onFirstViewAttach already reads
     * mapUseCase and an unset lateinit throws on access.
     */
    internal lateinit var analytics: AnalyticsTracker
    internal lateinit var mapUseCase: MapLocationUseCase
    internal lateinit var eventDurationTracker: EventDurationTracker
    internal lateinit var crashReporter: CrashReporter
    internal lateinit var markerCache: MarkerCache
    internal lateinit var resourceManager: ResourceProvider

    /**
     * Its order sets marker priority: earlier places get big markers first and hide later
     * neighbours.
     */
    abstract val sortedPlaces: List<ShortPlace>
    abstract fun isFavorite(placeId: Long): Boolean

    var selectedPlace: ShortPlace? = null
        protected set

    /**
     * Replaced, not just disposed, on renew, because a disposed CompositeDisposable immediately
     * disposes anything added to it later.
     */
    private var locationDisposable = CompositeDisposable()

    /**
     * Bounds 0..1 on both axes match the coordinate range of the unit-width projection below, so
     * every projected place fits in the tree.
     */
    private val quadTree = PointQuadTree<QuadPlace>(0.0, 1.0, 0.0, 1.0)

    private val PROJECTION = SphericalMercatorProjection(1.0)

    /**
     * Set to true each time location is found enabled. It is cleared after the first camera move,
     * so later fixes or disabled states don't keep pulling the camera.
     */
    private var centerOnUser    = true
    /**
     * Stays true until the first location fix, which gets the initial zoom; later centering keeps
     * the current zoom.
     */
    private var firstStart      = true

    override fun onFirstViewAttach() {
        updateLocationState(true)
    }

    open fun onMapReady(map: GoogleMap) {
        updateLocationState(true)

        // Returning true consumes the click, so the map's default marker handling does not run on
        // top of onMarkerClicked.
        viewState.setOnMarkerClickListener(GoogleMap.OnMarkerClickListener { marker ->
            val (bounds, zoomLevel) = map.toBoundsAndZoom()
            onMarkerClicked(bounds, zoomLevel, marker)
            true
        })

        viewState.correctMapActiveZone()
    }

    open fun onUserStartCameraMove() {}

    open fun onCameraChanged(visibleRegion: VisibleRegion, zoomLevel: Float) {}

    fun onLocateMeClick() {
        updateLocationState()
    }

    fun onZoomInClick(zoomLevel: Float) {
        viewState.changeZoomLevel(zoomLevel + 1f)
    }

    fun onZoomOutClick(zoomLevel: Float) {
        viewState.changeZoomLevel(zoomLevel - 1f)
    }

    /**
     * Stores the focus and starts an asynchronous redraw. The camera move goes through a Handler
     * on the calling thread's Looper, so this must be called from a thread that has one, and the
     * move runs 300 ms later, whether or not the redraw has finished.
     */
    open fun onPlaceFocused(zoomLevel: Float, place: ShortPlace, cameraUpdate: CameraUpdate?) {
        selectedPlace = place
        redrawMarkers(zoomLevel)

        cameraUpdate?.let {
            Handler().postDelayed({
                viewState.moveCamera(it)
            }, 300)
        }
    }

    abstract fun onPlaceFocusedOnMap(place: ShortPlace)

    open fun onPlaceClicked(place: ShortPlace) {
        viewState.switchToPlacesScreen(place.idAfisha, Events.PlaceScreenSource.OTHER, "")
    }

    /**
     * Clicking a different marker looks up its place and tells the subclass before selectedPlace
     * changes, so onPlaceFocusedOnMap still sees the previous selection. Clicking the selected
     * marker again deselects it and redraws. A marker with no matching place is ignored.
     */
    open fun onMarkerClicked(bounds: LatLngBounds, zoomLevel: Float, marker: Marker) {
        if (marker.placeId() != selectedPlace?.idAfisha) {
            sortedPlaces
                .firstOrNull { it.idAfisha == marker.placeId() }
                ?.let {
                    onPlaceFocusedOnMap(it)
                    selectedPlace = it
                }
        } else {
            selectedPlace = null
            redrawMarkers(zoomLevel)
        }
    }

    /**
     * Drops the focused place; the markers show it unfocused from their next redraw.
     */
    fun clearSelectedPlace() {
        selectedPlace = null
    }

    /**
     * sortedPlaces and selectedPlace are read when the callable runs on the background thread, not
     * when this method is called. A failure shows the error state and is logged and reported
     * instead of being thrown.
     */
    fun redrawMarkers(zoomLevel: Float) {
        safeSubscribe {
            Single.fromCallable { getMarkerDataForPlaces(sortedPlaces, zoomLevel, selectedPlace?.idAfisha) }
                .applyIoToMain()
                .subscribe({
                    viewState.showData(it)
                }, {
                    viewState.showMapLoadingError()
                    Timber.tag(TAG).e(it, "Ошибка отображения заведений на карте")
                    crashReporter.recordException(it)
                })
        }

    }

    override fun onDestroy() {
        dispose()
        super.onDestroy()
    }

    /**
     * Also runs the use case's onDestroy through renewLocationDisposable before the base class
     * disposal.
     */
    override fun dispose() {
        renewLocationDisposable()
        super.dispose()
    }

    /**
     * Clears the location subscriptions but keeps the container, so new ones can still be added.
     */
    override fun clear() {
        locationDisposable.clear()
        super.clear()
    }

    fun onAppLocationPermissionGranted() {
        analytics.trackEvent(Events.PERMISSION_LOCATION_ALLOW)
        updateLocationState()
    }

    fun onAppLocationPermissionDenied(neverAskAgain: Boolean) {
        if (neverAskAgain) {
            mapUseCase.setNeverAskAgainLocationPermission()
        }
        analytics.trackEvent(Events.PERMISSION_LOCATION_NOT_ALLOW)
    }

    fun onLocationDialogConfirmClicked(dialogMode: LocationPermissionsDialog.DialogMode) {
        when (dialogMode) {
            LocationPermissionsDialog.DialogMode.CONTINUE_PERMISSION -> viewState.requestLocationPermission()
            LocationPermissionsDialog.DialogMode.APP_SETTINGS -> viewState.showSettingsScreen(MapSettingsMode.App)
        }
    }

    fun onLocationSettingsDialogConfirmClicked() {
        viewState.showSettingsScreen(MapSettingsMode.Device)
    }

    fun onReturnedFromSettings() {
        updateLocationState()
    }
    fun onLocationDialogCancelClicked(dialogMode: LocationPermissionsDialog.DialogMode) {

    }

    fun onLocationSettingsDialogCancelClicked() {
        // do nothing
    }

    fun onLocationEnableClicked(locationState: LocationState) {
        viewState.showLocationDialog(locationState)
    }

    // push all places in quad tree
    protected fun addPlacesToQuadTree(places: List<ShortPlace>) {
        synchronized(quadTree) {
            quadTree.clear()
            places.forEach { quadTree.add(QuadPlace(it, PROJECTION)) }
        }
    }

    /**
     * Every call drops existing location subscriptions first, so repeated calls (attach, map
     * ready, locate-me, return from settings) never leave two update streams running.
     */
    open fun updateLocationState(userInitiated: Boolean = false) {
        renewLocationDisposable()
        val locationState = mapUseCase.getUserLocationState()
        when (locationState) {
            is LocationState.LocationEnabled -> {
                centerOnUser = true
                checkLocationUpdates()
                viewState.onLocationEnabled()
            }
            is LocationState.PermissionsNotGranted,
            LocationState.DeviceLocationDisabled -> {
                onLocationDisabled(locationState, userInitiated)
            }
        }.exhaustive
    }

    /**
     * Moves to the city position only once, while centerOnUser is still set; a second disabled
     * check leaves the camera where the user put it.
     */
    private fun onLocationDisabled(locationState: LocationState, userInitiated: Boolean) {
        viewState.onLocationDisabled(locationState, userInitiated)
        if (centerOnUser) {
            viewState.moveCamera(mapUseCase.getCityPosition().toLatLong(), false, NO_LOCATION_ZOOM)
            centerOnUser = false
        }
    }

    private fun checkLocationUpdates() {
        val subscribe = mapUseCase.getUserLocationUpdatesFolded()
            .subscribe(::onLocationUpdated, ::onLocationUpdateError)
        addToLocationDisposable(subscribe)
    }

    fun addToLocationDisposable(subscribe: Disposable) {
        locationDisposable.add(subscribe)
    }

    /**
     * On the first fix the camera call gets false and LOCATION_DEFAULT_ZOOM; when centering again
     * after a later re-enable it gets true and no zoom. firstStart is cleared even when no
     * centering happens.
     */
    private fun onLocationUpdated(location: Location) {
        if (centerOnUser) {
            val userPosition = location.toLatLong()
            viewState.moveCamera(
                userPosition,
                !firstStart,
                if (firstStart) LOCATION_DEFAULT_ZOOM else null)
            centerOnUser = false
        }
        firstStart = false
        viewState.onLocationUpdated(location)
    }

    private fun onLocationUpdateError(e: Throwable) {
        viewState.onLocationUpdateError(e)
    }

    /**
     * An empty list is only logged. A single point is moved to directly. Several points are fitted
     * into a LatLngBounds with DEFAULT_BOUNCE_PADDING.
     */
    fun moveCameraToPoints(data: List<Coordinates>) {
        if (data.isEmpty()) {
            Timber.tag(TAG).e(IllegalStateException("Вася, где координаты!?"))
            return
        }
        if (isSingleItem(data)) {
            viewState.moveCamera(data.first().toLatLong())
        } else {
            val boundsBuilder = LatLngBounds.Builder()
            data.forEach {
                boundsBuilder.include(it.toLatLong())
            }
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(),
                                                                   DEFAULT_BOUNCE_PADDING)
            viewState.moveCamera(cameraUpdate)
        }
    }

    /**
     * Works in three steps, sharing processedIds (places already given a marker or hidden under
     * one) and markers (places given a marker). First, the focused place gets the selected marker,
     * if it is in the list. Second, each unprocessed place gets a big marker until the cap is
     * reached. Third, places that were processed but have no marker yet get small markers.
     * Example, with A's footprint covering B and no focus: A becomes big and marks B, B is
     * skipped, C becomes big, then B becomes small, giving [A, C, B].
     */
    fun getMarkerDataForPlaces(places: List<ShortPlace>, zoomLevel: Float, dataFocused: Long?): List<MarkerIconData> {
        val result = ArrayList<MarkerIconData>()
        synchronized(places) {
            val idsToShow = places.map { it.idAfisha }.toSet()
            val processedIds = LinkedHashSet<Long>()
            val markers = LinkedHashSet<Long>()
            if (dataFocused != null) {
                places.firstOrNull { it.idAfisha == dataFocused }?.let { focusedPlace ->
                    if (idsToShow.contains(focusedPlace.idAfisha)) {
                        processedIds.add(focusedPlace.idAfisha)
                        markers.add(focusedPlace.idAfisha)
                        result.add(getMarkerWithBubble(focusedPlace, processedIds, zoomLevel))
                    }
                }
            }
            val iterator = places.iterator()
            while (iterator.hasNext()) {
                val place = iterator.next()
                if (processedIds.contains(place.idAfisha)) {
                    continue
                }
                // The cap can also stop the third step before every hidden place gets its small
                // marker.
                if (result.size >= MAX_ITEMS_ON_MAP) {
                    break
                }
                if (idsToShow.contains(place.idAfisha)) {
                    processedIds.add(place.idAfisha)
                    markers.add(place.idAfisha)
                    result.add(getStandardMarker(place, processedIds, zoomLevel, bigMarker = true))
                }
            }

            val secondIterator = places.iterator()
            while (secondIterator.hasNext()) {
                val place = secondIterator.next()
                if (result.size >= MAX_ITEMS_ON_MAP) {
                    break
                }
                // Skips places that were never processed. Only places hidden under a big or
                // selected marker get small ones.
                if (!processedIds.contains(place.idAfisha)) {
                    continue
                }
                if (!markers.contains(place.idAfisha)) {
                    markers.add(place.idAfisha)
                    result.add(getStandardMarker(place, processedIds, zoomLevel, bigMarker = false))
                }
            }
        }
        return result
    }

    /**
     * Marks every place inside the selected marker's footprint as processed, so they get small
     * markers instead of big ones.
     */
    private fun getMarkerWithBubble(place: ShortPlace, processedIds: MutableSet<Long>, zoomLevel: Float): MarkerIconData {
        val icon = markerCache.getSelectedMarkerIcon(place)
        val markerOptions = getMarkerOptionsForBitmap(selected = true, place = place, bitmap = icon,
                                                      placeMarkerSize = markerCache.markerWithIconSize)

        val point = place.coordinates
            .toLatLong()
            .let { PROJECTION.toPoint(it) }

        // The world is 2^(8+zoom) pixels wide at a given zoom, so dividing by it converts a pixel
        // size into units of the 0..1 projection. The extra 3 makes the half-width a third of the
        // size: for size 96 at zoom 12 the half-width is 96 / (3 × 2^20) ≈ 3.05e-5.
        val markerOffset = markerCache.markerWithIconSize / (3.0 * 2.toDouble().pow(8.0 + zoomLevel))

        val bounds = Bounds(
            point.x - markerOffset,
            point.x + markerOffset,
            point.y - markerOffset,
            point.y + markerOffset)

        synchronized(quadTree) { quadTree.search(bounds) }
            .map { it.place.idAfisha }
            .forEach {
                if (!processedIds.contains(it)) {
                    processedIds.add(it)
                }
            }

        return MarkerIconData(place.idAfisha.toString(),
                              markerOptions,
                              MarkerState.SELECTED)
    }


    /**
     * Only big markers search the quad tree and hide neighbours. Small markers never add to
     * processedIds.
     */
    private fun getStandardMarker(place: ShortPlace, processedIds: MutableSet<Long>, zoomLevel: Float, bigMarker: Boolean): MarkerIconData {
        val icon = markerCache.getMarkerIcon(place, bigMarker)
        val markerOptions = getMarkerOptionsForBitmap(expanded = bigMarker, place = place, bitmap = icon,
                                                      placeMarkerSize = markerCache.markerWithIconSize)

        if (bigMarker) {

            val point = PROJECTION.toPoint(place.coordinates.toLatLong())

            // Same conversion as for the selected marker, but based on the actual icon bitmap
            // width instead of markerCache.markerWithIconSize.
            val markerOffset = icon.width / (3.0 * 2.toDouble().pow(8.0 + zoomLevel))

            val bounds = Bounds(
                point.x - markerOffset,
                point.x + markerOffset,
                point.y - markerOffset,
                point.y + markerOffset)

            synchronized(quadTree) { quadTree.search(bounds) }
                .map { it.place.idAfisha }
                .forEach {
                    if (!processedIds.contains(it)) {
                        processedIds.add(it)
                    }
                }
        }

        return MarkerIconData(place.idAfisha.toString(),
                              markerOptions,
                              if (bigMarker) MarkerState.BIG else MarkerState.SMALL)
    }

    /**
     * The use case's onDestroy is called before the subscriptions are disposed. A fresh container
     * then takes new subscriptions.
     */
    private fun renewLocationDisposable() {
        mapUseCase.onDestroy()
        locationDisposable.dispose()
        locationDisposable = CompositeDisposable()
    }
}
