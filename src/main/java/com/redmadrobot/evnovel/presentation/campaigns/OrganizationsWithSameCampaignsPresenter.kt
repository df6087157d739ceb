/*
 * Lists the organizations taking part in the campaign identified by campaignGuid, as a paged list
 * with a loader or error marker at either end, and moves the view to each location update. On
 * first attach it subscribes to the pages of the pagination use case and to location changes. Each
 * emitted page is rebuilt into a full adapter list and pushed to the view. The campaigns component
 * is obtained for campaignGuid in init and released with the same key in onDestroy, which also
 * stops location tracking. Analytics fire only when an organization was passed in.
 */
package com.redmadrobot.evnovel.presentation.campaigns

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.usecase.campaigns.CampaignsPaginationUseCase
import com.redmadrobot.plazius.location2.LocationUseCase
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.plazius.navigation.isAllLoadedEnd
import com.redmadrobot.plazius.navigation.isAllLoadedStart
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.ui.campaigns.NearbyView
import javax.inject.Inject
import timber.log.Timber

class OrganizationsWithSameCampaignsPresenter(
    private val campaignGuid: String,
    private val organization: OrganizationInfo?
) : BasePresenter<NearbyView>() {

    /**
     * Timber tag used when logging location stream errors.
     */
    private val tag = "OrganizationsWithSameCampaignsPresenter"

    override fun onFirstViewAttach() {
        subscribeToOrganizations()
        subscribeToLocation()
    }

    fun loadNextPage() {
        campaignsPaginationUseCase.reload()
    }

    /**
     * Retry and refresh share one path: the view's list is refreshed, then the pagination use case
     * is stopped.
     */
    fun onRetryClick() {
        reloadOrganizations()
    }

    fun loadPreviousPage() {
        campaignsPaginationUseCase.loadNextPage()
    }

    fun onRefreshClick() {
        reloadOrganizations()
    }

    /**
     * Logs the organization passed to the constructor, not a tapped list item. Nothing is logged
     * when that organization is null.
     */
    fun onOrganizationTap() {
        trackOrganizationTap(this.organization)
    }

    /**
     * The component lookup is keyed by campaignGuid, and the same key must reach
     * releaseCampaignsComponent in onDestroy.
     */
    init {
        ComponentRegistry.instance.componentManager.getCampaignsComponent(campaignGuid).inject(this)
    }

    @Inject
    lateinit var campaignsPaginationUseCase: CampaignsPaginationUseCase

    @Inject
    lateinit var locationUseCase: LocationUseCase

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    override fun onDestroy() {
        ComponentRegistry.instance.componentManager.releaseCampaignsComponent(campaignGuid)
        locationUseCase.stopTracking()
    }

    /**
     * Tracking is started before the changes are observed, and onDestroy stops it. Stream errors
     * are only logged under tag and leave the view unchanged.
     */
    private fun subscribeToLocation() {
        locationUseCase.emitTracking()
        locationUseCase.observeLocationChanges()
            .subscribe({ location -> viewState.moveToLocation(location) },
                { Timber.tag(tag).e(it) })
    }

    private fun subscribeToOrganizations() {
        campaignsPaginationUseCase.observePages()
            .subscribe(
                { page ->
                    if (page.isEmptyWithError()) {
                        // A page with no data and an error replaces the whole list with the empty
                        // state instead of showing error markers.
                        viewState.showEmptyList()
                    } else {
                        // A start loading error takes precedence over the all-loaded check. When
                        // everything is loaded, nothing is added; otherwise a loader for earlier
                        // pages is added. The footer below follows the same rules with ERROR_NEXT
                        // and LOADER_NEXT.
                        val adapterItemsStart = if (page.hasLoadingErrorStart) {
                            listOf(AdapterItem.of<OrganizationInfo>(AdapterItem.ViewType.ERROR_PREV))
                        } else if (page.isAllLoadedStart) {
                            listOf()
                        } else {
                            listOf(AdapterItem.of<OrganizationInfo>(AdapterItem.ViewType.LOADER_PREV))
                        }
                        // Each organization is wrapped in an AdapterItem with its item set,
                        // keeping page order.
                        val adapterItems = page.dataList.map { organizationInfo ->
                            AdapterItem<OrganizationInfo>().apply { item = organizationInfo }
                        }
                        val adapterItemsEnd = if (page.hasLoadingErrorEnd) {
                            listOf(AdapterItem.of<OrganizationInfo>(AdapterItem.ViewType.ERROR_NEXT))
                        } else if (page.isAllLoadedEnd) {
                            listOf()
                        } else {
                            listOf(AdapterItem.of<OrganizationInfo>(AdapterItem.ViewType.LOADER_NEXT))
                        }
                        // Example: three organizations, with more pages before and none after,
                        // give LOADER_PREV plus three items. The list size of 4, marker included,
                        // is then tracked as countMerchants.
                        val list = adapterItemsStart + adapterItems + adapterItemsEnd
                        viewState.showOrganizations(list)
                        trackWhereScreenOpen(organization, list.size)
                    }
                },
                {
                    // A failed page stream also shows the empty list.
                    viewState.showEmptyList()
                }
            )
    }

    private fun reloadOrganizations() {
        viewState.refreshList()
        campaignsPaginationUseCase.stop()
    }

    /**
     * position receives the size of the full adapter list, markers included.
     */
    private fun trackWhereScreenOpen(organization: OrganizationInfo?, position: Int) {
        if (organization != null) {
            analytics.trackEvent(
                Events.placeMarketingCampaignWhereScreenOpen(
                    name = organization.name,
                    id = organization.id,
                    campaignId = campaignGuid,
                    countMerchants = position
                )
            )
        }
    }

    private fun trackOrganizationTap(organization: OrganizationInfo?) {
        if (organization != null) {
            analytics.trackEvent(
                Events.placeMarketingCampaignWhereScreenOrganizationTap(
                    name = organization.name,
                    id = organization.id,
                    campaignId = campaignGuid
                )
            )
        }
    }
}
