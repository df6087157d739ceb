/*
 * Presents a fixed list of organizations on a map, together with a carousel and a suggested route.
 * On construction it injects its dependencies, records each location update into location, and
 * subscribes to a combineLatest of a location stream and a one-shot places stream. Each combined
 * emission shows the places and passes them, with the location, to NearbyPlacesSelector to pick
 * the route points. UI calls set the carousel state for a selected organization or cluster.
 * Location refreshes either move the camera to the stored location or fall back to refreshing or
 * hiding the carousel.
 */
package com.redmadrobot.plazius.places.map.network

import android.Manifest
import android.location.Location
import android.os.Handler
import com.redmadrobot.plazius.location.LocationRequest2
import com.redmadrobot.plazius.location.isDefault
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.location2.LocationProvider
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.icons.IconStore
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.places.CarouselState
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem
import com.redmadrobot.evnovel.model.ui_data.places.EvnovelCluster
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.o.b.u.map.PlacesCarouselView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import timber.log.Timber

class NetworkPlacesMapPresenter(
    private val places: List<OrganizationMapInfo>
) : BasePresenter<PlacesCarouselView>(), LocationRequest2 {

    companion object {
        private const val TAG = "NetworkPlacesMapPresenter"
    }

    /**
     * These lateinit fields are filled by the inject call in init and must not be read before it.
     */
    @Inject lateinit var placesLocationUseCase: LocationProvider
    @Inject lateinit var permissionsManager: LocationPermissions
    @Inject lateinit var iconStore: IconStore

    /**
     * Latest location from observeLocationChanges; it stays null until the first update arrives,
     * and both updateLocationState and buildLocationSource read it.
     */
    private var location: Location? = null
    /**
     * Holds the visible places from the most recent data emission.
     */
    private var visiblePlaces: List<MapPlacesItem>? = null

    init {
        // Injection has to run first, because the subscription below and subscribeToData read the
        // injected fields; reading them earlier throws UninitializedPropertyAccessException.
        ComponentRegistry.componentManager.getMapInfoBuilderComponent().inject(this)
        safeSubscribe {
            placesLocationUseCase.locationUseCase.observeLocationChanges()
                .subscribe({
                    this.location = it
                }, Timber.tag(TAG)::e)
        }
        subscribeToData()
    }

    override fun onDestroy() {
        // Location updates are stopped before the base presenter's own teardown.
        placesLocationUseCase.stopUpdates()
        super.onDestroy()
    }

    fun hideLocation() {
        updateLocationState(requestLocation = false)
    }

    fun refreshLocation() {
        placesLocationUseCase.locationUseCase.startTracking()
        // Waits 2000 ms after tracking starts, giving a fresh fix time to reach location before
        // the state is evaluated; the no-argument Handler posts to the calling thread's Looper.
        Handler().postDelayed(
            {
                updateLocationState(requestLocation = true)
            },
            2000
        )
    }

    fun showOrganization(organizationMapInfo: OrganizationMapInfo, isSelected: Boolean) {
        // A selected organization opens a single-item carousel, and deselecting closes it.
        if (isSelected) {
            viewState.setCarouselState(
                CarouselState.Item(organizationMapInfo, false, null)
            )
        } else {
            viewState.setCarouselState(CarouselState.Close())
        }
    }

    fun showCluster(evnovelCluster: EvnovelCluster) {
        viewState.setCarouselState(
            CarouselState.Cluster(
                cluster = evnovelCluster,
                showTitle = false,
            )
        )
    }

    fun hasCoarseLocationPermission(): Boolean =
        permissionsManager.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun subscribeToData() {
        safeSubscribe {
            // combineLatest emits only once both sources have produced a value, and again whenever
            // either one emits; since the places source emits once, later emissions are driven by
            // location.
            Observable.combineLatest(
                buildLocationSource(),
                buildPlacesSource(),
                BiFunction { location, data -> location to data }
            )
                .doOnSubscribe {
                    // The carousel is reset at subscription time, before any data arrives.
                    viewState.resetCarousel()
                }
                .applyIoToMain()
                .subscribe({ (location, data) ->
                    visiblePlaces = data.visiblePlaces
                    Timber.tag(TAG)
                        .d("showData size" + " " + data.visiblePlaces.size.toString())
                    viewState.showPlacesData(data)
                    // The route is recomputed for every combined emission from the latest location
                    // paired with the places.
                    viewState.showRoute(NearbyPlacesSelector.selectLocations(data, location))
                }, {
                    Timber.tag(TAG).e(it)
                })
        }
    }

    private fun updateLocationState(requestLocation: Boolean) {
        val lastLocation = location
        when {
            (lastLocation != null) && !lastLocation.isDefault() -> {
                viewState.moveCameraTo(lastLocation)
            }
            // Without a usable location, the carousel is refreshed only on an explicit request
            // with coarse permission; otherwise it is hidden.
            requestLocation && hasCoarseLocationPermission() -> {
                viewState.refreshCarousel()
            }
            else -> {
                viewState.hideCarousel()
            }
        }
    }

    private fun buildLocationSource(): Observable<Location> {
        val source = when {
            // The branch is chosen once, when subscribeToData builds the stream, from the
            // permissions held at that moment.
            !hasCoarseLocationPermission() -> {
                placesLocationUseCase.location
            }
            permissionsManager.hasAllLocationPermissions() -> {
                placesLocationUseCase.continueLocationUpdates()
            }
            else -> {
                // With coarse permission but not all permissions, the stream emits once: the
                // stored location, or the provider's default while none has arrived.
                val lastKnownLocation = location
                    ?: placesLocationUseCase.locationUseCase.getDefaultLocation()
                Single.just(lastKnownLocation)
            }
        }
        return source.toObservable()
    }

    private fun buildPlacesSource(): Observable<MapPlacesData> {
        val places = this.places
            .map { organization ->
                MapPlacesItem(
                    place = organization,
                    loadedImageInfo = iconStore.findLogoImageInfo(organization)
                )
            }
        // The same list is passed as the first two MapPlacesData arguments and emitted once, with
        // logos looked up when the stream is built.
        return Single.just(MapPlacesData(places, places, null, null)).toObservable()
    }
}
