/*
 * Drives a Google map of places for a map fragment. setupMap builds a cluster manager with its
 * renderer and the map's click and camera-idle listeners, showPlaces feeds items into that
 * manager, and the zoom and fit methods animate the camera. setupBottomPanel creates the bottom
 * panel, and showCarouselState moves the camera and fills that panel for each carousel state.
 * selectionState and selectedId are shared by the carousel code, the collapse listener and
 * clearSelection, so a repeated request for the same id moves the camera but does not rebuild the
 * carousel. setupMap must run before the camera methods that read map, and setupBottomPanel before
 * states that touch the panel or a radius zoom.
 */
package com.redmadrobot.evnovel.ui.fragment.places.map

import android.annotation.SuppressLint
import android.location.Location
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.MvpDelegate
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.jakewharton.rxbinding2.view.clicks
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.extensions.dp
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.extensions.hasSingleItem
import com.redmadrobot.plazius.extensions.nonNullContext
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.icons.IconStore
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.places.CarouselState
import com.redmadrobot.evnovel.model.app.places.PlacesZoomType
import com.redmadrobot.evnovel.model.app.toCoordinates
import com.redmadrobot.evnovel.model.app.toLatLong
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem
import com.redmadrobot.evnovel.model.ui_data.places.EvnovelCluster
import com.redmadrobot.plazius.ui.map.SelectionState
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.ui.fragment.map.MapFragment
import com.redmadrobot.plazius.ui.view.places.overview.PlacesBottomPanel
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max

/**
 * Collaborators come in through the constructor, while the three injected fields are filled in the
 * init block, so they are set before any method runs.
 */
class PlacesMapDelegate(
    private val mapFragment: MapFragment,
    private val mvpDelegate: MvpDelegate<*>
) {

    @Inject lateinit var resourceManager: ResourceProvider
    @Inject lateinit var iconStore: IconStore
    @Inject lateinit var crashReporter: CrashReporter

    /**
     * Assigned in setupMap; reading it earlier throws because the lateinit property is still
     * uninitialized.
     */
    private lateinit var map: GoogleMap
    private lateinit var bottomPanelView: PlacesBottomPanel
    private lateinit var mapContainer: ViewGroup

    /**
     * PENDING while showCarouselState is moving the camera to a new target; clearSelection and the
     * collapse listener leave selectedId and the renderer's selection alone in that state.
     */
    private var selectionState = SelectionState.IDLE
    /**
     * Compared with the incoming cluster or place id in showCarouselState; a match skips
     * rebuilding the carousel. A map tap and clearSelection reset it.
     */
    private var selectedId = ""

    private var markerRenderer: PlacesClusterRenderer? = null
    private var clusterManager: ClusterManager<MapPlacesItem>? = null
    /**
     * Camera move requested by zoomTo while the map view had no size; setupMap runs it once and
     * then drops it.
     */
    private var pendingZoomAction: (() -> Unit)? = null

    init {
        ComponentRegistry.instance.componentManager.getMapInfoBuilderComponent().inject(this)
    }

    fun setupMap(
            map: GoogleMap,
            onMarkerClicked: (OrganizationMapInfo) -> Unit,
            onClusterSelected: (EvnovelCluster) -> Unit,
            onMapClicked: () -> Unit,
            selectCluster: Boolean
    ) {
        this.map = map

        // Runs after map is assigned, because the deferred move animates this map's camera.
        pendingZoomAction?.invoke()
        pendingZoomAction = null

        val context = mapFragment.nonNullContext()
        // A new manager on each call; it becomes visible to other methods only at the end, after
        // its renderer and listeners are attached.
        val clusterManager = ClusterManager<MapPlacesItem>(context, map)

        // Every tap first notifies the presenter. Below zoom 16 the cluster is either zoomed into
        // or, if its items sit at one point, passed to onClusterSelected; at zoom 16 or more it is
        // passed on only when selectCluster is true.
        val onClusterClicked: (Cluster<MapPlacesItem>) -> Unit = { cluster ->
            mapFragment.localMapPresenter.onClusterClick()

            val clusterData = EvnovelCluster(
                    coordinates = cluster.position.toCoordinates(),
                    items = cluster.items.map { it.place },
                    size = cluster.size
            )

            if (map.cameraPosition.zoom < 16f) {

                // The bounds span the position of every item in the cluster.
                val boundsBuilder = LatLngBounds.Builder().apply {
                    for (marker in cluster.items) include(marker.position)
                }

                val bounds = boundsBuilder.build()

                // Zoom into the cluster only while its items are not all at practically the same point
                val maxWorldDiff = max(
                        abs(bounds.southwest.latitude - bounds.northeast.latitude),
                        abs(bounds.southwest.longitude - bounds.northeast.longitude)
                )
                // For example, items spread by 0.00005 degrees in both axes give a largest
                // difference of 0.00005, under the 0.0001 limit, so the cluster is selected
                // instead of zoomed.
                if (maxWorldDiff > 0.0001) {
                    // Padding is 20 percent of the width of the view from createMapView, with
                    // integer division: a width of 1080 pixels gives 216 pixels between the bounds
                    // and each edge.
                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, mapFragment.createMapView().width * 20 / 100))
                } else {
                    onClusterSelected(clusterData)
                }
            } else {
                if (selectCluster) onClusterSelected(clusterData)
            }
        }

        // The renderer receives onMarkerClicked and onClusterClicked; no item or cluster click
        // handler is set on clusterManager here.
        val renderer = PlacesClusterRenderer(
                context,
                map,
                clusterManager,
                resourceManager,
                iconStore,
                crashReporter,
                onMarkerClicked,
                onClusterClicked
        )

        clusterManager.setRenderer(renderer)

        // A tap on the map reports to the caller, clears the renderer's selection and resets
        // selectedId, whatever selectionState is.
        map.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng) {
                onMapClicked()
                renderer.clearSelection()
                selectedId = ""
            }
        })

        // ClusterManager implements the marker click listener, so taps on markers go through it.
        map.setOnMarkerClickListener(clusterManager)

        // Re-clusters each time the camera stops, so clusters split or merge for the new zoom
        // level.
        map.setOnCameraIdleListener(object : GoogleMap.OnCameraIdleListener {
            override fun onCameraIdle() {
                if (map.cameraPosition.target != null) {
                    // The field is read when the camera goes idle, so the listener uses whichever
                    // manager setupMap stored last.
                    this@PlacesMapDelegate.clusterManager?.cluster()
                }
            }
        })

        // Stored only now, so showPlaces and the idle listener never see a manager without its
        // renderer.
        this.clusterManager = clusterManager
        this.markerRenderer = renderer
    }

    /**
     * Chooses the camera move by zoom type: user-and-place bounds, one place's bounds with a
     * finish callback, or zoom 12 on a location. Any other type does nothing.
     */
    fun zoomTo(zoomType: PlacesZoomType) {
        if (zoomType is PlacesZoomType.BoundsUserAndPlace) {
            val view = mapFragment.createMapView()
            val action = {
                moveCameraToPlace(
                        placeLocation = zoomType.nearbyPlaceCoordinates.toLatLong(),
                        userLocation = zoomType.userLocation.toLatLong(),
                        radius = zoomType.withShift
                )
            }
            // While the map view has no measured size, the move waits for setupMap; only the
            // latest deferred move is kept.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                action()
            } else {
                pendingZoomAction = action
            }
        } else if (zoomType is PlacesZoomType.BoundsPlace) {
            // The bounds hold a single point and are padded by 80 dp converted to pixels;
            // ZoomFinishedListener then runs the type's onItemZoomingFinished.
            val update = CameraUpdateFactory.newLatLngBounds(
                    LatLngBounds.builder()
                            .include(zoomType.location.toLatLong())
                            .build(),
                    80.dpToPx()
            )
            map.animateCamera(update, ZoomFinishedListener(zoomType))
        } else if (zoomType is PlacesZoomType.LocationWithDefaultZoom) {
            val update = CameraUpdateFactory.newLatLngZoom(zoomType.location.toLatLong(), 12f)
            map.animateCamera(update)
        }
    }

    fun setupBottomPanel(
            mapContainer: ViewGroup,
            bottomPanelConfig: PlacesBottomPanelConfig
    ) {
        this.mapContainer = mapContainer
        bottomPanelView = PlacesBottomPanel(mapContainer, mvpDelegate).apply {
            // Debounce delivers a tap only after 500 ms without another, so a burst of taps yields
            // one call. post runs the listener on the button's UI thread, since debounce emits on
            // a timer thread.
            searchButton
                    .clicks()
                    .debounce(500L, TimeUnit.MILLISECONDS)
                    .subscribe {
                        searchButton.post { bottomPanelConfig.onSearchButtonClickListener?.invoke() }
                    }
            locationButton.setOnClickListener { bottomPanelConfig.onLocationButtonClickListener?.invoke() }
            setOnCardSelected(bottomPanelConfig.onCarouselPlaceSelected)
            // On collapse the selection is cleared unless a carousel change is pending; when
            // nothing is pending, the state also returns to IDLE.
            setOnCollapsed {
                clearSelection()

                if (selectionState != SelectionState.PENDING) {
                    selectionState = SelectionState.IDLE
                    clearSelection()
                }
            }
        }
    }

    /**
     * Replaces all items and re-clusters at once; before setupMap there is no manager and the data
     * is dropped.
     */
    fun showPlaces(mapPlacesLocationData: MapPlacesData) {
        clusterManager?.let {
            Timber.tag("BasePlacesMapDelegate").d("showData with ${mapPlacesLocationData.visiblePlaces.size}")
            it.clearItems()
            it.addItems(mapPlacesLocationData.visiblePlaces)
            it.cluster()
        }
    }

    /**
     * A single location gets a fixed zoom of 12; otherwise every location goes into one bounds box
     * padded by 40 dp.
     */
    fun fitLocations(locations: List<Location>) {
        if (locations.hasSingleItem()) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(locations[0].toLatLong(), 12f))
        } else {
            val boundsBuilder = LatLngBounds.Builder()
            for (location in locations) boundsBuilder.include(location.toLatLong())
            val bounds = boundsBuilder.build()
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 40.dpToPx()))
        }
    }

    /**
     * Each branch moves the camera first. Then, unless the target id equals selectedId, it records
     * the id, sets SELECTED and expands the panel. On a repeated id the method returns early and
     * selectionState stays PENDING.
     */
    fun showCarouselState(state: CarouselState) {
        when {
            state is CarouselState.Cluster -> {
                // Cleared before the state becomes PENDING, because clearSelection does nothing
                // while PENDING.
                clearSelection()
                selectionState = SelectionState.PENDING
                // Below zoom 16 the camera zooms to 16 on the cluster; otherwise it only
                // recenters, so at zoom 18 it stays at 18.
                val update = if (map.cameraPosition.zoom < 16f) {
                    CameraUpdateFactory.newLatLngZoom(state.cluster.coordinates.toLatLong(), 16f)
                } else {
                    val latLng = state.cluster.coordinates.toLatLong()
                    CameraUpdateFactory.newLatLngZoom(latLng, map.cameraPosition.zoom)
                }
                map.animateCamera(update)
                val selectedId = this@PlacesMapDelegate.selectedId
                if (selectedId == state.cluster.id) return
                this@PlacesMapDelegate.selectedId = state.cluster.id
                selectionState = SelectionState.SELECTED
                // Every item of the cluster is shown, with no card preselected.
                bottomPanelView.showCarousel(
                        allPlaces = state.cluster.items.toList(),
                        selectedPlace = null,
                        titleActive = state.showTitle,
                        animateToSearchButton = state.showLocationButton,
                        animateToLocationButton = state.showSearchButton
                )
            }

            state is CarouselState.Item -> {
                selectionState = SelectionState.PENDING
                val itemState = state
                val coordinates = state.item.coordinates
                val update = CameraUpdateFactory.newLatLngZoom(LatLng(coordinates.lat, coordinates.lon), 16f)

                // onItemZoomingFinished fires only when the animation completes, not when it is
                // cancelled, and the animation starts even when the id repeats.
                map.animateCamera(update, object : GoogleMap.CancelableCallback {
                    override fun onCancel() {}

                    override fun onFinish() {
                        itemState.onItemZoomingFinished?.invoke()
                    }
                })

                if (selectedId == state.item.id) return

                selectedId = state.item.id
                selectionState = SelectionState.SELECTED
                // A single card, shown without the scroll animation.
                bottomPanelView.showCarousel(
                        allPlaces = listOf(state.item),
                        selectedPlace = null,
                        titleActive = state.showTitle,
                        animateToSearchButton = state.showLocationButton,
                        animateToLocationButton = state.showSearchButton,
                        animateScroll = false
                )
            }

            state is CarouselState.Items -> {
                selectionState = SelectionState.PENDING
                val selectedPlace = state.selectedPlace

                // Without a selected place the camera stays put and the carousel is always
                // rebuilt, since no id is compared.
                if (selectedPlace != null) {
                    val coordinates = selectedPlace.coordinates
                    val update = CameraUpdateFactory.newLatLngZoom(LatLng(coordinates.lat, coordinates.lon), 16f)
                    map.animateCamera(update)

                    val selectedId = this@PlacesMapDelegate.selectedId
                    if (selectedId == selectedPlace.id) return

                    this@PlacesMapDelegate.selectedId = selectedPlace.id
                }

                selectionState = SelectionState.SELECTED
                bottomPanelView.showCarousel(
                        allPlaces = state.allPlaces,
                        selectedPlace = state.selectedPlace,
                        titleActive = state.showTitle,
                        animateToSearchButton = state.showLocationButton,
                        animateToLocationButton = state.showSearchButton
                )
            }

            state is CarouselState.Empty -> {
                // Only the two buttons are toggled; selectionState, selectedId and the panel's
                // cards are left as they are.
                bottomPanelView.searchButton.toggleGone(state.showSearchButton)
                bottomPanelView.locationButton.toggleGone(state.showLocationButton)
            }

            state is CarouselState.Close -> bottomPanelView.collapse()
        }
    }

    /**
     * Passes the item and flag to the renderer; before setupMap there is none and the call does
     * nothing.
     */
    fun showSettingsItem(mapPlacesItem: MapPlacesItem, selected: Boolean) {
        markerRenderer?.showSelection(mapPlacesItem, selected)
    }

    fun moveToLocation(location: Location) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(location.toLatLong(), 15f))
    }

    /**
     * Skipped while PENDING, so selectedId and the renderer's selection survive while a carousel
     * change is in progress.
     */
    private fun clearSelection() {
        if (selectionState != SelectionState.PENDING) {
            selectedId = ""
            markerRenderer?.clearSelection()
        }
    }

    private fun moveCameraToPlace(
            placeLocation: LatLng,
            userLocation: LatLng,
            radius: Boolean
    ) {
        // With radius set, the bounds come from the user's distance to the place; otherwise the
        // place is shown at zoom 12.
        val cameraUpdate = if (radius) {
            buildRadiusCameraUpdate(
                    placeLocation = placeLocation,
                    userLocation = userLocation
            )
        } else {
            CameraUpdateFactory.newLatLngZoom(placeLocation, 12f)
        }

        // After the move finishes, the my-location layer is switched on if it is off; a cancelled
        // move leaves it unchanged.
        map.animateCamera(cameraUpdate, object : GoogleMap.CancelableCallback {
            @SuppressLint("MissingPermission")
            override fun onFinish() {
                if (!map.isMyLocationEnabled) {
                    map.isMyLocationEnabled = true
                }
                return
            }

            override fun onCancel() {}
        })
    }

    private fun buildRadiusCameraUpdate(placeLocation: LatLng, userLocation: LatLng): CameraUpdate {
        // heading holds the distance in meters from place to user. The four offsets at that
        // distance around the place give a box centered on the place with the user inside it; a
        // user 2 km away yields bounds reaching 2 km in each direction.
        val heading = SphericalUtil.computeDistanceBetween(placeLocation, userLocation)
        val premise = LatLngBounds.Builder()
                .include(SphericalUtil.computeOffset(placeLocation, heading, 0.0)) // north
                .include(SphericalUtil.computeOffset(placeLocation, heading, 90.0)) // east
                .include(SphericalUtil.computeOffset(placeLocation, heading, 180.0)) // south
                .include(SphericalUtil.computeOffset(placeLocation, heading, 270.0)) // west
                .build()
        // Sizes the update from mapContainer's current width and height, so setupBottomPanel must
        // have run; padding is 80 dp.
        return CameraUpdateFactory.newLatLngBounds(premise, mapContainer.width, mapContainer.height, 80.dp())
    }

    /**
     * onFinish casts type to BoundsPlace, and zoomTo constructs this listener only with a
     * BoundsPlace.
     */
    class ZoomFinishedListener(private val type: PlacesZoomType) : GoogleMap.CancelableCallback {
        override fun onCancel() = Unit

        override fun onFinish() {
            val action = (type as PlacesZoomType.BoundsPlace).onItemZoomingFinished
            action?.invoke()
        }
    }

    companion object
}

/**
 * The bottom panel under the names this delegate uses: its buttons, its listeners and
 * showCarousel, which expands the panel with the given cards (animateScroll is the icon strip).
 */
private val PlacesBottomPanel.searchButton: View
    get() = getSearchButton()

private val PlacesBottomPanel.locationButton: View
    get() = getLocationButton()

/**
 * Stores the listener on the panel; null is accepted.
 */
private fun PlacesBottomPanel.setOnCardSelected(listener: ((OrganizationMapInfo) -> Unit)?) {
    onCardSelected = listener
}

private fun PlacesBottomPanel.setOnCollapsed(listener: () -> Unit) {
    onCollapsed = listener
}

/**
 * Keeps expand's argument order, with animateScroll true unless the caller turns it off.
 */
private fun PlacesBottomPanel.showCarousel(
    allPlaces: List<OrganizationMapInfo>,
    selectedPlace: OrganizationMapInfo?,
    titleActive: Boolean,
    animateToSearchButton: Boolean,
    animateToLocationButton: Boolean,
    animateScroll: Boolean = true
) = expand(allPlaces, selectedPlace, titleActive, animateToSearchButton, animateToLocationButton, animateScroll)
