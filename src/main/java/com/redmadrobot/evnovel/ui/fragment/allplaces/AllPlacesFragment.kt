/*
 * Presents a paged list of organizations with wallets and forwards every user action to a
 * FeedPresenter. onViewCreated wires several sources to presenter calls: the adapter's item,
 * refresh and next-page callbacks, the recycler's start and end callbacks, a scroll stream and two
 * refresh controls. All of them read presenter lazily, so it must be assigned before any of them
 * fires. The presenter in turn calls the view methods, which switch loading_container between
 * stub, loading and content and push items or a location into the adapter.
 */
package com.redmadrobot.evnovel.ui.fragment.allplaces

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import com.redmadrobot.plazius.location2.LocationTrackingType
import com.redmadrobot.evnovel.extensions.requireActivity
import com.redmadrobot.evnovel.extensions.requireArguments
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.presenter.feed.FeedPresenter
import com.redmadrobot.plazius.ui.places.OrganizationListView
import com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity
import com.redmadrobot.plazius.ui.organizations.adapter.OrganizationWalletAdapter
import com.redmadrobot.plazius.ui.fragment.BaseFragment

import kotlinx.android.synthetic.main.fragment_all_places.*
import ru.evnovel.meyramgroup.R

import java.util.concurrent.TimeUnit

class AllPlacesFragment :
        BaseFragment(),
        OrganizationListView {

    lateinit var presenter: FeedPresenter
    private var adapter: OrganizationWalletAdapter? = null

    companion object {
        val logTag = "AllPlacesFragment"
        private val LOCATION_TRACKING_TYPE = "location_tracking_type"
        /**
         * The enum is stored by its name, so createPresenter can restore it with valueOf.
         */
        fun newInstance(locationTrackingType: LocationTrackingType): AllPlacesFragment {
            return AllPlacesFragment().apply {
                arguments = Bundle().apply {
                    putString(LOCATION_TRACKING_TYPE,
                            locationTrackingType.name)
                }
            }
        }
    }

    /**
     * Throws if the fragment was not built by newInstance, since the !! fails on a missing
     * argument, or if the stored name matches no constant.
     */
    fun createPresenter(): FeedPresenter =
            FeedPresenter(locationTrackingType = requireArguments.getString(LOCATION_TRACKING_TYPE)!!
                    .let { LocationTrackingType.valueOf(it) })

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_all_places, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter stays null until the view exists, so view calls that arrive earlier are
        // dropped by the safe calls below. The click lambda passes only the item's organization
        // on.
        adapter = OrganizationWalletAdapter({ presenter.onOrganizationClicked(it.organization) },
                { presenter.refreshFeed() },
                { presenter.loadNextPage() })
        fragment_all_places_recycler.adapter = adapter
        fragment_all_places_recycler.apply {
            setOnStartAchievedFunction {
                this@AllPlacesFragment.presenter.refreshFeed()
            }
            setOnEndAchievedFunction {
                this@AllPlacesFragment.presenter.loadNextPage()
            }
        }

        // dy is positive when the content moves up, and debounce waits for 300 ms of quiet. A
        // burst of scroll events every 16 ms therefore yields one onScrollDown call, 300 ms after
        // the last event.
        safeSubscribe {
            // only downward scroll events, debounced
            RxRecyclerView.scrollEvents(fragment_all_places_recycler)
                    .filter { it.dy() > 0 }
                    .debounce(300L, TimeUnit.MILLISECONDS)
                    .subscribe { presenter.onScrollDown() }
        }
        view_zero_text_view_action.setOnClickListener {
            presenter.showFeedError()
        }
        fragment_all_places_swipe_refresh.setOnRefreshListener {
            presenter.showFeedError()
            // The spinner is cleared at once, since nothing here waits for the presenter to
            // finish.
            fragment_all_places_swipe_refresh.isRefreshing = false
        }
    }

    override fun refresh() {
        loading_container.showStub()
    }

    override fun showEmpty() {
        adapter?.clear()
    }

    override fun hideEmpty() {
        loading_container.showLoading()
    }

    override fun showOrganizations(nearbyOrganisations: List<AdapterItem<OrganizationWithWallet>>) {
        loading_container.showContent()
        adapter?.changeItems(nearbyOrganisations)
    }

    override fun showSearchQuery(guid: String) {
        // Opens the organization's info screen keyed by the given guid.
        requireActivity.startActivity(OrganizationInfoActivity.newIntent(requireActivity, guid)
        )
    }

    override fun updateLocation(location: Location) {
        adapter?.setLocation(location)
    }

}
