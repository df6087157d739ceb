/*
 * Builds a paginated feed of marketing campaigns around either the user's location or the current
 * city's center. The paginator's fetcher picks the query coordinates, loads a page from the
 * repository and wraps each entry in a display item that carries its distance. On construction and
 * on reload, checkLocationAndUpdate either feeds debounced location fixes into the paginator or
 * reloads it with no location. Callers observe paginator states and request pages. reload and
 * onDestroy call stopTracking before dispose(), so the location subscription and tracking end
 * together.
 */
package ru.evnovel.guestapp.usecase.campaign

import android.location.Location
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.toCoordinates
import com.redmadrobot.evnovel.model.app.toLocation
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.navigation.LocationPaginator
import com.redmadrobot.plazius.navigation.PaginationState
import io.reactivex.Observable
import ru.evnovel.guestapp.data_providers.location.LocationToggler
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.campaign.CampaignsListRepository
import java.util.concurrent.TimeUnit

class CampaignsListUseCase(
    private val repository: CampaignsListRepository,
    private val persistentStorage: PersistentStorage,
    private val locationRepository: LocationRepository,
    private val analytics: AnalyticsTracker,
) : BaseViewModel(), LocationToggler {

    private val paginator = LocationPaginator.create<MarketingCampaignFeedDisplayableItem> {
        setFetcher { location: Location?, page: Int, pageSize: Int, force: Boolean ->
            val currentCity = persistentStorage.storage().currentCity!!
            val center: Coordinates = currentCity.center
            // The user's location is only used when it is close enough to the current city's center
            val currentLocation =
                if (location != null && location.distanceTo(center.toLocation()) <= MAX_DISTANCE_TO_CENTER) {
                    location
                } else {
                    null
                }

            // When no location is accepted, the city center is sent as the query coordinates.
            val coordinates = currentLocation?.toCoordinates() ?: center
            val itemsObservable =
                repository.loadCampaignsList(pageSize, page, coordinates.lat, coordinates.lon, force)
                    .map { list ->
                        list.map {
                            MarketingCampaignFeedDisplayableItem(
                                marketingCampaign = it.marketingCampaign,
                                info = it.organization,
                                network = it.network,
                                distance = it.organization?.coordinates?.let { organizationCoordinates ->
                                    currentLocation?.distanceTo(organizationCoordinates.toLocation())?.toDouble()
                                },
                            )
                        }
                    }
            itemsObservable
        }
        setMinDistance(minDistance = 0)
    }

    init {
        // Loading starts as soon as the use case is constructed.
        checkLocationAndUpdate()
    }

    fun subscribeToCampaignsObservable(): Observable<PaginationState<MarketingCampaignFeedDisplayableItem, Location>> {
        return paginator.getStates()
    }

    fun loadNextPage() {
        paginator.requestNext()
    }

    fun reload() {
        // Tracking is stopped first so that the new subscription's doOnSubscribe can start it
        // again cleanly.
        locationRepository.stopTracking(this)
        dispose()
        checkLocationAndUpdate()
    }

    fun clear() {
        dispose()
        paginator.dispose()
    }

    fun loadPrevPage() {
        paginator.requestPrevious()
    }

    fun isLocationEnabled(): Boolean {
        return locationRepository.getLocationState() is LocationState.LocationEnabled
    }

    fun logFeedListScroll(
        direction: Events.FeedListScrollDirection,
        feedStartPositionId: String,
        feedStartPositionName: String,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        analytics.trackEvent(
            Events.campaignsScreenFeedScroll(
                direction,
                feedStartPositionId,
                feedStartPositionName,
                firstVisibleItem,
                visibleItemCount,
                totalItemCount
            )
        )
    }

    override fun onDestroy() {
        locationRepository.stopTracking(this)
        clear()
    }

    private fun checkLocationAndUpdate() {
        // With location enabled, the feed is driven by location emissions. A stream error falls
        // back to a plain reload without location.
        if (locationRepository.getLocationState() == LocationState.LocationEnabled) {
            safeSubscribe {
                locationRepository.locationObservable()
                    .doOnSubscribe { locationRepository.startTracking(this@CampaignsListUseCase) }
                    .debounce(1500L, TimeUnit.MILLISECONDS)
                    .share()
                    .subscribe({
                        paginator.updateLocation(it)
                    }, {
                        paginator.reload()
                    })
            }
        } else {
            paginator.reload()
        }
    }

    companion object {
        /**
         * This is in meters (50 km), the unit returned by Location.distanceTo.
         */
        private const val MAX_DISTANCE_TO_CENTER = 50000f
    }
}
