/*
 * Backs a popup that shows one organization together with the other nearby places of its network.
 * On first attach it shows the organization and starts loading the nearby places, which can be
 * reloaded on demand. Each action button ends the screen through finishWithResult with an Intent
 * carrying a PlaceAction, plus the chosen place id when switching places. Dependencies come from
 * the network component for this organization's networkId, and nearby results are filtered before
 * they reach the view.
 */
package com.redmadrobot.evnovel.orderdetails

import android.content.Intent
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.location2.LocationUseCase
import com.redmadrobot.plazius.presentation.organization.nearby.NearbyOrganizationsUseCase
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.app.NearbyPlacesListItem
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.plazius.model.app.toCheckInPlaceInfo
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.presentation.organizations.NearbyPlacesView
import com.redmadrobot.plazius.session.FeatureToggles
import javax.inject.Inject

class OrganizationInfoPopupPresenter(
    private val organization: OrganizationInfo
) : BasePresenter<NearbyPlacesView>() {

    @Inject lateinit var router: FeatureToggles
    @Inject lateinit var networkPlacesUseCase: NearbyOrganizationsUseCase
    @Inject lateinit var locationUseCase: LocationUseCase
    @Inject lateinit var analytics: AnalyticsTracker

    init {
        ComponentRegistry.instance.componentManager
            .getNetworkComponent(organization.networkId.orEmpty())
            .inject(this)
    }

    override fun onFirstViewAttach() {
        viewState.showOrganization(organization)
        loadNearbyPlaces()
    }

    fun onRpkCheckInClicked() {
        viewState.finishWithResult(buildIntent(PlaceAction.CHECKIN_RPK))
    }

    fun onTableCheckInClicked() {
        viewState.finishWithResult(buildIntent(PlaceAction.CHECKIN_TABLE))
    }

    fun onPreorderClicked() {
        viewState.finishWithResult(buildIntent(PlaceAction.PREORDER))
    }

    fun onDeliveryClicked() {
        viewState.finishWithResult(buildIntent(PlaceAction.DELIVERY))
    }

    fun onSwitchPlaceClicked(organization: OrganizationCheckInInfo) {
        viewState.finishWithResult(buildIntent(PlaceAction.SWITCH_PLACE, organization.id))
    }

    fun onCloseClicked() {
        viewState.close()
    }

    fun reloadNearbyPlaces() {
        loadNearbyPlaces()
    }

    /**
     * Both extras are always put, so KEY_PARAM holds null for every action except SWITCH_PLACE.
     * The enum action is stored as a Serializable extra.
     */
    private fun buildIntent(action: PlaceAction, param: String? = null): Intent {
        val result = Intent()
        result.putExtra(KEY_ACTION, action)
        result.putExtra(KEY_PARAM, param)
        return result
    }

    private fun loadNearbyPlaces() {
        // Without a network id the view gets an empty list at once and no request is made.
        if (organization.networkId.isNullOrEmpty()) {
            viewState.showNearbyPlaces(emptyList())
            return
        }
        safeSubscribe {
            // The list is fetched for the best known location and mapped through
            // toNearbyPlaceItems before applyIoToMain. doOnSubscribe calls showEmpty when the
            // subscription starts, before any result arrives.
            networkPlacesUseCase.fetchNearbyOrganizations(locationUseCase.bestLocation)
                .map(::toNearbyPlaceItems)
                .applyIoToMain()
                .doOnSubscribe { viewState.showEmpty() }
                .subscribe(
                    { viewState.showNearbyPlaces(it) },
                    {
                        viewState.showLoading()
                        timber.log.Timber.tag("OrganizationInfoPopupCheckInPresenter").d(it)
                    }
                )
        }
    }

    // Other places of the network, not farther than 10000 away
    private fun toNearbyPlaceItems(list: List<OrganizationInfo>): List<NearbyPlacesListItem> {
        // Example: with this organization's id a and places a at 50, b at 9000, c at 12000 and d
        // with a null distance, only b remains. The current organization is dropped, a null
        // distance is dropped by return@filter false, and exactly 10000 passes.
        return list
            .filter { it.id != organization.id && (it.distance ?: return@filter false) <= 10000 }
            .map { NearbyPlacesListItem(it.toCheckInPlaceInfo()) }
    }

    companion object {
        /**
         * The keys for both extras in buildIntent; code that reads the result needs the same
         * strings.
         */
        private const val KEY_ACTION = "key_action"
        private const val KEY_PARAM = "key_param"
    }
}
