/*
 * Runs the main feed screen: it decides whether to wait for a real device location, loads the feed
 * for that location or for none, and pushes the nearby organizations and campaigns into FeedView.
 * Most view callbacks end up in refreshLocationState. That method checks coarse-location
 * permission and the location service, starts the location request, picks the alert to show, and
 * stores the combined result in lastLocationPermission. onResume compares the stored flag with the
 * current state and calls retryLocationPermission when they differ. Every Rx chain is passed
 * through safeSubscribe, and coach state is read and written through mainFeedUseCase.
 */
package com.redmadrobot.evnovel.j

import android.Manifest
import android.location.Location
import com.redmadrobot.evnovel.App
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.usecase.feed.Feed
import com.redmadrobot.evnovel.usecase.feed.MainFeedUseCase
import com.redmadrobot.plazius.location2.LocationUseCase
import com.redmadrobot.plazius.location2.OrganizationsListUseCase
import com.redmadrobot.evnovel.extensions.appendMoreItem
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.filterByDistance
import com.redmadrobot.evnovel.extensions.isLocationEnabled
import com.redmadrobot.evnovel.extensions.isNotNull
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.FeedPagerAdapterItemNear
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.plazius.j.getUnknownLocation
import com.redmadrobot.plazius.j.isUnknownLocation
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.presentation.feed.FeedView
import io.reactivex.Single
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class FeedMainPresenter : BasePresenter<FeedView>() {

    /**
     * Assigned once in init, from the same component that injects the fields below.
     */
    private val selectedLocationPaginationUseCase: OrganizationsListUseCase

    @Inject
    lateinit var permissionsManager: LocationPermissions
    @Inject
    lateinit var mainFeedUseCase: MainFeedUseCase
    @Inject
    lateinit var locationUseCase: LocationUseCase
    @Inject
    lateinit var appConfigManager: FeatureToggles


    /**
     * Null until refreshLocationState or retryLocationPermission first runs. While it is null,
     * onResume skips its comparison.
     */
    private var lastLocationPermission: Boolean? = null

    /**
     * Injection runs here, so the lateinit fields are set before onFirstViewAttach or any callback
     * uses them.
     */
    init {
        val locationComponent = ComponentRegistry.instance.componentManager.getOrganizationComponent()
        locationComponent.inject(this)
        selectedLocationPaginationUseCase = locationComponent.selectedLocationPaginationUseCase()
    }

    override fun onFirstViewAttach() {
        observeGeoCoachVisibility()
        mainFeedUseCase.logFeedScreenOpened(hasCoarseLocationPermission())
    }

    fun onPause() {
        mainFeedUseCase.hideCoach()
        viewState.showAllOrganizationsScreen()
    }

    fun onLocationRefresh() {
        refreshLocationState()
    }

    /**
     * Only a revoked permission (false) triggers a refresh here. A grant reaches
     * onPermissionGranted, which goes through onResume's comparison.
     */
    fun onLocationPermissionChanged(newValue: Boolean) {
        if (!newValue) refreshLocationState()
    }

    /**
     * Three cases: no permission refreshes the location state; permission and an enabled service
     * navigate to app settings; permission with the service off does nothing.
     */
    fun updateLocationViews(
        permissionGranted: Boolean,
        locationServiceEnabled: Boolean
    ) {
        if (!permissionGranted) {
            refreshLocationState()
        } else if (locationServiceEnabled) {
            viewState.navigateToAppSettings()
        }
    }

    /**
     * Both branches end in updateFeedViewState, which refreshes location, schedules the coach
     * check and marks the geo coach tag as seen.
     */
    fun onFeedLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            viewState.requestLocationPermission(false)
        } else {
            viewState.navigateToPhoneSettings()
        }
        updateFeedViewState()
    }

    fun onFeedNoDataChanged(hasData: Boolean) {
        if (hasData) {
            viewState.showHasNoPermissionAlert()
        } else {
            viewState.showHasNoLocationServicesAlert()
        }
        // Same follow-up as onFeedLoadingChanged, after the alert matching hasData is shown.
        updateFeedViewState()
    }

    fun onResume() {
        mainFeedUseCase.logFeedScreenOpened(hasCoarseLocationPermission())

        lastLocationPermission?.let {
            // Example: the stored flag is false because permission was missing, then the user
            // grants it in settings with the service on. The combined check is now true, which
            // differs from false, so retryLocationPermission runs; if nothing changed, it returns
            // early.
            if ((hasCoarseLocationPermission() && isLocationEnabled(App.appContext)) == it) return@let
            retryLocationPermission()
        }
    }

    fun onStop() {
        mainFeedUseCase.logShowCampaignsTap()
    }

    fun onRetry() {
        viewState.switchToEnterPromocodeScreen()
    }

    /**
     * Reuses onResume so a fresh grant is handled by the same stored-flag comparison.
     */
    fun onPermissionGranted() {
        onResume()
    }

    fun onLocationDialogConfirmed() {
        refreshLocationState()
    }

    fun onLocationSettingsClick() {
        viewState.requestLocationPermission(true)
    }

    fun onLocationDialogHidden() {
        viewState.navigateToPhoneSettings()
    }

    fun onLocationChecked() {
        refreshLocationState()
    }

    /**
     * Both flags are read once, so the location request, the alert and the stored flag all agree
     * on one snapshot.
     */
    private fun refreshLocationState() {
        val hasCoarseLocationPermission = hasCoarseLocationPermission()
        val isLocationServiceEnabled = isLocationEnabled(App.appContext)
        val permissionsAllowedAndLocationServiceEnabled = hasCoarseLocationPermission &&
                isLocationServiceEnabled

        requestLocation(permissionsAllowedAndLocationServiceEnabled)
        showLocationState(hasCoarseLocationPermission, isLocationServiceEnabled)
        // The stored value is the combined flag of permission and service, and onResume compares
        // it with the same combined check.
        lastLocationPermission = permissionsAllowedAndLocationServiceEnabled
    }

    private fun hasCoarseLocationPermission(): Boolean {
        return permissionsManager.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * With true, it subscribes to location updates and starts tracking. startWith puts the unknown
     * placeholder first, so debounce always has an item. debounce(1500 ms) emits the latest value
     * after 1.5 s without a new one, and first keeps only that value. Example: fixes at 200 ms and
     * 900 ms then nothing emit the 900 ms fix at about 2400 ms; with no fixes, the placeholder
     * goes out at 1500 ms.
     */
    private fun requestLocation(shouldWaitForRealLocation: Boolean) {
        safeSubscribe {
            if (shouldWaitForRealLocation) {
                locationUseCase.observeLocation()
                    .also { locationUseCase.startTracking() }
                    .startWith(getUnknownLocation())
                    .debounce(1500, TimeUnit.MILLISECONDS)
                    .first(getUnknownLocation())
            } else {
                Single.just(getUnknownLocation())
            }.subscribe({
                // The unknown-location placeholder becomes null, so the feed is requested without
                // a location.
                val feedLocation = if (it.isUnknownLocation()) null else it
                loadFeedForLocation(feedLocation)
            }, Timber.tag(TAG)::e)
        }
    }

    /**
     * onSuccessCallback runs in doOnSuccess, ahead of the subscriber. No caller in this class
     * passes it.
     */
    private fun loadFeedForLocation(feedLocation: Location?, onSuccessCallback: (() -> Unit)? = null) {
        safeSubscribe {
            mainFeedUseCase.loadFeed(feedLocation)
                .doOnSuccess { onSuccessCallback?.invoke() }
                .applyIoToMain()
                .subscribe({
                    // Campaigns are filled before organizations, then the loaded state is shown.
                    // Any error in the chain shows the stub state instead.
                    mainFeedUseCase.logFeedObtained(it)
                    loadCampaigns(it)
                    loadOrganizations(it)
                    viewState.showLoadedState()
                }) { viewState.showStubState() }
        }
    }

    private fun loadOrganizations(feed: Feed) {
        // The first lambda receives the organization list; the second shows the unsuccessful
        // nearby state.
        feed.nearbyOrganizations.handle({ organizations ->
            val filteredOrganizations = filterByDistance(organizations, appConfigManager.hasDistanceLimitAtOldFeed()) {
                // The predicate, passed along with the distance-limit feature flag, accepts only
                // entries with a known distance no greater than MAXIMUM_DISTANCE (15 000).
                isNotNull(it.organization.distance?.takeIf { distance -> distance <= MAXIMUM_DISTANCE })
            }
            if (filteredOrganizations.isNotEmpty()) {
                // Example: 12 filtered organizations give 9 element items plus a More item,
                // because 12 > 9. Exactly 9 gives no More item.
                val nearbyOrganizationItems = filteredOrganizations
                        .take(MAXIMUM_NEARBY_ORGANIZATIONS_PAGES)
                        .map { FeedPagerAdapterItemNear.FeedItemNearElement(it) }
                        .appendMoreItem(FeedPagerAdapterItemNear.FeedItemNearMore) { filteredOrganizations.size > MAXIMUM_NEARBY_ORGANIZATIONS_PAGES }
                viewState.updateNearOrganizations(nearbyOrganizationItems)
            } else {
                // Both the empty and the filled path pass the same feature flag, so the view can
                // word the empty state for the limited case.
                viewState.showEmptyNearOrganizations(appConfigManager.hasDistanceLimitAtOldFeed())
            }
        }) {
            viewState.showUnsuccessNearOrganizations()
        }
    }

    private fun loadCampaigns(feed: Feed) {
        feed.nearestCampaigns.handle({ campaigns ->
            val campaignsWithUniqueOrganization = filterByDistance(campaigns, appConfigManager.hasDistanceLimitAtOldFeed()) {
                isNotNull(it.organization.distance?.takeIf { distance -> distance <= MAXIMUM_DISTANCE })
            }
            if (campaignsWithUniqueOrganization.isNotEmpty()) {
                // Passes the capped adapter items, the full filtered list, its size as text (for
                // example "12") and the logo flag.
                viewState.updateNearCampaigns(
                        campaignsWithUniqueOrganization.makeCampaignItems(),
                        campaignsWithUniqueOrganization,
                        campaignsWithUniqueOrganization.size.toString(),
                        appConfigManager.showLogoInCampaign()
                )
            } else {
                viewState.showEmptyNearCampaigns(appConfigManager.hasDistanceLimitAtOldFeed())
            }
        }) {
            viewState.showUnsuccessNearCampaigns()
        }
    }

    /**
     * Caps the adapter items at MAX_ITEMS_COUNT (7); appendMoreItem adds the More item when its
     * size condition holds.
     */
    private fun List<MarketingCampaignWithOrganizationSafe>.makeCampaignItems(): List<FeedCampaignAdapterItem> {
        return take(MAX_ITEMS_COUNT)
            .map { feedCampaignWithOrganizationSafe -> FeedCampaignAdapterItem.FeedItemCampaignElement(feedCampaignWithOrganizationSafe) }
            .appendMoreItem(FeedCampaignAdapterItem.FeedItemCampaignMore()) { size > MAX_ITEMS_COUNT }
    }

    /**
     * When both checks pass, the loading state is shown and refreshLocationState then stores true.
     * Otherwise only the alert is updated and no location request is made.
     */
    private fun retryLocationPermission() {
        val hasCoarseLocationPermission = hasCoarseLocationPermission()
        val isLocationServiceEnabled = isLocationEnabled(App.appContext)
        if (hasCoarseLocationPermission && isLocationServiceEnabled) {
            viewState.showLoading()
            refreshLocationState()
        } else {
            showLocationState(hasCoarseLocationPermission, isLocationServiceEnabled)
            // This is stored as false here, so the next resume retries only once
            // permission and location services are both available.
            lastLocationPermission = false
        }
    }

    /**
     * Permission is checked first, so with both permission and service missing, the permission
     * alert is shown.
     */
    private fun showLocationState(
        hasCoarseLocationPermission: Boolean,
        isLocationServiceEnabled: Boolean
    ) {
        if (!hasCoarseLocationPermission) {
            viewState.showHasNoPermissionAlert()
        } else if (!isLocationServiceEnabled) {
            viewState.showHasNoLocationServicesAlert()
        } else {
            viewState.hideNoLocationAlert()
        }
    }

    /**
     * A seen coach tag goes straight to the permission request. Otherwise a missing app permission
     * shows the app dialog, and a disabled service shows the device dialog. With both available,
     * it makes the same request as the seen case.
     */
    private fun observeGeoCoachVisibility() {
        safeSubscribe {
            mainFeedUseCase.isCoachTagSeen(TAG_LOCATION_DIALOG)
                .applyIoToMain()
                .subscribe({ isGeoShowed ->
                    when {
                        isGeoShowed -> viewState.requestLocationPermission(false)
                        !hasCoarseLocationPermission() -> viewState.showEnableAppLocationDialog(0)
                        !isLocationEnabled(App.appContext) -> viewState.showEnableDeviceLocationDialog(0)
                        else -> viewState.requestLocationPermission(false)
                    }
            }, Timber.tag(TAG)::e)
        }
    }

    /**
     * After a 500 ms delayed subscription, isCoachShown is read. A false value shows the coach
     * view, and hideCoach is called in either case. The filter passes only false, so stopCoaching
     * runs only after the coach was just shown.
     */
    private fun observeFeedCompletion() {
        safeSubscribe {
            mainFeedUseCase.isCoachShown
                .delaySubscription(POPUP_DELAY_MS, TimeUnit.MILLISECONDS)
                .applyIoToMain()
                .doOnSuccess {
                    if (!it) {
                        viewState.showFeedCoachView()
                    }
                    mainFeedUseCase.hideCoach()
                }
                .filter { !it }
                .subscribe({ viewState.stopCoaching() }, Timber.tag(TAG)::e)
        }
    }

    /**
     * Marking TAG_LOCATION_DIALOG as seen makes later observeGeoCoachVisibility calls take the
     * first branch. Failures of that write are only logged.
     */
    private fun updateFeedViewState() {
        refreshLocationState()
        observeFeedCompletion()

        safeSubscribe {
            mainFeedUseCase.markCoachTagSeen(TAG_LOCATION_DIALOG)
                .applyIoToMain()
                .subscribe({
                    Timber.tag(TAG).i("location dialog dismissed")
                }){
                    Timber.tag(TAG).d("error occurred on location dialog dismiss")
                }
        }
    }

    fun onCampaignClick(campaign: MarketingCampaignWithOrganizationSafe) {
        mainFeedUseCase.logCampaignTap(campaign.marketingCampaign.name)
    }

    fun onOrganizationClick(it: OrganizationWithWallet) {
        mainFeedUseCase.logOrganizationTap(it.organization)
    }

    companion object {
        /**
         * Public, and used by both distance predicates, so the organization and campaign lists
         * share one limit.
         */
        const val MAXIMUM_DISTANCE = 15_000

        private const val MAX_ITEMS_COUNT = 7
        private const val MAXIMUM_NEARBY_ORGANIZATIONS_PAGES = 9
        private const val TAG = "FeedMainPresenter"
        private const val TAG_LOCATION_DIALOG = "FeedMainPresenterGeoCoach"
        private const val POPUP_DELAY_MS = 500L
    }
}
