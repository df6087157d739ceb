/*
 * Shows a screen listing marketing campaigns, built from the CampaignListParams passed in the
 * launch intent. The params are read lazily from the extras and feed both the presenter
 * constructor and the toolbar title. The presenter pushes displayable items into showCampaignList,
 * which builds a delegating adapter whose campaign and promocode-add rows call back into the
 * presenter. Downward scrolls are reported to the presenter at a limited rate. Navigation requests
 * from the presenter open either the campaign screen or the promocode entry screen, and returning
 * from the promocode screen closes this one.
 */
package com.redmadrobot.plazius.ui.activity.campaigns

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.presentation.campaigns.AllCampaignsPresenter
import com.redmadrobot.plazius.ui.campaigns.CampaignListView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.adapter.PromocodeAddDelegate
import com.redmadrobot.plazius.ui.campaigns2.CampaignAdapterDelegate
import com.redmadrobot.evnovel.ui.decoration.spacing.SpacingDecoration
import com.redmadrobot.evnovel.campaigns.CampaignListParams
import kotlinx.android.synthetic.main.layout_campaigns_list_activity.*
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.activity.promocode.EnterPromocodeActivity
import ru.evnovel.meyramgroup.R
import java.util.concurrent.TimeUnit

class CampaignsListActivity : BaseActivity(), CampaignListView {
    /**
     * Read on first access from the extra written by createIntent; the !! throws if the activity
     * was started without extras, and the cast fails if the extra holds another type.
     */
    private val params: CampaignListParams by lazy { intent.extras!!.get(EXTRA_PARAMS) as CampaignListParams }

    @InjectPresenter
    lateinit var presenter: AllCampaignsPresenter

    @ProvidePresenter
    fun createPresenter(): AllCampaignsPresenter {
        // Maps the params onto the presenter: filterCampaigns becomes deduplicate and
        // promocodeCampaigns becomes campaignListExpanded.
        return AllCampaignsPresenter(
            campaigns = params.campaigns,
            deduplicate = params.filterCampaigns,
            organizationInfo = params.organizationInfo,
            campaignListExpanded = params.promocodeCampaigns
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar views come from this layout, so setupToolbar must run after setContentView.
        setContentView(R.layout.layout_campaigns_list_activity)

        setupToolbar()
    }

    override fun showCampaignList(campaigns: List<DisplayableItem>, isFiltered: Boolean) {
        // The campaign delegate gets the filtered flag and forwards taps to onCampaignClick, while
        // a tap on the promocode row asks the presenter for place info.
        val adapter = DelegationAdapter<DisplayableItem>()
        adapter.delegatesManager
            .addDelegate(CampaignAdapterDelegate(isFiltered) { presenter.onCampaignClick(it) })
            .addDelegate(PromocodeAddDelegate { presenter.showPlaceInfo() })
        adapter.addAll(campaigns)
        layout_campaigns_list_activity_recycler_list.adapter = adapter

        layout_campaigns_list_activity_recycler_list.addItemDecoration(SpacingDecoration(this))

        // Сообщаем презентеру о прокрутке списка вниз
        safeSubscribe {
            // Only downward scrolls (dy > 0) pass, and throttleFirst lets the first through and
            // then drops the rest for BUTTON_APPEAR_TIMEOUT ms, so events at 0, 100, 250 and 350
            // ms reach onScrolledDown at 0 and 350 ms.
            RxRecyclerView.scrollEvents(layout_campaigns_list_activity_recycler_list)
                .filter { it.dy() > 0 }
                .throttleFirst(BUTTON_APPEAR_TIMEOUT, TimeUnit.MILLISECONDS)
                .subscribe { presenter.onScrolledDown() }
        }
    }

    override fun showStampDetails(marketingCampaignStamp: MarketingCampaignStamp, organizationInfo: OrganizationInfo) {
        // Stamps are passed on as MarketingCampaign, so both entry points open the same campaign
        // screen.
        showCampaignDetails(marketingCampaignStamp as MarketingCampaign, organizationInfo)
    }

    override fun showCampaignDetails(marketingCampaignStamp: MarketingCampaign, organizationInfo: OrganizationInfo) {
        startActivity(
            Router.getMarketingCampaignScreenIntent(
                this,
                marketingCampaignStamp,
                organizationInfo,
                Events.CampaignScreenSource.OTHER.value
            )
        )
    }

    override fun showPromocodePlace(placeInfo: PromocodeCampaignPlaceInfo) {
        startActivityForResult(EnterPromocodeActivity.getIntent(this, placeInfo), 123)
    }

    // Закрываем экран после возврата с экрана ввода промокода
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finishes whatever the requestCode or resultCode, so a cancelled promocode entry also
        // closes the list.
        finish()
    }

    private fun setupToolbar() {
        view_toolbar_left_icon.setVisible()
        view_toolbar_left_icon.setOnClickListener { onBackPressed() }
        // When promocodeCampaigns is false the title names all campaigns, and when it is true it
        // names the promocode campaigns.
        view_toolbar_text_view_title.text =
            getString(
                if (!params.promocodeCampaigns)
                    R.string.campaigns_toolbar_all_campaigns
                else
                    R.string.campaigns_toolbar_all_promocode_campaigns
            )
    }

    companion object {
        const val EXTRA_PARAMS = "CampaignsListActivity.params"

        /**
         * Создание интента запуска экрана со списком акций
         * @param context контекст
         * @param params параметры открытия экрана
         */
        fun newIntent(context: Context, params: CampaignListParams): Intent = createIntent(context = context, params = params)

        /**
         * Stores the params under EXTRA_PARAMS, the key the lazy params property reads back;
         * newIntent only forwards here.
         */
        fun createIntent(context: Context, params: CampaignListParams): Intent {
            val intent = Intent(context, CampaignsListActivity::class.java)
            intent.putExtra(EXTRA_PARAMS, params)
            return intent
        }

        private const val BUTTON_APPEAR_TIMEOUT = 300L
    }
}
