/*
 * Shows a paged list of places in one network and wires list scrolling, pull-to-refresh, the retry
 * action and toolbar taps to the presenter. The presenter is built in createPresenter from the
 * intent extras, and its view callbacks update the adapter, the loading container and the global
 * loading view. The adapter holds presenter method references, so setupPlacesList runs in onCreate
 * after the layout is set. Map markers are handed to a separate map activity, and the companion
 * builds the intent this screen reads.
 */
package com.redmadrobot.evnovel.ui.activity.places.network

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding2.view.clicks
import com.redmadrobot.evnovel.extensions.addTo
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.plazius.presenter.networkplaces.NetworkPlacesMapPresenter
import com.redmadrobot.plazius.presentation.map.OrganizationMapView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity
import com.redmadrobot.evnovel.ui.activity.places.network_map.NetworkPlacesMapActivity
import com.redmadrobot.plazius.ui.organizations.adapter.NetworkPlacesAdapter
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_network_places_layout.*
import ru.evnovel.guestapp.core.model.common.Guid
import ru.evnovel.meyramgroup.R

class NetworkPlacesActivity:BaseActivity(), OrganizationMapView {

    /**
     * Built through createPresenter; every list, refresh and toolbar handler below forwards to it.
     */
    @InjectPresenter
    lateinit var networkPlacesPresenter:NetworkPlacesMapPresenter

    // The network guid and organization name come from the extras set by createIntent
    @ProvidePresenter
    fun createPresenter(): NetworkPlacesMapPresenter{
        val guid  = intent.getSerializableExtra("NetworkPlacesActivity.guid") as Guid
        val name =  intent.getSerializableExtra("NetworkPlacesActivity.name") as String
        return NetworkPlacesMapPresenter(guid, name)
    }

    /**
     * Assigned only in setupPlacesList, so view callbacks that touch it must not arrive before
     * onCreate has run that setup.
     */
    private lateinit var placesAdapter: NetworkPlacesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because both setup methods reach views through synthetic
        // properties of this layout.
        setContentView(R.layout.activity_network_places_layout)
        setupPlacesList()
        setupToolbarClicks()
    }


    override fun showAddress(guid: String){
        startActivity(OrganizationInfoActivity.createIntent(this, guid))
    }

    override fun hideMapLoading() {
        placesAdapter.clear()
    }

    override fun clearMap() {
        loading_container.showStub()
    }

    override fun showMapLoading(){
        loading_container.showLoading()
    }

    /**
     * The content state is shown before the adapter receives the new items.
     */
    override fun showMapOrganizations(organizations: List<AdapterItem<OrganizationInfo>>) {
        loading_container.showContent()
        placesAdapter.changeItems(organizations)
    }

    /**
     * Markers are not drawn here; they are passed to a separate map screen.
     */
    override fun showMapMarkers(networkPlaces: List<OrganizationMapInfo>){
        startActivity(NetworkPlacesMapActivity.createIntent(this, networkPlaces))
    }

    override fun showMapEmpty() {
        activity_network_places_global_loading.show()
    }

    override fun hideMapEmpty() {
        activity_network_places_global_loading.hide()
    }

    override fun moveToLocation(location: Location) {
        placesAdapter.setLocation(location)
    }

    private fun setupPlacesList(){
        // The adapter gets three presenter callbacks, for a place click, the previous page and the
        // next page.
        placesAdapter = NetworkPlacesAdapter(networkPlacesPresenter::onPlaceClick,
                networkPlacesPresenter::loadPreviousPage, networkPlacesPresenter::loadNextPage)
        fragment_places_recycler.adapter = placesAdapter
        // Reaching either edge of the list asks the presenter for the adjacent page.
        fragment_places_recycler.setOnEndAchievedFunction {
            networkPlacesPresenter.loadNextPage()
        }
        fragment_places_recycler.setOnStartAchievedFunction { networkPlacesPresenter.loadPreviousPage() }
        view_zero_text_view_action.setOnClickListener { networkPlacesPresenter.refresh() }
        with(fragment_network_places_swipe_refresh) {
            setOnRefreshListener {
                networkPlacesPresenter.refresh()
                // The swipe spinner is reset as soon as refresh is requested, without waiting for
                // the data to arrive.
                isRefreshing = false
            }
        }
    }

    private fun setupToolbarClicks(){

        // Both toolbar subscriptions go into uiDisposables instead of being kept in fields.
        view_toolbar_left_icon
                .clicks()
                .subscribe({onBackPressed()})
                .addTo(uiDisposables)
        view_toolbar_right_icon
                .clicks()
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe({networkPlacesPresenter.loadMapPlaces()})
                .addTo(uiDisposables)
    }

    companion object IntentFactory{
        /**
         * Passes the same arguments on to createIntent.
         */
        fun newIntent(context:Context,networkGuid: String,organizationName: String): Intent = createIntent(context = context, networkGuid = networkGuid, organizationName = organizationName)

        fun createIntent(context:Context,networkGuid: String,organizationName: String):Intent{
            val intent = Intent(context, NetworkPlacesActivity::class.java)
            // These extra keys must match the ones createPresenter reads.
            intent.putExtra("NetworkPlacesActivity.guid",networkGuid)
            intent.putExtra("NetworkPlacesActivity.name",organizationName)
            return intent
        }
    }
}
