/*
 * Shows a stamp loyalty campaign screen. As a GiftView it takes texts, dates, conditions and the
 * gift grid from the presenter, and it turns the presenter's navigation calls into startActivity
 * calls through Router. The campaign and the organization arrive as Intent extras written by the
 * companion's createIntent and read back in createPresenter under the same keys. onCreate must run
 * before any bind call, since the synthetic view references need the inflated layout. The grid is
 * a RecyclerView with a Flexbox row layout, and after each bindGiftGrid a one-shot layout listener
 * pads its last row with placeholders.
 */
package com.redmadrobot.evnovel.ui.activity.stamps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.redmadrobot.evnovel.R
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.marketing.presenters.StampCampaignPresenter
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftSettings
import com.redmadrobot.evnovel.model.app.marketing_campaigns.ProgressGift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.giftcampaign.GiftView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.debounceClick

import kotlinx.android.synthetic.main.activity_stamps_campaign_layout.*

import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.adapters.stamps.StampEarnedItemDelegate
import ru.evnovel.guestapp.ui.adapters.stamps.StampGiftItemDelegate
import ru.evnovel.guestapp.ui.adapters.stamps.StampNotEarnedItemDelegate
import ru.evnovel.guestapp.ui.adapters.stamps.StampPlaceHolderItemDelegate
import ru.evnovel.guestapp.ui_data.stamps.buildMarks
import ru.evnovel.guestapp.ui_data.stamps.StampsGiftGridElement
import ru.evnovel.guestapp.ui_data.stamps.StampsPlaceHolder

class StampsCampaignInfoCardActivity : BaseActivity(), GiftView {

    /**
     * Must be assigned before a gift tap or a tap on the all-filials button, since both call it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: StampCampaignPresenter

    /**
     * One adapter lives for the whole activity: setupGiftsGrid attaches it once and bindGiftGrid
     * refills it. Each kind of grid item has its own delegate; only the gift delegate gets a
     * callback, which passes the tapped element to onGiftClicked.
     */
    private val adapter = DelegationAdapter<DisplayableItem>().apply {
        addDelegates(
            StampEarnedItemDelegate(),
            StampNotEarnedItemDelegate(),
            StampPlaceHolderItemDelegate(),
            StampGiftItemDelegate { onGiftClicked(it) }
        )
    }

    private fun onGiftClicked(gridElement: StampsGiftGridElement) {
        // The tap goes through debounceClick with 600L before the presenter is asked to open the
        // progress screen for this gift's settings.
        debounceClick(600L) {
            presenter.openProgressGiftScreen(gridElement.giftSettings)

        }
    }

    /**
     * Rebuilds the presenter's inputs from the launching Intent, using the keys that createIntent
     * writes. The !! throws if the Intent has no extras, and each cast throws if the value under a
     * key has another type.
     */
    fun createPresenter(): StampCampaignPresenter {
        val stamps =
            intent.extras!![KEY_CAMPAIGN] as MarketingCampaignStamp
        val organizationInfo =
            intent.extras!![KEY_ORGANIZATION] as OrganizationInfo
        return StampCampaignPresenter(stamps, organizationInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before setupToolbar and setupGiftsGrid, because both reach views through
        // synthetic properties of this layout.
        setContentView(ru.evnovel.meyramgroup.R.layout.activity_stamps_campaign_layout)
        setupToolbar()
        setupGiftsGrid()
    }

    override fun switchToAllFilialsScreen(
        marketingCampaignId: String,
        organizationInfo: OrganizationInfo
    ) {
        startActivity(
            Router.getMarketingCampaignPlacesIntent(
                this,
                marketingCampaignId,
                organizationInfo
            )
        )
    }

    /**
     * The left toolbar icon acts as the back button, and the toolbar title is hidden.
     */
    private fun setupToolbar() {
        this.view_toolbar_left_icon.setVisible()
        this.view_toolbar_left_icon.setOnClickListener { onBackPressed() }
        this.view_toolbar_text_view_title.setGone()
    }

    private fun setupGiftsGrid() {
        val recycler: RecyclerView = activity_stamps_campaign_layout_gifts_grid_include
            .findViewById(R.id.activity_stamps_campaign_layout_campaign_gifts_grid_section)

        // Items flow in wrapping rows. SPACE_BETWEEN spreads a row's leftover space between its
        // items, so a short last row would spread out unless it is padded with placeholders.
        recycler.layoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.SPACE_BETWEEN
        }
        recycler.adapter =
            adapter
    }

    override fun bindGiftGrid(
        giftSettings: List<GiftSettings>,
        earnedCount: Int,
        gridLabel: String
    ) {
        val container = activity_stamps_campaign_layout_gifts_grid_include
        container.findViewById<TextView>(R.id.activity_stamps_campaign_layout_campaign_gifts_grid_section_head_label).text =
            gridLabel

        val recycler: RecyclerView = container.findViewById(
                R.id.activity_stamps_campaign_layout_campaign_gifts_grid_section
            )
        // Each call replaces the whole list: it clears first, then adds the marks built from the
        // gift settings and the earned count.
        adapter.apply {
            clear()
            addAll(buildMarks(giftSettings, earnedCount))
        }
        // Item animations are turned off, so the clear, the refill and the later placeholder
        // append appear without animation.
        recycler.itemAnimator = null

        // Placeholders can only be counted once the flex lines have been laid out
        recycler.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                fillPlaceholders(recycler, adapter)
                // The listener is removed on its first call, so placeholders are added only once
                // per bindGiftGrid, even though adding them triggers further layout passes.
                recycler.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Appends one StampsPlaceHolder for each slot the last flex line is short of a full line.
     * mainSize divided by itemCount gives the space per item, and the manager's width divided by
     * that gives how many items fit in one line. Subtracting the last line's item count leaves the
     * gap. Example: a first line of 5 items with mainSize 1000 gives 200; a width of 1000 then
     * gives 5; a last line of 3 items yields 2 placeholders. Nothing happens if the manager is not
     * Flexbox or has no lines.
     */
    private fun fillPlaceholders(
        view: RecyclerView,
        adapter: DelegationAdapter<DisplayableItem>
    ) {
        (view.layoutManager as? FlexboxLayoutManager)?.also { manager ->
            manager.flexLines.firstOrNull()?.also { firstLine ->
                val maxMarksPerLine = firstLine.mainSize / firstLine.itemCount
                val itemWidth = manager.width / maxMarksPerLine

                val lastLine = manager.flexLines.lastOrNull()?.itemCount ?: firstLine.itemCount
                val delta = itemWidth - lastLine

                // A full last line gives a delta of zero or less, and nothing is added.
                if (delta > 0) {
                    adapter.addAll(Array(delta) { StampsPlaceHolder() }.asList())
                }
            }
        }
    }

    override fun bindCampaignPlaceName(placeName: String) {
    }

    override fun bindCampaignDatesInfo(datesInfo: String) {
        activity_stamps_campaign_layout_description_include
            .findViewById<TextView>(R.id.activity_stamps_campaign_layout_from_to)
            .text = datesInfo
    }

    /**
     * A null condition hides the whole conditions container. A non-null condition only sets the
     * text and does not make the container visible again.
     */
    override fun bindGiftReceivingCondition(conditionsInfo: String?) {
        val container = activity_stamps_campaign_layout_description_include
        if (conditionsInfo != null) {
            container.findViewById<TextView>(R.id.activity_stamps_campaign_layout_campaign_description_section_gifts_receiving_conditions_info).text =
                conditionsInfo
        } else container.findViewById<LinearLayout>(R.id.activity_stamps_campaign_layout_campaign_description_section_gifts_receiving_conditions_container)
            .setGone()
    }

    override fun bindGiftDescription(description: String) {
        activity_stamps_campaign_layout_campaign_descriptor.text = description
    }

    /**
     * Wraps the chosen gift's settings and the progress into a ProgressGift for the next screen,
     * and passes the organization along.
     */
    override fun switchToProgressGiftScreen(
        progress: Int,
        giftSettings: GiftSettings,
        organizationInfo: OrganizationInfo
    ) {
        startActivity(
            Router.getProgressGiftInfoScreenIntent(
                this, ProgressGift(giftSettings, progress), organizationInfo
            )
        )
    }

    /**
     * Until the presenter calls this method, the all-filials block stays as the layout defines it.
     * After the call it is visible, and a tap goes to the presenter's openAllFilialsScreen.
     */
    override fun renderAllFilialsButton() {
        activity_campaign_layout_campaign_all_filials_include.setVisible()
        activity_campaign_layout_campaign_all_filials_include.setOnClickListener {
            presenter.openAllFilialsScreen()
        }
    }

    companion object IntentFactory {

        /**
         * createPresenter reads the extras back under these keys, so the keys must stay in step
         * with it.
         */
        private const val KEY_CAMPAIGN = "StampsCampaignInfoCardActivity.key_campaign"
        private const val KEY_ORGANIZATION = "StampsCampaignInfoCardActivity.key_organization"

        /**
         * Passes its arguments on to createIntent unchanged.
         */
        fun newIntent(context: Context, marketingCampaignStamps: MarketingCampaignStamp, organizationInfo: OrganizationInfo): Intent = createIntent(context = context, marketingCampaignStamps = marketingCampaignStamps, organizationInfo = organizationInfo)

        fun createIntent(
            context: Context,
            marketingCampaignStamps: MarketingCampaignStamp,
            organizationInfo: OrganizationInfo
        ): Intent {
            val intent = Intent(context, StampsCampaignInfoCardActivity::class.java)
            intent.putExtra(KEY_CAMPAIGN, marketingCampaignStamps)
            intent.putExtra(KEY_ORGANIZATION, organizationInfo)
            return intent
        }
    }


}
