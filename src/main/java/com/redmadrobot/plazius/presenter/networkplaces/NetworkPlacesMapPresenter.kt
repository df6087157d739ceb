/*
 * Shows a network's places on a map screen in two forms: a paged list kept in step with a
 * pagination state stream, and map markers fetched for the best known location. The guid scopes a
 * dependency component that is obtained on construction and released on destroy, together with the
 * pagination use case and location tracking. On first attach the presenter logs the open,
 * subscribes to pagination state and starts location tracking, whose updates move the map. Each
 * subscription is wrapped in safeSubscribe.
 */
package com.redmadrobot.plazius.presenter.networkplaces

import android.location.Location
import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.location2.LocationUseCase
import com.redmadrobot.plazius.presentation.organization.nearby.NearbyOrganizationsPresenter as NetworkPaginationUseCase
import com.redmadrobot.plazius.presentation.organization.nearby.NearbyOrganizationsUseCase as NetworkPlacesUseCase
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.plazius.navigation.PaginationState
import com.redmadrobot.plazius.navigation.isAllLoadedEnd
import com.redmadrobot.plazius.navigation.isAllLoadedStart
import com.redmadrobot.plazius.navigation.isReloaded
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.AdapterItem.Companion.of
import com.redmadrobot.evnovel.model.AdapterItem.ViewType.ERROR_NEXT
import com.redmadrobot.evnovel.model.AdapterItem.ViewType.ERROR_PREV
import com.redmadrobot.evnovel.model.AdapterItem.ViewType.LOADER_NEXT
import com.redmadrobot.evnovel.model.AdapterItem.ViewType.LOADER_PREV
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.plazius.model.app.toMapPlaceInfo
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.presentation.map.OrganizationMapView
import javax.inject.Inject
import timber.log.Timber

@InjectViewState
class NetworkPlacesMapPresenter(
    private val guid: String,
    private val organizationName: String
) : BasePresenter<OrganizationMapView>() {

    @Inject internal lateinit var networkPaginationUseCase: NetworkPaginationUseCase
    @Inject internal lateinit var networkPlacesUseCase: NetworkPlacesUseCase
    @Inject internal lateinit var locationUseCase: LocationUseCase
    @Inject internal lateinit var analytics: AnalyticsTracker

    init {
        ComponentRegistry.instance.componentManager.getNetworkComponent(guid).inject(this)
    }

    override fun onFirstViewAttach() {
        trackScreenOpen(guid, organizationName)
        loadPlaces()
        observeLocation()
    }

    fun refresh() {
        // The loader shown here is hidden in loadPlaces once a state reports that it was reloaded.
        viewState.showMapLoading()
        networkPaginationUseCase.retry()
    }

    fun loadNextPage() {
        networkPaginationUseCase.start()
    }

    fun loadPreviousPage() {
        networkPaginationUseCase.stop()
    }

    fun onPlaceClick(place: OrganizationInfo) {
        trackPlaceClick(place)
        viewState.showAddress(place.id)
    }

    fun loadMapPlaces() {
        // The empty placeholder is shown on subscribe and hidden on success, error or disposal;
        // errors are only logged, leaving the existing markers in place.
        safeSubscribe {
            // getBestLocation is read once, while the chain is built, so later location changes do
            // not alter this request.
            networkPlacesUseCase.fetchNearbyOrganizations(locationUseCase.getBestLocation())
                .map { convertToMapItems(it) }
                .applyIoToMain()
                .doOnSubscribe { viewState.showMapEmpty() }
                .doFinally(viewState::hideMapEmpty)
                .subscribe(
                    { viewState.showMapMarkers(it) },
                    { Timber.tag(TAG).d(it) }
                )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The use case is released before its component is dropped under the same guid used in
        // init.
        networkPaginationUseCase.release()
        ComponentRegistry.instance.componentManager.releaseNetworkComponent(guid)
        locationUseCase.stopTracking()
    }

    private fun observeLocation() {
        // Tracking is started before subscribing to changes and is stopped in onDestroy.
        locationUseCase.emitTracking()
        safeSubscribe {
            locationUseCase.observeLocationChanges()
                .subscribe(viewState::moveToLocation, Timber.tag(TAG)::e)
        }
    }

    private fun loadPlaces() {
        safeSubscribe {
            networkPaginationUseCase.observeState()
                .applyIoToMain()
                .subscribe(
                    {
                        when {
                            // A state that is both empty and errored clears the map, as does an
                            // error in the stream itself.
                            it.isEmptyWithError() -> viewState.clearMap()
                            else -> {
                                // Only a reloaded state hides the loader shown by refresh.
                                if (it.isReloaded()) viewState.hideMapLoading() else Unit
                                viewState.showMapOrganizations(buildPagedItems(it))
                            }
                        }
                    },
                    { viewState.clearMap() }
                )
        }
    }

    private fun buildPagedItems(
        state: PaginationState<OrganizationInfo, Location>
    ): List<AdapterItem<OrganizationInfo>> {
        // At each end an error row wins over a loader row, and a fully loaded end adds nothing.
        // For example, a start error, two places and an unfinished end give ERROR_PREV, place,
        // place, LOADER_NEXT.
        val loadingStart = when {
            state.hasLoadingErrorStart -> of<OrganizationInfo>(ERROR_PREV)
            !state.isAllLoadedStart() -> of<OrganizationInfo>(LOADER_PREV)
            else -> null
        }?.let { listOf(it) } ?: emptyList()
        val items = state.dataList.map { AdapterItem<OrganizationInfo>().apply { item = it } }
        val loadingEnd = when {
            state.hasLoadingErrorEnd -> of<OrganizationInfo>(ERROR_NEXT)
            !state.isAllLoadedEnd() -> of<OrganizationInfo>(LOADER_NEXT)
            else -> null
        }?.let { listOf(it) } ?: emptyList()
        return loadingStart + items + loadingEnd
    }

    private fun convertToMapItems(places: List<OrganizationInfo>): List<OrganizationMapInfo> {
        // Places without coordinates are dropped, and duplicates keep their first occurrence. For
        // example, ids 1, 1, 2, where id 2 lacks coordinates, give one marker, for the first id 1.
        return places.filter { it.coordinates != null }.distinctBy { it.id }.map { info -> info.toMapPlaceInfo() }
    }

    private fun trackScreenOpen(guid: String, organizationName: String) {
        analytics.trackEvent(Events.networkPlacesScreenOpen(guid, organizationName))
    }

    private fun trackPlaceClick(place: OrganizationInfo) {
        analytics.trackEvent(Events.networkPlacesOnPlaceClick(place.id, place.name))
    }

    companion object {
        private const val TAG = "NetworkPlacesPresenter"
    }
}
