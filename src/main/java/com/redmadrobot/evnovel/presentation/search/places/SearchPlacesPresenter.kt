/*
 * Runs a place search screen. Non-blank text goes to the search controller along with a device
 * location. Blank text loads nearby organizations through a paging use case instead. Both result
 * streams end in showItems, showProgress or setViewErrorState, which send a SearchViewState to the
 * view. The query and fallbackSearch fields are shared by every path, and a query with no hits
 * switches to the nearby list with fallbackSearch set.
 */
package com.redmadrobot.evnovel.presentation.search.places

import android.Manifest
import android.location.Location
import android.text.TextUtils
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.location2.LocationUseCase
import com.redmadrobot.plazius.location2.OrganizationsListUseCase
import com.redmadrobot.plazius.search.SearchController
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.plazius.navigation.PaginationState
import com.redmadrobot.plazius.navigation.isAllLoadedEnd
import com.redmadrobot.plazius.navigation.isAllLoadedStart
import com.redmadrobot.plazius.navigation.isReloaded
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.search.FoundOrganization
import com.redmadrobot.plazius.model.app.toFoundOrganization
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.o.b.u.search.ProfileView
import com.redmadrobot.plazius.session.FeatureToggles
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class SearchPlacesPresenter : BasePresenter<ProfileView>() {

    @Inject lateinit var searchUseCase: SearchController
    @Inject lateinit var locationUseCase: LocationUseCase
    @Inject lateinit var permissionsManager: LocationPermissions
    @Inject lateinit var appConfigManager: FeatureToggles
    @Inject lateinit var analytics: AnalyticsTracker

    // Set when a query found nothing and nearby places are shown instead
    private var fallbackSearch: Boolean = false
    private var query: CharSequence = ""

    /**
     * Paging source for nearby organizations, used while the query is blank; it comes from the
     * organization component in init rather than by injection.
     */
    private var organizationsPaginationUseCase: OrganizationsListUseCase

    init {
        // Injection must run first so the lateinit fields are set before any other method uses
        // them.
        ComponentRegistry.instance.componentManager.getSearchComponent().inject(this)
        organizationsPaginationUseCase = ComponentRegistry.instance.componentManager.getOrganizationComponent().phoneLocationPaginationUseCase()
    }

    override fun onFirstViewAttach() {
        viewState.setEditable(appConfigManager.showPlaceLogo())
        requestCurrentLocation()
    }

    /**
     * Errors at either end show the error state. An empty list with a non-empty query, such as
     * "zzz" with no hits, sets fallbackSearch and reloads nearby places, so the view knows those
     * items stand in for the search. TextUtils.isEmpty checks only the length, so a query made of
     * spaces counts as non-empty here.
     */
    fun search() {
        safeSubscribe {
            searchUseCase.getResults()
                    .applyIoToMain()
                    .subscribe({
                        val permissionsGranted = permissionsManager.hasAllLocationPermissions()
                        val isEmptyWithoutError = it.isEmptyWithoutError()
                        analytics.trackEvent(Events.placesSearchResultShown(permissionsGranted, isEmptyWithoutError, it.reloadData?.toString() ?: ""))

                        if (it.hasLoadingErrorStart || it.hasLoadingErrorEnd) {
                            setViewErrorState()
                        } else {
                            if (it.dataList.isEmpty() && !TextUtils.isEmpty(query)) {
                                fallbackSearch = true
                                requestCurrentLocation()
                            } else {
                                fallbackSearch = false
                                showItems(it.dataList)
                            }
                        }
                    }, this::setViewErrorState)
        }
    }

    /**
     * With no query the profile is cleared. Otherwise the query is reset before tracking, so a
     * second call takes the first branch.
     */
    fun openMapSearch() {
        if (query.isEmpty()) {
            viewState.clearProfile()
        } else {
            query = ""
            analytics.trackEvent(Events.placesMapSearchOpen(permissionsManager.hasAllLocationPermissions()))
            viewState.hideProfile()
        }
    }

    /**
     * Blank text such as "  " clears the fallback flag and returns to nearby places; any other
     * text starts a located search.
     */
    fun onQueryChanged(text: CharSequence) {
        query = text
        viewState.setVisible(!query.isNullOrBlank())
        if (query.isNullOrBlank()) {
            fallbackSearch = false
            requestCurrentLocation()
        } else {
            searchWithQuery(text)
        }
    }

    /**
     * Subscriptions are disposed before tracking and loading stop, so no callback reaches the view
     * during shutdown.
     */
    override fun onDestroy() {
        dispose()
        locationUseCase.stopTracking()
        organizationsPaginationUseCase.stopLoading()
        ComponentRegistry.instance.componentManager.clearSearchComponent()
    }

    /**
     * Goes to the search controller while a query is set and to the organization pager otherwise,
     * the same split as onSearchSubmitted.
     */
    fun loadNextPage() {
        if (hasQuery()) {
            searchUseCase.start()
        } else {
            organizationsPaginationUseCase.loadNextPage()
        }
    }

    fun loadPreviousPage() {
        if (hasQuery()) {
            searchUseCase.stop()
        } else {
            organizationsPaginationUseCase.loadPreviousPage()
        }
    }

    fun onSearchSubmitted() {
        showProgress()
        if (hasQuery()) {
            searchUseCase.search(query)
        } else {
            organizationsPaginationUseCase.reloadList()
        }
    }

    fun onPlaceSelected(place: FoundOrganization) {
        viewState.showName(place.id)
        analytics.trackEvent(Events.placeSearchSelected(permissionsManager.hasAllLocationPermissions(), place.name, place.id))
    }

    fun showSearchField() {
        viewState.refreshProfile()
    }

    fun refreshLocationState() {
        viewState.setNotifications(isLocationUnavailable())
        viewState.refreshProfile()
    }

    fun hideSearchField() {
        viewState.logout()
    }

    /**
     * Tracking starts before the wait, so a fresh fix can arrive within the timeout; otherwise the
     * best known location is used.
     */
    private fun searchWithQuery(text: CharSequence) {
        showProgress()
        locationUseCase.emitTracking()
        safeSubscribe {
            getLocationOrDefault()
                    .subscribe({ searchUseCase.search(text, it) }, Timber.tag(TAG)::e)
        }
    }

    // Falls back to the default location if no location arrives in time
    private fun getLocationOrDefault(): Single<Location> {
        // Takes the first location within 1500 ms and switches to bestLocation on timeout; first()
        // also gives bestLocation if the stream completes empty. bestLocation is read once, when
        // this method builds the Single.
        return locationUseCase.observeLocation()
                .timeout(TIME_UNTIL_RETURN_DEFAULT_LOCATION_MILLIS, TimeUnit.MILLISECONDS, Observable.just(locationUseCase.bestLocation))
                .first(locationUseCase.bestLocation)
    }

    /**
     * Trimming makes a whitespace-only query count as no query.
     */
    private fun hasQuery(): Boolean {
        return !query.trim().isNullOrBlank()
    }

    /**
     * doOnSubscribe shows progress and starts the pager before any location is known; once a
     * location or the fallback arrives, loadOrganizations subscribes to the pager output.
     */
    private fun requestCurrentLocation() {
        locationUseCase.emitTracking()
        safeSubscribe {
            getLocationOrDefault()
                    .doOnSubscribe {
                        showProgress()
                        organizationsPaginationUseCase.loadOrganizations()
                    }
                    .subscribe({ loadOrganizations() }, Timber.tag(TAG)::e)
        }
    }

    private fun loadOrganizations() {
        safeSubscribe {
            organizationsPaginationUseCase.observeOrganizations()
                    .map {
                        // Each organization is converted to a FoundOrganization, and the paging
                        // flags and offset are copied unchanged.
                        PaginationState(it.isReloaded,
                                it.dataList.map { it.organization.toFoundOrganization() },
                                it.reloadData, it.isAllLoadedStart, it.isAllLoadedEnd,
                                it.hasLoadingErrorStart, it.hasLoadingErrorEnd,
                                it.offset)
                    }
                    .applyIoToMain()
                    .subscribe({
                        analytics.trackEvent(Events.placesMapSearchOpen(permissionsManager.hasAllLocationPermissions()))
                        if (it.hasLoadingErrorStart || it.hasLoadingErrorEnd) {
                            setViewErrorState()
                        } else {
                            showItems(it.dataList)
                        }
                    }, this::setViewErrorState)
        }
    }

    /**
     * Both view states carry the current fallbackSearch, so search() sets it before calling these.
     */
    private fun showItems(list: List<DisplayableItem>) {
        viewState.showProfile(SearchViewState.ItemsState(fallbackSearch = fallbackSearch, isLocationUnavailable = isLocationUnavailable(), items = list))
    }

    private fun showProgress() {
        viewState.showProfile(SearchViewState.LoadingState(fallbackSearch = fallbackSearch, isLocationUnavailable = isLocationUnavailable()))
    }

    /**
     * The default null lets this serve both as the Rx error callback and as a plain call for error
     * results.
     */
    private fun setViewErrorState(e: Throwable? = null) {
        e?.let { Timber.tag(TAG).e(it) }
        viewState.showProfile(SearchViewState.ErrorState(isLocationUnavailable()))
    }

    private fun isLocationUnavailable(): Boolean {
        // Coarse permission granted but not all permissions, with a blank query, gives true; any
        // non-blank query gives false.
        return (!hasCoarseLocationPermission() || !hasLocationPermission()) && !hasQuery()
    }

    private fun hasCoarseLocationPermission(): Boolean {
        return permissionsManager.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun hasLocationPermission(): Boolean {
        return permissionsManager.hasAllLocationPermissions()
    }

    companion object {
        private const val TAG = "SearchPlacesPresenter"
        /**
         * How long getLocationOrDefault waits before falling back to the best known location.
         */
        private const val TIME_UNTIL_RETURN_DEFAULT_LOCATION_MILLIS: Long = 1500
    }
}
