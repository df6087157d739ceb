/*
 * Shows one stamp campaign in a bottom sheet. The intent carries the campaign, organization and
 * click source, which are used to build the presenter; the presenter then fills the screen through
 * the GiftView bind callbacks and asks for navigation through the switch callbacks. Stamps are
 * drawn as a flexbox grid in a RecyclerView fed by a delegation adapter. After the grid's first
 * layout pass, placeholder items are appended so the last row matches the width of the first. Taps
 * on gift items go through debounceClick before the presenter is asked to open the progress gift
 * screen.
 */
package ru.evnovel.guestapp.ui.activity.stamps

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.R.id.stamps_campaign_date_info
import com.redmadrobot.evnovel.R.id.stamps_campaign_how_to_earn
import com.redmadrobot.evnovel.R.id.stamps_campaign_how_to_earn_title
import com.redmadrobot.evnovel.R.id.stamps_campaign_place_name
import com.redmadrobot.evnovel.R.id.stamps_campaign_show_places_button
import com.redmadrobot.evnovel.R.id.stamps_recycler_view
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftSettings
import com.redmadrobot.evnovel.model.app.marketing_campaigns.ProgressGift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.marketing.presenters.StampCampaignPresenter
import com.redmadrobot.plazius.presentation.giftcampaign.GiftView
import com.redmadrobot.evnovel.ui.debounceClick

import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.activity.BottomSheetActivity
import ru.evnovel.guestapp.ui.adapters.stamps.StampEarnedItemDelegate
import ru.evnovel.guestapp.ui.adapters.stamps.StampGiftItemDelegate
import ru.evnovel.guestapp.ui.adapters.stamps.StampNotEarnedItemDelegate
import ru.evnovel.guestapp.ui.adapters.stamps.StampPlaceHolderItemDelegate
import ru.evnovel.guestapp.ui_data.stamps.StampsPlaceHolder
import ru.evnovel.guestapp.ui_data.stamps.buildMarks
import ru.evnovel.meyramgroup.R

internal class StampsCampaignInfoActivity : BottomSheetActivity(), GiftView {

    companion object {
        private const val TAG = "StampsCampaignInfoActivity"

        /**
         * Time passed to debounceClick for gift item taps in the stamp grid.
         */
        private const val TOUCH_FREEZE_TIME: Long = 600

        /**
         * These keys link newIntent and providePresenter, so both sides must use the same
         * constants.
         */
        private const val KEY_CAMPAIGN = "StampsCampaignInfoActivity.key_campaign"
        private const val KEY_ORGANIZATION = "StampsCampaignInfoActivity.key_organization"
        private const val KEY_SOURCE = "StampsCampaignInfoActivity.key_click_source"

        /**
         * The campaign and organization are later read back with getSerializableExtra and cast, so
         * they must be stored here under the same keys.
         */
        fun newIntent(
            context: Context,
            marketingCampaignStamp: MarketingCampaignStamp,
            organizationInfo: OrganizationInfo,
            clickSource: String
        ): Intent = Intent(context, StampsCampaignInfoActivity::class.java).apply {
            putExtra(KEY_CAMPAIGN, marketingCampaignStamp)
            putExtra(KEY_ORGANIZATION, organizationInfo)
            putExtra(KEY_SOURCE, clickSource)
        }
    }

    override val contentViewId: Int = R.layout.activity_stamps_campaign_info

    /**
     * Built when the activity is constructed, before the presenter is injected. The gift
     * delegate's lambda reads presenter only when an item is tapped, by which point Moxy has set
     * it.
     */
    private val stampsAdapter = DelegationAdapter<DisplayableItem>().apply {
        addDelegates(
            StampEarnedItemDelegate(),
            StampNotEarnedItemDelegate(),
            StampPlaceHolderItemDelegate(),
            // TODO: подумать куда вынести эту логику
            StampGiftItemDelegate {
                // The tapped item's giftSettings are passed on, so the presenter knows which
                // gift's progress screen to open.
                debounceClick(TOUCH_FREEZE_TIME) {
                    presenter.openProgressGiftScreen(it.giftSettings)
                }
            }
        )
    }

    @InjectPresenter
    internal lateinit var presenter: StampCampaignPresenter

    /**
     * Moxy calls this to create the presenter, so it reads the same extras that newIntent wrote.
     * getStringExtra returns null if the source extra is absent.
     */
    @ProvidePresenter
    internal fun providePresenter(): StampCampaignPresenter {
        val campaign = intent.getSerializableExtra(KEY_CAMPAIGN) as MarketingCampaignStamp
        val organization = intent.getSerializableExtra(KEY_ORGANIZATION) as OrganizationInfo
        val source = intent.getStringExtra(KEY_SOURCE)

        return StampCampaignPresenter(campaign, organization, source)
    }

    /**
     * FlexboxLayoutManager wraps stamps into rows, and SPACE_BETWEEN spreads leftover width
     * between them. fixStampLayout depends on this manager and its flexLines.
     */
    override fun initViews(view: View) {
        findViewById<RecyclerView>(stamps_recycler_view).apply {
            layoutManager = FlexboxLayoutManager(this@StampsCampaignInfoActivity).apply {
                alignItems = AlignItems.FLEX_START
                justifyContent = JustifyContent.SPACE_BETWEEN
            }

            adapter = stampsAdapter
        }

        findViewById<Button>(stamps_campaign_show_places_button).setOnClickListener {
            presenter.openAllFilialsScreen()
        }
    }

    override fun bindCampaignPlaceName(placeName: String) {
        findViewById<TextView>(stamps_campaign_place_name).text =
            getString(R.string.marketing_campaign_info_template, placeName)
    }

    override fun bindCampaignDatesInfo(datesInfo: String) {
        findViewById<TextView>(stamps_campaign_date_info).text = datesInfo
    }

    /**
     * A null text hides both the heading and the body together. Otherwise both are shown with the
     * given text.
     */
    override fun bindGiftReceivingCondition(howToEarnText: String?) {
        findViewById<TextView>(stamps_campaign_how_to_earn_title).toggleGone(
            howToEarnText != null
        )
        findViewById<TextView>(stamps_campaign_how_to_earn).toggleGone(howToEarnText != null)
        findViewById<TextView>(stamps_campaign_how_to_earn).text = howToEarnText
    }

    override fun bindGiftDescription(description: String) {
        findViewById<TextView>(ViewIds.id.stamps_campaign_description).text = description
    }

    override fun bindGiftGrid(
        giftSettings: List<GiftSettings>,
        acquiredMarks: Int,
        gridLabel: String
    ) {
        findViewById<TextView>(ViewIds.id.stamps_campaign_title).text = gridLabel
        // The adapter is cleared first, so a repeated bind replaces the marks, and any earlier
        // placeholders, instead of appending to them.
        stampsAdapter.clear()
        stampsAdapter.addAll(buildMarks(giftSettings, acquiredMarks))

        findViewById<RecyclerView>(stamps_recycler_view).apply {
            // Item animations are switched off for this grid, so placeholders added after layout
            // appear without animating.
            itemAnimator = null
        }

        val gridRecycler: View = findViewById(stamps_recycler_view)
        // Flex lines exist only after layout. The listener therefore waits for one global layout
        // pass, then removes itself, so placeholders are added once per bind.
        gridRecycler.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    fixStampLayout()
                    gridRecycler.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        )
    }

    // Fills the last line of the grid with placeholders up to the number of items in a full line
    private fun fixStampLayout() {
        val recyclerView = findViewById<RecyclerView>(ViewIds.id.stamps_recycler_view)
        val layoutManager = recyclerView.layoutManager as? FlexboxLayoutManager

        if (layoutManager != null) {
            val firstLine = layoutManager.flexLines.firstOrNull()

            if (firstLine != null) {
                // Integer division. Example: the first line has mainSize 300 across 4 items, so
                // itemWidth is 75. A layout width of 320 gives maxItemCountInLine 320 / 75 = 4. A
                // last line holding 1 item leaves 3 missing.
                val itemWidth = firstLine.mainSize / firstLine.itemCount
                val maxItemCountInLine = layoutManager.width / itemWidth
                // With a single line, first and last are the same line, so the missing count is
                // measured against the first line itself.
                val lastLineItemCount =
                    layoutManager.flexLines.lastOrNull()?.itemCount ?: firstLine.itemCount

                val missingCount = maxItemCountInLine - lastLineItemCount

                // Nothing is added when the last line is already full or holds more items than the
                // computed maximum.
                if (missingCount > 0) {
                    val placeHolders = Array(missingCount) {
                        StampsPlaceHolder()
                    }

                    stampsAdapter.addAll(placeHolders.asList())
                }
            }
        }
    }

    /**
     * This view shows no separate button state; the places button is wired once in initViews.
     */
    override fun renderAllFilialsButton() {
        // nothing
    }

    /**
     * Reached after the places button calls presenter.openAllFilialsScreen, which hands back the
     * campaign id and organization.
     */
    override fun switchToAllFilialsScreen(
        marketingCampaignId: String,
        organizationInfo: OrganizationInfo
    ) {
        startActivity(
            Router.getMarketingCampaignPlacesIntent(
                context = this,
                marketingCampaignId = marketingCampaignId,
                info = organizationInfo
            )
        )
    }

    fun switchToGiftInfoScreen(gift: Gift, organizationInfo: OrganizationInfo) {
        startActivity(
            Router.getGiftInfoScreenIntent(
                context = this,
                gift = gift,
                organizationInfo = organizationInfo
            )
        )
    }

    /**
     * The presenter supplies the progress count, which is wrapped with the tapped gift's settings
     * into a ProgressGift for the progress gift screen.
     */
    override fun switchToProgressGiftScreen(
        progress: Int,
        giftSettings: GiftSettings,
        organizationInfo: OrganizationInfo
    ) {
        startActivity(
            Router.getProgressGiftInfoScreenIntent(
                context = this,
                gift = ProgressGift(giftSettings, progress),
                organizationInfo = organizationInfo
            )
        )
    }
}
