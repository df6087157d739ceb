/*
 * Shows all places of one network on a map. A presenter is built from the place list passed in the
 * arguments, and a PlacesMapDelegate handles markers, clusters, the carousel and the bottom panel.
 * When the map is ready, restoreMap wires marker, cluster and map taps to the presenter or the
 * delegate. The presenter then pushes camera moves, routes, carousel states and place data back
 * through the view methods, which mostly forward to the delegate. The loading view enters its
 * loading state in resetCarousel and returns to idle when place data arrives.
 */
package com.redmadrobot.evnovel.ui.fragment.networkplacesmap

import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.extensions.putSerializableList
import com.redmadrobot.evnovel.extensions.readSerializableList
import com.redmadrobot.evnovel.extensions.requireArgs
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.places.CarouselState
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData
import com.redmadrobot.plazius.places.map.network.NetworkPlacesMapPresenter
import com.redmadrobot.plazius.o.b.u.map.PlacesCarouselView
import com.redmadrobot.plazius.ui.fragment.map.MapFragment
import com.redmadrobot.evnovel.ui.fragment.places.map.PlacesBottomPanelConfig
import com.redmadrobot.evnovel.ui.fragment.places.map.PlacesMapDelegate
import com.redmadrobot.plazius.ui.view.MapView
import kotlinx.android.synthetic.main.fragment_network_places_map.*
import ru.evnovel.meyramgroup.R

class NetworkPlacesMapFragment : MapFragment(), PlacesCarouselView {

    companion object {
        private const val ARG_PLACES = "NetworkPlacesMapFragment.places"

        /**
         * Places travel in the arguments because createPresenter reads them from there.
         */
        fun newInstance(placesOfNetwork: List<OrganizationMapInfo>): NetworkPlacesMapFragment {
            return NetworkPlacesMapFragment().apply {
                arguments = Bundle().apply {
                    putSerializableList(ARG_PLACES, placesOfNetwork)
                }
            }
        }
    }

    /**
     * Created when the fragment is constructed and shares the fragment's own mvpDelegate.
     */
    private val mapDelegate = PlacesMapDelegate(this, mvpDelegate)

    @InjectPresenter
    lateinit var networkPlacesMapPresenter: NetworkPlacesMapPresenter

    @ProvidePresenter
    internal fun createPresenter(): NetworkPlacesMapPresenter {
        // Called by the MVP library; reads the list that newInstance stored under ARG_PLACES.
        return NetworkPlacesMapPresenter(requireArgs().readSerializableList(ARG_PLACES))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_network_places_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs once the view is inflated, because it looks up the map container from this layout.
        setupMapContainer()
    }

    /**
     * Gives the base MapFragment the map view declared in this fragment's layout.
     */
    override fun createMapView(): MapView {
        return network_places_map_view
    }

    /**
     * Lint cannot see that the presenter's permission check guards isMyLocationEnabled below.
     */
    @SuppressLint("MissingPermission")
    override fun restoreMap(savedInstanceState: Bundle?) {
        // With no map yet, only the base restoreMap runs and no tap handlers are attached.
        googleMap?.let { map ->
            mapDelegate.setupMap(
                map = map,
                // the carousel is shown unless the starting intent turns it off
                onMarkerClicked = { networkPlacesMapPresenter.showOrganization(it, requireActivity().intent.getBooleanExtra("NetworkPlacesMapActivity.show_carousel", true)) },
                onClusterSelected = networkPlacesMapPresenter::showCluster,
                onMapClicked = { mapDelegate.showCarouselState(CarouselState.Close()) },
                selectCluster = true
            )

            // The my-location layer is turned on only when the presenter reports coarse location
            // permission; otherwise this code leaves it untouched.
            if (networkPlacesMapPresenter.hasCoarseLocationPermission()) {
                map.isMyLocationEnabled = true
            }
        }

        super.restoreMap(savedInstanceState)
    }

    override fun centerMap() {
        // Centering asks the presenter to refresh the location rather than moving the camera
        // directly.
        networkPlacesMapPresenter.refreshLocation()
    }

    override fun resetCarousel() {
        // Pairs with showPlacesData, which switches the loading view back to idle.
        network_places_loading_view.showLoading()
    }

    override fun moveCameraTo(location: Location) {
        mapDelegate.moveToLocation(location)
    }

    override fun showRoute(locations: List<Location>) {
        mapDelegate.fitLocations(locations)
    }

    override fun setCarouselState(state: CarouselState) {
        mapDelegate.showCarouselState(state)
    }

    override fun hideCarousel() {
        onMapReady()
    }

    override fun refreshCarousel() {
        // Only reports a location error to the user; the carousel is not changed here.
        showErrorSnackbar(getString(R.string.places_map_get_location_error))
    }

    override fun showPlacesData(mapPlacesLocationData: MapPlacesData) {
        // The loading view goes idle before the delegate draws the new markers.
        network_places_loading_view.showIdle()
        mapDelegate.showPlaces(mapPlacesLocationData)
    }

    private fun setupMapContainer() {
        val mapContainer = network_places_map_container
        // The location button in the bottom panel calls the presenter's hideLocation.
        mapDelegate.setupBottomPanel(
            mapContainer = mapContainer,
            bottomPanelConfig = PlacesBottomPanelConfig(
                onLocationButtonClickListener = { networkPlacesMapPresenter.hideLocation() }
            )
        )
    }

}
