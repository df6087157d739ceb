/*
 * Shows places on a map inside a fragment: map, lifecycle and screen events go to a presenter, and
 * what the presenter sends back is drawn through a map delegate (pins, carousel, bottom panel,
 * zoom) or shown as a coach screen. The coach dispatcher is taken from the host activity in
 * onCreate. The bottom panel is wired in onViewCreated. restoreMap installs the map listeners
 * before calling the superclass and then moves to the last location only on a fresh start. The
 * check-in popup is started for a result, and the organization id it returns is fed back into the
 * presenter's search.
 */
package com.redmadrobot.evnovel.ui.fragment.placesmap

import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import flow.Direction
import flow.Flow
import com.google.android.gms.maps.CameraUpdateFactory
import com.redmadrobot.evnovel.R
import com.redmadrobot.evnovel.extensions.safeActivity
import com.redmadrobot.evnovel.extensions.safeContext
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.places.CarouselState
import com.redmadrobot.evnovel.model.app.places.PlacesZoomType
import com.redmadrobot.evnovel.model.app.toLatLong
import com.redmadrobot.evnovel.model.ui_data.coach.MapCoachType
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem
import com.redmadrobot.plazius.presenter.rxadapters.PlacesMapPresenter
import com.redmadrobot.plazius.view.map.PlacesMapView
import com.redmadrobot.plazius.ui.map.PlacesMapWaitingState
import com.redmadrobot.evnovel.ui.activity.DelegatingActivity
import com.redmadrobot.plazius.ui.activity.checkin_popup.PopupCheckInActivity
import com.redmadrobot.plazius.ui.activity.places.search.SearchPlacesActivity
import com.redmadrobot.plazius.ui.coach.CoachDispatcher
import com.redmadrobot.plazius.ui.coach.CoachState
import com.redmadrobot.plazius.ui.fragment.map.MapFragment
import com.redmadrobot.evnovel.ui.fragment.places.map.PlacesBottomPanelConfig
import com.redmadrobot.evnovel.ui.fragment.places.map.PlacesMapDelegate
import com.redmadrobot.plazius.ui.view.DottedProgressView
import com.redmadrobot.plazius.ui.view.MapView

class PlacesMapFragment : MapFragment(), PlacesMapView {

    companion object {
        /**
         * Request code that tags the check-in popup; onActivityResult hands any other code to the
         * superclass.
         */
        private const val ACTIVITY_CHECK_IN_POPUP_ID: Int = 21

        fun newInstance(): PlacesMapFragment = PlacesMapFragment()

        /**
         * Same as newInstance: a new fragment with no arguments.
         */
        fun create(): PlacesMapFragment = newInstance()
    }

    /**
     * Built when the fragment is constructed, before any view exists; setupMapContainer and
     * restoreMap later hand it the views and the map.
     */
    private val mapDelegate = PlacesMapDelegate(this, mvpDelegate)

    /**
     * Stays null when the host is not a DelegatingActivity; showPlaceDetails then skips the coach
     * calls, and places are not drawn for that state either.
     */
    private var coachDispatcher: CoachDispatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coachDispatcher = (activity as? DelegatingActivity)?.activityDelegate
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(ru.evnovel.meyramgroup.R.layout.fragment_places_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses requireView, so it can only run after the view has been inflated.
        setupMapContainer()
    }

    override fun showCoach(show: Boolean, geoCoachType: MapCoachType) {
        localPlacesMapPresenter.showCoach(show, geoCoachType)
    }

    /**
     * Clearing coaches is done by asking the presenter to load places for the current location.
     */
    override fun clearCoaches() {
        localPlacesMapPresenter.loadPlacesForLocation()
    }

    override fun hideCoaches(force: Boolean) {
        localPlacesMapPresenter.loadPlaces(force)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Pauses the presenter while the fragment is hidden and resumes it when the fragment is
        // shown again.
        localPlacesMapPresenter.setPaused(hidden)
    }

    override fun onResume() {
        super.onResume()
        // Each resume triggers a non-forced, silent reload.
        localPlacesMapPresenter.loadPlaces(false, silent = true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("MissingPermission")
    override fun restoreMap(savedInstanceState: Bundle?) {
        // When googleMap is null, no listeners are installed, but super.restoreMap and
        // moveToLastLocation still run.
        googleMap?.also { map ->
            mapDelegate.setupMap(
                map,
                localPlacesMapPresenter::onPinTapped,
                localPlacesMapPresenter::onClusterTapped,
                { localPlacesMapPresenter.cancelLoading() },
                localPlacesMapPresenter.isLoading()
            )
            // The my-location layer is enabled only when the presenter reports coarse location
            // permission; the MissingPermission suppression relies on this check.
            if (localPlacesMapPresenter.hasCoarseLocationPermission()) {
                map.isMyLocationEnabled = true
            }

            // Runs each time the camera stops. It passes the visible bounds and the zoom to the
            // presenter; for example, a pinch ending at zoom 12.5 sends 12.5 with the new bounds.
            map.setOnCameraIdleListener {
                if (map.cameraPosition.target != null) {
                    val zoom = map.cameraPosition.zoom
                    val projection = map.projection
                    val bounds = projection.visibleRegion.latLngBounds
                    localPlacesMapPresenter.onCameraChanged(bounds, zoom)
                    timber.log.Timber.tag("PlacesMapFragment").d("setOnCameraIdleListener zoom = $zoom")
                }
            }
        }

        // Called after the listeners are set, so the restore already runs with them installed.
        super.restoreMap(savedInstanceState)

        // A null bundle means first creation, so only then does the camera jump to the last known
        // location.
        if (savedInstanceState == null) {
            localPlacesMapPresenter.moveToLastLocation()
        }
    }

    override fun updateUserLocation(location: Location) {
        // Always zooms to level 10; does nothing while the map is null.
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                location.toLatLong(),
                10f
            )
        )
    }

    override fun centerMap() {
        localPlacesMapPresenter.forceReloadPlaces()
    }

    override fun showCarousel(state: CarouselState) {
        mapDelegate.showCarouselState(state)
    }

    override fun showPlace(mapPlacesItem: MapPlacesItem) {
        mapDelegate.showSettingsItem(mapPlacesItem, false)
    }

    override fun showPlaceDetails(state: PlacesMapWaitingState) {
        requireView().findViewById<DottedProgressView>(R.id.places_map_progress)
            .toggleGone(state.showProgress)

        // The order sets priority: the error coach first, then the app geo coach, then the device
        // geo coach. Places are drawn only when none of these flags is set. Coaches animate only
        // while the fragment is visible.
        when {
            state.showErrorCoach -> coachDispatcher?.showUpdateRequired(
                animate = !isHidden
            ) { localPlacesMapPresenter.onLocationRefreshFailed() }
            state.showMapAppGeoCoach -> coachDispatcher?.showAppGeoCoach(
                animate = !isHidden
            ) { localMapPresenter.onAllowLocationClick() }
            state.showMapDeviceGeoCoach -> coachDispatcher?.showDeviceGeoCoach(
                animate = !isHidden
            ) { localMapPresenter.onLocationSettingsClick() }
            else -> {
                mapDelegate.showPlaces(state.mapPlacesData)
                // After places are drawn, the navigation history is replaced with a dismissed
                // coach state.
                Flow.get(safeActivity()).replaceHistory(CoachState.Dismissed(), Direction.REPLACE)
            }
        }
    }

    override fun resetMap() {
        startActivity(
            SearchPlacesActivity.createIntent(safeActivity())
        )
    }

    override fun showCheckIns(nearbyPlaces: List<OrganizationCheckInInfo>) {
        // The result comes back in onActivityResult under ACTIVITY_CHECK_IN_POPUP_ID.
        startActivityForResult(
            PopupCheckInActivity.createIntent(
                safeContext(),
                nearbyPlaces
            ),
            ACTIVITY_CHECK_IN_POPUP_ID
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            ACTIVITY_CHECK_IN_POPUP_ID -> {
                // Null when data is null, when the extra is missing or when it is not a String;
                // resultCode is not checked, and null is passed on as well.
                val orgId = data?.getSerializableExtra("NearbyPlacesFragment.organization_id")
                    as? String
                localPlacesMapPresenter.onSearchQueryChanged(orgId)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun setZoom(zoomType: PlacesZoomType) {
        mapDelegate.zoomTo(zoomType)
    }

    /**
     * Every override here uses it; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var localPlacesMapPresenter: PlacesMapPresenter

    private fun setupMapContainer() {
        val container = requireView().findViewById<ConstraintLayout>(R.id.places_map_container)
        // The panel callbacks go to search, to reload and to place selection, in that order.
        mapDelegate.setupBottomPanel(
            container, PlacesBottomPanelConfig(
                { localPlacesMapPresenter.onSearchTapped() },
                { localPlacesMapPresenter.reloadPlaces() },
                { localPlacesMapPresenter.onPlaceSelected(it) }
            )
        )
    }

    /**
     * Looked up in the inflated layout, so it is valid only after onCreateView.
     */
    override fun createMapView(): MapView =
        requireView().findViewById(R.id.places_map_view)
}
