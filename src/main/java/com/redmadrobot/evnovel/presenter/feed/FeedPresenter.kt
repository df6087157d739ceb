/*
 * Shows a paged list of organizations for either the device location or a location entered by
 * hand, with the use case chosen once in init. On first attach it requests loading and subscribes
 * to the use case's state stream. Each state becomes one flat adapter list: an optional error or
 * loader item, the organizations, then an optional trailing error or loader item. Scroll, refresh
 * and retry calls only ask the use case for pages, and the results come back through that same
 * subscription. onDestroy stops the use case's loading.
 */
package com.redmadrobot.evnovel.presenter.feed

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.plazius.location2.LocationTrackingType
import com.redmadrobot.plazius.location2.OrganizationsListUseCase
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.plazius.navigation.isAllLoadedEnd
import com.redmadrobot.plazius.navigation.isAllLoadedStart
import com.redmadrobot.plazius.navigation.isReloaded
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.ui.places.OrganizationListView
import javax.inject.Inject

class FeedPresenter(locationTrackingType: LocationTrackingType) : BasePresenter<OrganizationListView>() {
    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Not injected. It is assigned once in init from the organization component, based on the
     * tracking type.
     */
    private val locationPaginationUseCase: OrganizationsListUseCase

    init {
        // This injection only supplies analytics.
        ComponentRegistry.instance.componentManager.getDeviceComponent().inject(this)
        with(ComponentRegistry.instance.componentManager.getOrganizationComponent()) {
            locationPaginationUseCase = when (locationTrackingType) {
                LocationTrackingType.Device -> phoneLocationPaginationUseCase()
                LocationTrackingType.ManuallyEntered -> selectedLocationPaginationUseCase()
            }
        }
    }

    override fun onFirstViewAttach() {
        loadFirstPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        locationPaginationUseCase.stopLoading()
    }

    fun loadNextPage() {
        locationPaginationUseCase.loadNextPage()
    }

    fun refreshFeed() {
        // Refresh loads the page before the first one shown, not the whole list again.
        locationPaginationUseCase.loadPreviousPage()
    }

    fun showFeedError() {
        viewState.hideEmpty()
        // The empty view is hidden before the full reload, so it does not stay while the new data
        // loads.
        locationPaginationUseCase.reloadList()
    }

    fun onScrollDown() {
        trackScrollDown()
    }

    fun onOrganizationClicked(organizationInfo: OrganizationInfo) {
        trackOrganizationClick(organizationInfo)
        viewState.showSearchQuery(organizationInfo.id)
    }

    private fun loadFirstPage() {
        viewState.hideEmpty()
        // The load is requested before the state stream is subscribed.
        locationPaginationUseCase.loadOrganizations()
        safeSubscribe {
            locationPaginationUseCase.observeOrganizations()
                .applyIoToMain()
                .subscribe(
                    { state ->
                        if (state.isEmptyWithError()) {
                            viewState.refresh()
                            return@subscribe
                        }
                        // An error takes precedence over the loader. If hasLoadingErrorStart is
                        // set and isAllLoadedStart is false, only ERROR_PREV is added. Once all
                        // earlier pages have loaded and there is no error, nothing is added.
                        val prevItems: List<AdapterItem<OrganizationWithWallet>> = when {
                            state.hasLoadingErrorStart -> {
                                listOf(AdapterItem.of(AdapterItem.ViewType.ERROR_PREV))
                            }
                            !state.isAllLoadedStart -> {
                                listOf(AdapterItem.of(AdapterItem.ViewType.LOADER_PREV))
                            }
                            else -> {
                                emptyList()
                            }
                        }

                        val items = state.dataList.map { wallet ->
                            AdapterItem<OrganizationWithWallet>().apply {
                                item = wallet
                            }
                        }
                        // Same rule for the end of the list: ERROR_NEXT comes before LOADER_NEXT,
                        // and nothing is added once all later pages have loaded.
                        val nextItems: List<AdapterItem<OrganizationWithWallet>> = when {
                            state.hasLoadingErrorEnd -> {
                                listOf(AdapterItem.of(AdapterItem.ViewType.ERROR_NEXT))
                            }
                            !state.isAllLoadedEnd -> {
                                listOf(AdapterItem.of(AdapterItem.ViewType.LOADER_NEXT))
                            }
                            else -> {
                                emptyList()
                            }
                        }
                        // Example: three organizations, earlier pages not all loaded, later pages
                        // all loaded, no errors. The result is LOADER_PREV followed by the three
                        // items, four entries in all.
                        val list = prevItems.plus(items).plus(nextItems)
                        // The empty view is shown on reload, but the list is still passed to the
                        // view below.
                        if (state.isReloaded) {
                            viewState.showEmpty()
                        }

                        // Only a non-null reloadData updates the shown location.
                        state.reloadData?.let { viewState.updateLocation(it) }

                        viewState.showOrganizations(list)
                        // Sent on every state that reaches this point, not only the first.
                        trackOpenScreen()
                    },
                    { viewState.refresh() }
                )
        }
    }

    private fun trackOpenScreen() {
        analytics.trackEvent(Events.FEED_ALL_PLACES_SCREEN_OPEN)
    }

    private fun trackScrollDown() {
        analytics.trackEvent(Events.FEED_ALL_PLACES_SCROLL_DOWN)
    }

    /**
     * The event carries both the organization name and its id.
     */
    private fun trackOrganizationClick(info: OrganizationInfo) {
        analytics.trackEvent(Events.feedAllOrganizationsScreenOrganizationClicked(info.name, info.id))
    }
}
