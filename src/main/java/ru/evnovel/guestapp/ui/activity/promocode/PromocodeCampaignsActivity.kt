/*
 * A screen that lists the promocode campaigns for one entered promocode and hands every user
 * action to PromocodeCampaignsPresenter. getIntent packs the promocode, the campaign list and an
 * optional order id into extras, and providePresenter reads them back under the same keys to build
 * the presenter. The presenter then drives the screen through the view callbacks: it sets the
 * title, pushes list diffs, shows messages and opens the marketing campaign screen. That screen is
 * started with request code 9, and returning from it is reported back to the presenter.
 */
package ru.evnovel.guestapp.ui.activity.promocode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding2.view.clicks
import com.redmadrobot.evnovel.extensions.getSerializableList
import com.redmadrobot.evnovel.extensions.putSerializableList
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult

import java.util.concurrent.TimeUnit

import ru.evnovel.guestapp.presentation.presenter.promocode.PromocodeCampaignsPresenter
import ru.evnovel.guestapp.presentation.view.promocode.PromocodeCampaignsView
import ru.evnovel.guestapp.ui.activity.marketing_campaign.MarketingCampaignActivity
import ru.evnovel.guestapp.ui.adapters.profile.promocode.PromocodeCampaignBigCardDelegate
import ru.evnovel.guestapp.ui.decorator.feed.BaseListItemDecorator
import ru.evnovel.meyramgroup.R

class PromocodeCampaignsActivity : BaseActivity(), PromocodeCampaignsView {

    @InjectPresenter
    internal lateinit var presenter: PromocodeCampaignsPresenter

    /**
     * Replaced in initViews by an adapter that has the card delegate; updateCampaignsList writes
     * into whichever instance is current.
     */
    private var listAdapter = DelegationAdapter<DisplayableItem>()

    /**
     * Reads the extras under the keys getIntent writes. The order id comes back null when
     * getIntent received none, because that extra is then never put.
     */
    @ProvidePresenter
    fun providePresenter(): PromocodeCampaignsPresenter {
        val promocode = intent.getStringExtra(KEY_BUNDLE_PROMOCODE)
        val campaigns = intent.getSerializableList<PromocodeCampaign>(KEY_BUNDLE_CAMPAIGNS_LIST)
        val promocodeOrderId = intent.getSerializableExtra(KEY_BUNDLE_ORDER_ID) as String?

        return PromocodeCampaignsPresenter(promocode, campaigns, promocodeOrderId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_promocode_campaigns)

        // Must follow setContentView, since initViews looks up its views by id in this layout.
        initViews()
    }

    /**
     * Only the request code is checked, so resultCode and data are ignored and the presenter is
     * notified however the campaign screen closed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 9 is the request code used to open the marketing campaign screen
        if (requestCode == 9) {
            presenter.onReturnedFromCampaignScreen()
        }
    }

    override fun initPromocodeTitle(promocode: String) {
        // The promocode is inserted into the resource template with String.format.
        findViewById<TextView>(com.redmadrobot.evnovel.R.id.promocode_campaigns_title).text =
            String.format(getString(R.string.promocode_campaigns_title_template), promocode)
    }

    override fun updateCampaignsList(diff: DataDiffResult<out List<DisplayableItem>>) {
        // When the diff has no result, nothing is applied and the list keeps its current items.
        diff.result?.let {
            listAdapter.set(diff.data, it)
        }
    }

    override fun showError(errorMessage: String) {
        showErrorSnackMessage(errorMessage)
    }

    /**
     * Forwards the promocode and order id to the campaign screen with the source marked OTHER.
     * Request code 9 is what onActivityResult matches on return.
     */
    override fun switchToMarketingCampaignScreen(
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo,
        promocode: String,
        promocodeOrderId: String?
    ) {
        startActivityForResult(
            MarketingCampaignActivity.newIntent(
                this,
                marketingCampaign,
                organizationInfo,
                Events.CampaignScreenSource.OTHER.value,
                promocode,
                promocodeOrderId
            ),
            9
        )
    }

    override fun showCampaignActivatedNotification() {
        showInfoSnackTwoLinesSnack(
            R.string.campaign_promocode_activated_message_title,
            R.string.campaign_promocode_activated_message_hint
        )
    }

    /**
     * Closes the screen without setting a result.
     */
    override fun leaveScreen() {
        finish()
    }

    fun initViews() {
        safeSubscribe {
            // throttleFirst passes the first tap and drops the rest within 400 ms. For example,
            // taps at 0 ms and 300 ms call onCloseClicked once.
            findViewById<ImageView>(com.redmadrobot.evnovel.R.id.toolbar_left_icon).clicks()
                .throttleFirst(THROTTLE_DURATION, TimeUnit.MILLISECONDS)
                .subscribe {
                    presenter.onCloseClicked()
                }
        }

        findViewById<RecyclerView>(com.redmadrobot.evnovel.R.id.promocode_campaigns_list).apply {
            // The single delegate gets presenter method references, so a card tap and an activate
            // tap reach onCampaignClicked and onActivateCampaignClicked directly.
            listAdapter = DelegationAdapter<DisplayableItem>().apply {
                addDelegates(
                    PromocodeCampaignBigCardDelegate(
                        presenter::onCampaignClicked,
                        presenter::onActivateCampaignClicked
                    )
                )
            }
            adapter = listAdapter
            // LinearLayoutManager with only a context lays items out vertically.
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(BaseListItemDecorator())
        }
    }

    companion object {
        private const val TAG = "EnterPromocodeActivity"
        /**
         * Keys are prefixed with TAG so they stay distinct from other extras in the same intent.
         */
        private const val KEY_BUNDLE_PROMOCODE = "$TAG.key_bundle_promocode"
        private const val KEY_BUNDLE_CAMPAIGNS_LIST = "$TAG.key_bundle_campaigns_list"
        private const val KEY_BUNDLE_ORDER_ID = "$TAG.key_bundle_order_id"

        private const val THROTTLE_DURATION = 400L

        const val REQUEST_CODE = 5

        /**
         * Builds the launch intent that providePresenter later unpacks. The campaign list is
         * stored through putSerializableList to match getSerializableList.
         */
        fun getIntent(
            context: Context,
            promocode: String,
            campaigns: List<PromocodeCampaign>,
            promocodeOrderId: String? = null
        ): Intent {
            val intent = Intent(context, PromocodeCampaignsActivity::class.java)
            intent.putExtra(KEY_BUNDLE_PROMOCODE, promocode)
            intent.putSerializableList(KEY_BUNDLE_CAMPAIGNS_LIST, campaigns)
            // The order id extra is only added when one is given.
            promocodeOrderId?.let {
                intent.putExtra(KEY_BUNDLE_ORDER_ID, promocodeOrderId)
            }

            return intent
        }
    }
}
