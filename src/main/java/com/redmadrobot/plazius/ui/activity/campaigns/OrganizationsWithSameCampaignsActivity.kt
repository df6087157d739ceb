/*
 * Lists the organizations that share a campaign, identified by the campaign GUID and the optional
 * organization passed through createIntent. The presenter is built from those extras and drives
 * the screen through the NearbyView callbacks. Those callbacks switch a loading container between
 * its loading, content and stub states and feed items into the adapter. Paging requests reach the
 * presenter both from the adapter listeners and from the recycler's start and end callbacks.
 * Tapping an organization reports to the presenter before its info screen opens.
 */
package com.redmadrobot.plazius.ui.activity.campaigns

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.presentation.campaigns.OrganizationsWithSameCampaignsPresenter
import com.redmadrobot.plazius.ui.campaigns.NearbyView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.activity.MessageDisplay
import com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity
import com.redmadrobot.plazius.ui.organizations.adapter.NetworkPlacesAdapter
import kotlinx.android.synthetic.main.activity_organizations_with_same_campaigns_layout.*
import kotlinx.android.synthetic.main.view_toolbar.view.*
import ru.evnovel.meyramgroup.R

class OrganizationsWithSameCampaignsActivity : BaseActivity(), NearbyView, MessageDisplay {

    @InjectPresenter
    lateinit var presenter: OrganizationsWithSameCampaignsPresenter

    /**
     * Assigned in setupRecycler during onCreate; a view callback that touches it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: NetworkPlacesAdapter

    @ProvidePresenter
    fun createPresenter(): OrganizationsWithSameCampaignsPresenter {
        // Read with getSerializableExtra because createIntent stores the String directly; the
        // non-null cast throws if the GUID extra is missing, while the organization may be null.
        val campaignGuid = intent.getSerializableExtra(KEY_CAMPAIGN_GUID) as String
        val info = intent.getSerializableExtra(KEY_ORGANIZATION) as OrganizationInfo?

        return OrganizationsWithSameCampaignsPresenter(campaignGuid, info)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setupToolbar and setupRecycler use views from this layout, so they must run after
        // setContentView.
        setContentView(R.layout.activity_organizations_with_same_campaigns_layout)

        setupToolbar()
        setupRecycler()
    }

    private fun setupToolbar() {
        activity_organization_with_same_campaigns_toolbar.view_toolbar_left_icon.setVisible()

        activity_organization_with_same_campaigns_toolbar.view_toolbar_left_icon.setOnClickListener {
            this.onBackPressed()
        }

        activity_organization_with_same_campaigns_toolbar.view_toolbar_text_view_title.text =
            getString(R.string.campaigns_toolbar_all)
    }

    private fun setupRecycler() {
        // presenter.onOrganizationTap runs before the info screen is started for the tapped
        // organization's id.
        adapter = NetworkPlacesAdapter(
            clickListener = { organization ->
                presenter.onOrganizationTap()

                val targetIntent = OrganizationInfoActivity.createIntent(this, organization.id)
                startActivity(targetIntent)
            },
            loadPrevListener = { presenter.loadPreviousPage() },
            loadNextListener = { presenter.loadNextPage() }
        )

        activity_organization_with_same_campaigns_recycler.adapter = adapter
        // These callbacks and the adapter's load listeners call the same presenter paging methods.
        activity_organization_with_same_campaigns_recycler.setOnStartAchievedFunction { presenter.loadPreviousPage() }
        activity_organization_with_same_campaigns_recycler.setOnEndAchievedFunction { presenter.loadNextPage() }
        adapter.notifyDataSetChanged()

        // The swipe spinner is hidden right after the retry is requested, so it does not stay
        // visible while the reload runs.
        activity_organization_with_same_campaigns_swipe_refresh.setOnRefreshListener {
            presenter.onRetryClick()
            activity_organization_with_same_campaigns_swipe_refresh.isRefreshing = false
        }

        // The zero-state action goes to onRefreshClick, a different presenter entry point from the
        // onRetryClick used by swipe.
        view_zero_text_view_action.setOnClickListener { presenter.onRefreshClick() }
    }

    override fun showOrganizations(items: List<AdapterItem<OrganizationInfo>>) {
        // Takes the container out of its loading or stub state before the adapter's items are
        // replaced.
        activity_organization_with_same_campaigns_loading_container.showContent()
        adapter.changeItems(items)
    }

    override fun refreshList() {
        activity_organization_with_same_campaigns_loading_container.showLoading()
    }

    override fun showEmptyList() {
        activity_organization_with_same_campaigns_loading_container.showStub()
    }

    override fun moveToLocation(location: Location) {
        adapter.setLocation(location)
    }

    companion object {
        private const val KEY_CAMPAIGN_GUID = "OrganizationsWithSameCampaignsActivity.campaign_guid"
        private const val KEY_ORGANIZATION = "OrganizationsWithSameCampaignsActivity.organization"

        fun newIntent(context: Context, campaignsGuid: String, info: OrganizationInfo?): Intent = createIntent(context = context, campaignsGuid = campaignsGuid, info = info)

        /**
         * Both keys are read back in createPresenter, and info may be null.
         */
        fun createIntent(context: Context, campaignsGuid: String, info: OrganizationInfo?): Intent {
            val intent = Intent(context, OrganizationsWithSameCampaignsActivity::class.java)
            intent.putExtra(KEY_CAMPAIGN_GUID, campaignsGuid)
            intent.putExtra(KEY_ORGANIZATION, info)

            return intent
        }
    }
}
