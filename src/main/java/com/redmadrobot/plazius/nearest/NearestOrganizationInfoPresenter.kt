/*
 * Shows the organization nearest to the device's current location, with its gifts and marketing
 * campaigns. Every load starts in checkPermissionsAndLoad. It checks coarse-location permission
 * and whether location is enabled, then starts location tracking and calls
 * loadNearestOrganization. That method takes a single location fix, fetches the full organization
 * for those coordinates on the io scheduler, and maps the result into NearestOrganizationInfoData
 * for the view. The fetched OrganizationInfo is kept in a lateinit field that the open* handlers
 * pass to the view, so those handlers need a successful load first. Tracking started here is
 * stopped in onDestroy.
 */
package com.redmadrobot.plazius.nearest

import android.Manifest
import android.location.Location
import com.redmadrobot.evnovel.App
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.location2.LocationUseCase
import com.redmadrobot.plazius.presentation.organization.details.FullOrganizationUseCase
import com.redmadrobot.evnovel.extensions.PdfUtils
import com.redmadrobot.evnovel.extensions.isLocationEnabled
import com.redmadrobot.plazius.extensions.addIf
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem.FeedItemCampaignElement
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem.FeedItemCampaignMore
import com.redmadrobot.evnovel.model.app.FullOrganization
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftGroup
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.organization.info.buildDisplayItems
import com.redmadrobot.evnovel.presentation.views.campaigns.MarketingCampaignsView
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.evnovel.model2.GiftCampaignItem
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class NearestOrganizationInfoPresenter : BasePresenter<MarketingCampaignsView>() {

    @Inject lateinit var nearestOrganizationInfoUseCase: FullOrganizationUseCase

    @Inject lateinit var locationUseCase: LocationUseCase

    @Inject lateinit var appConfigManager: FeatureToggles

    @Inject lateinit var permissionsManager: LocationPermissions

    /**
     * Set only in the success callback of loadNearestOrganization. Reading it before then, for
     * example in openGift, throws UninitializedPropertyAccessException.
     */
    private lateinit var organizationInfo: OrganizationInfo

    /**
     * Keeps the disposable of the pending load. The next load disposes it, so results from
     * overlapping requests cannot both reach the view.
     */
    private var locationSubscription: Disposable? = null
    /**
     * Null until the first permission check. After that it holds permission-and-location-enabled
     * as one combined flag, which onPermissionsResumed compares against.
     */
    private var locationPermissionGranted: Boolean? = null

    init {
        // Injection runs in init so that every @Inject lateinit field is set before
        // onFirstViewAttach triggers the first load.
        ComponentRegistry.instance.componentManager.getOrganizationComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        checkPermissionsAndLoad()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the tracking started in checkPermissionsAndLoad, which would otherwise keep
        // running after the presenter is gone.
        locationUseCase.stopTracking()
    }

    fun refresh() {
        checkPermissionsAndLoad()
    }

    fun openCampaign(giftProgressItem: GiftCampaignItem) {
        viewState.showMarketingCampaign(giftProgressItem.campaign, organizationInfo)
    }

    fun openGift(gift: Gift) {
        viewState.showGift(gift, organizationInfo)
    }

    fun openGiftGroup(giftGroup: GiftGroup) {
        viewState.showGiftGroup(giftGroup, organizationInfo)
    }

    fun openOrganization() {
        viewState.openUrl(organizationInfo.id)
    }

    fun openLocationSettings() {
        viewState.hideRetry()
    }

    fun openAppSettings() {
        viewState.showOnboarding()
    }

    // Reloads only when the permission state differs from the last check
    fun onPermissionsResumed() {
        // Returns early until checkPermissionsAndLoad has run at least once.
        val wasGranted = locationPermissionGranted ?: return
        val isGrantedNow = permissionsManager.hasAllLocationPermissions()
        if (isGrantedNow != wasGranted) checkPermissionsAndLoad()
    }

    fun onRetry() {
        checkPermissionsAndLoad()
    }

    fun onLoadStarted() {
    }

    fun onLoadFinished() {
    }

    fun setProgressVisible(isVisible: Boolean) {
        if (isVisible) {
            viewState.hideOnboarding()
        }
    }

    private fun checkPermissionsAndLoad() {
        val permissionCoarseGranted = permissionsManager.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        val isLocationEnabled = isLocationEnabled(App.context)
        // Saves the combined state before branching, so even a denied or disabled case gets
        // recorded for onPermissionsResumed.
        locationPermissionGranted = permissionCoarseGranted && isLocationEnabled
        when {
            !permissionCoarseGranted -> viewState.hideEmptyState()
            !isLocationEnabled -> viewState.showRetry()
            else -> {
                locationUseCase.startTracking(isMovingCameraByLocation = false)
                loadNearestOrganization()
            }
        }
    }

    private fun loadNearestOrganization() {
        val locationSubscription = this.locationSubscription
        // The field is copied into a local val first so Kotlin can smart-cast it, since a mutable
        // property cannot be smart-cast.
        if (locationSubscription != null && !locationSubscription.isDisposed()) locationSubscription.dispose()

        safeSubscribe {
            // firstOrError turns the stream into a Single. If the location stream completes
            // without emitting, the error callback runs and the view shows the empty state.
            locationUseCase.observeLocation()
                .take(1)
                .firstOrError()
                .observeOn(Schedulers.io())
                .flatMap { location: Location ->
                    nearestOrganizationInfoUseCase.fetchFullOrganization(location.latitude, location.longitude)
                }
                .applyIoToMain()
                .doOnSubscribe { this@NearestOrganizationInfoPresenter.locationSubscription = it; viewState.hideProgress() }
                .subscribe({ organization: FullOrganization ->
                    val (organizationInfo, _, campaigns, gifts) = organization

                    // Assigned before the view is updated, so any open* call triggered by the new
                    // items finds the organization already set.
                    this@NearestOrganizationInfoPresenter.organizationInfo = organizationInfo

                    // Each campaign is paired with the same fetched organization. Both
                    // campaignItems and allCampaigns use these pairs.
                    val allCampaigns = campaigns.map { MarketingCampaignWithOrganizationSafe(it, organizationInfo) }

                    viewState.showCampaignItem(
                            NearestOrganizationInfoData(
                                    organizationInfo = organizationInfo,
                                    giftItems = buildDisplayItems(gifts, campaigns),
                                    campaignItems = toFeedItems(allCampaigns),
                                    allCampaigns = allCampaigns,
                                    showCampaignLogo = appConfigManager.showLogoInCampaign()
                            )
                    )
                },
                        { error: Throwable ->
                            Timber.tag(TAG).e(error)
                            // Any failure, from the location step or from the fetch, ends in the
                            // empty state after logging under TAG.
                            viewState.showEmptyState()
                        }
                )
        }
    }

    /**
     * Maps at most 7 campaigns to feed elements. The addIf predicate checks the full list, not the
     * truncated one. With 9 campaigns, 7 elements are built and the predicate is true. With
     * exactly 7, it is false.
     */
    private fun toFeedItems(list: List<MarketingCampaignWithOrganizationSafe>): List<FeedCampaignAdapterItem> {
        return list
                .take(7)
                .map { FeedItemCampaignElement(it) }
                .addIf(FeedItemCampaignMore()) { list.size > 7 }
    }

    companion object {
        /**
         * Used as the Timber tag in the error callback of loadNearestOrganization.
         */
        private const val TAG = "NearestOrganisationInfoPresenter"
    }
}
