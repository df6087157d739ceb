/*
 * Shows one organization's marketing campaigns in a scrolling list with a collapsing toolbar
 * shadow. getIntent puts the campaign list and OrganizationInfo into the intent as serializable
 * extras. provideCampaignListPresenter reads them back to build the presenter, which then calls
 * showContent or showEmpty. A tap on an item goes from the adapter delegate to
 * presenter.onCampaignClicked, and the presenter answers with switchToMarketingCampaignScreen to
 * open the detail screen.
 */
package ru.evnovel.guestapp.ui.activity.marketing_campaign

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding2.support.v7.widget.scrollEvents
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.addAppearAnimation
import com.redmadrobot.evnovel.extensions.getSerializableList
import com.redmadrobot.evnovel.extensions.putSerializableList
import com.redmadrobot.evnovel.extensions.setNavigationIconColor
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_marketing_campaign_list.*
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.PlaceMarketingCampaignsListPresenter
import ru.evnovel.guestapp.presentation.view.marketing_campaign.MarketingCampaignListView
import ru.evnovel.guestapp.ui.adapters.marketing_campaign.PlaceListCampaignItemDelegate
import ru.evnovel.guestapp.ui.decorator.feed.BaseListItemDecorator
import ru.evnovel.meyramgroup.R

class PlaceMarketingCampaignsListActivity : BaseActivity(), MarketingCampaignListView {

    companion object {

        /**
         * Shadow height in pixels while the list is scrolled away from its top; it is converted
         * from 4 dp once, when the companion is initialised.
         */
        private val DEFAULT_TOOLBAR_ELEVATION =
            DimenUtils.dpToPxFloat(4)
        private const val DEFAULT_TOOLBAR_NO_ELEVATION = 0.0f

        private const val TAG = "PlaceMarketingCampaignsListActivity"

        private const val KEY_MARKETING_CAMPAIGNS = "${TAG}.key.marketing.campaigns"
        private const val KEY_ORGANIZATION_INFO = "${TAG}.key.organization.info"

        fun getIntent(
            context: Context,
            campaigns: List<MarketingCampaign>,
            organizationInfo: OrganizationInfo
        ) = with(Intent(context, PlaceMarketingCampaignsListActivity::class.java)) {
            // `with` returns its last expression, and putExtra returns the Intent itself, so
            // getIntent returns the filled Intent.
            putSerializableList(KEY_MARKETING_CAMPAIGNS, campaigns)
            putExtra(KEY_ORGANIZATION_INFO, organizationInfo)
        }
    }

    /**
     * The intent is read on first access only. The non-null cast throws if the extra is missing or
     * has another type.
     */
    private val organizationInfo by lazy {
        intent.getSerializableExtra(KEY_ORGANIZATION_INFO) as OrganizationInfo
    }

    /**
     * The bound reference presenter::onCampaignClicked reads the lateinit presenter when the
     * adapter is built. It is first built in initRecyclerView, which onCreate calls after
     * super.onCreate.
     */
    private val campaignAdapter by lazy {
        DelegationAdapter<DisplayableItem>().apply {
            addDelegates(
                PlaceListCampaignItemDelegate(
                    organizationInfo,
                    presenter::onCampaignClicked
                )
            )
        }
    }

    /**
     * Assigned by the PresentersBinder through its bind method, not by this class.
     */
    @InjectPresenter
    internal lateinit var presenter: PlaceMarketingCampaignsListPresenter

    /**
     * The binder calls this when Moxy needs a new presenter instance; it reads both extras from
     * the launch intent.
     */
    @ProvidePresenter
    fun provideCampaignListPresenter(): PlaceMarketingCampaignsListPresenter {
        return PlaceMarketingCampaignsListPresenter(
            intent.getSerializableList<MarketingCampaign>(
                KEY_MARKETING_CAMPAIGNS
            ), organizationInfo
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marketing_campaign_list)
        initToolbar()
        initRecyclerView()
    }

    override fun showContent(marketingCampaigns: List<MarketingCampaign>, organizationInfo: OrganizationInfo) {
        // Clearing first makes each call replace the list rather than append to items from an
        // earlier call.
        campaignAdapter.clear()
        campaignAdapter.addAll(marketingCampaigns)
        // Switches the container out of whatever state it showed before, such as the empty state,
        // to reveal the list.
        campaign_main_container.showContent()
    }

    override fun showEmpty() {
        campaign_main_container.showEmpty()
    }

    override fun switchToMarketingCampaignScreen(
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo
    ) {
        startActivity(
            Router.getMarketingCampaignScreenIntent(
                this,
                marketingCampaign,
                organizationInfo,
                Events.CampaignScreenSource.PLACE.value
            )
        )
    }

    private fun initToolbar() {
        // setSupportActionBar must run first, or supportActionBar on the next line would be null
        // and the up arrow would not be enabled.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.setNavigationIconColor(R.color.base_gray_c6)
        setTitle(R.string.marketing_campaigns_title)

        // Lift the toolbar while the list is scrolled away from its top
        safeSubscribe {
            campaign_recycler_view.scrollEvents().subscribe {
                // canScrollVertically(-1) is true when content remains above, e.g. the first card
                // is partly hidden, which gives 4 dp elevation; at the very top it is false and
                // the elevation drops to 0.
                val isScrolling = campaign_recycler_view.canScrollVertically(-1)
                toolbar.elevation = if (isScrolling) DEFAULT_TOOLBAR_ELEVATION
                else DEFAULT_TOOLBAR_NO_ELEVATION
            }
        }
    }

    private fun initRecyclerView() {
        campaign_recycler_view.apply {
            addAppearAnimation()
            layoutManager = LinearLayoutManager(context)
            // This first touches the lazy campaignAdapter, so the adapter and its click delegate
            // are created here.
            adapter = campaignAdapter
            addItemDecoration(BaseListItemDecorator())
        }
    }

}
