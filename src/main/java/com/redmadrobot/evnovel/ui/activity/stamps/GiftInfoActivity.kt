/*
 * Shows one gift for an organization, both read from the launching intent's extras. The
 * companion's builders store either a Gift or a ProgressGift, plus an OrganizationInfo, under two
 * fixed keys. onCreate draws the screen under the status bar, wires the back button and calls
 * loadGift, which checks the runtime type of the gift extra and hands it to showGift or
 * showProgressGift. Both paths first report the opening through presenter, so this lateinit field
 * must be set before onCreate or the first access throws.
 */
package com.redmadrobot.evnovel.ui.activity.stamps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.AppResources.ViewIds
import com.redmadrobot.evnovel.extensions.getStatusBarHeight
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.tintImage
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.ProgressGift
import com.redmadrobot.evnovel.marketing.presenters.GiftAnalyticsPresenter
import com.redmadrobot.evnovel.presentation.giftcampaign.ItemListScreenView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.view.RippleImageView
import com.redmadrobot.plazius.ui.activity.stamps.bindGiftInfo
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.meyramgroup.R

class GiftInfoActivity : BaseActivity(), ItemListScreenView {

    lateinit var presenter: GiftAnalyticsPresenter

    /**
     * Read on first use inside a show method; `!!` throws if the intent has no extras, and the
     * cast fails if the extra is missing or of another type.
     */
    private val organizationInfo by lazy {
        intent.extras!![ORGANIZATION_INTENT] as OrganizationInfo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift_info)
        // The layout extends behind the now translucent status bar, so the toolbar's top margin
        // below is pushed down by the status bar height to keep it uncovered.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        findViewById<RelativeLayout>(ViewIds.layout_toolbar).apply {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                this@GiftInfoActivity.resources.getStatusBarHeight()
        }
        setupBackButton()
        loadGift()
    }

    private fun setupBackButton() {
        findViewById<RippleImageView>(ViewIds.view_toolbar_left_icon).apply {
            tintImage(this@GiftInfoActivity, R.color.white)
            setVisible()
            setOnClickListener {
                onBackPressed()
            }
        }
    }

    private fun loadGift() {
        // If the extra is neither a Gift nor a ProgressGift, nothing is bound and no tracking call
        // is made.
        val gift = intent.extras!![GIFT_INTENT]
        if (gift is Gift) {
            showGift(gift)
        } else if (gift is ProgressGift) {
            showProgressGift(gift)
        }
    }

    private fun showGift(gift: Gift) {
        presenter.trackGiftScreenOpened(gift, organizationInfo)
        Glide.with(this)
            .load(gift.chosenGift.imageUrl)
            .placeholder(R.drawable.ic_placeholder_gift_big)
            .error(R.drawable.ic_placeholder_gift_big)
            .into(findViewById<ImageView>(ViewIds.gift_info_header))
        // The shared binder fills the gift views; the callback opens the campaign places screen
        // for this gift's campaignId and the same organization.
        bindGiftInfo(this, getMainView(), gift) {
            startActivity(
                Router.getMarketingCampaignPlacesIntent(
                    this,
                    gift.campaignId,
                    organizationInfo
                )
            )
        }
    }

    private fun showProgressGift(gift: ProgressGift) {
        presenter.trackStampikScreenOpened(gift, organizationInfo)
        findViewById<TextView>(ViewIds.activity_gift_info_title_text).apply {
            text = getString(R.string.gift_info_soon)
            setVisible()
        }

        // Completed once the user's stamps reach the required count: stampsCount 10 with
        // userStampsProgress 10 gives true, with 7 gives false.
        val isCompleted = gift.giftSettings.stampsCount <= gift.userStampsProgress
        Glide.with(this)
            .load(gift.giftSettings.giftDescription.imageUrl)
            .placeholder(R.drawable.ic_placeholder_gift_big)
            .error(R.drawable.ic_placeholder_gift_big)
            .into(findViewById<ImageView>(ViewIds.gift_info_header))
        findViewById<TextView>(ViewIds.activity_gift_info_gift_name_text).apply {
            text = gift.giftSettings.giftDescription.giftDescription
        }
        findViewById<ImageView>(ViewIds.activity_gift_info_status_image).setGone()
        findViewById<TextView>(ViewIds.view_gift_layout_subtitle).setGone()
        // Shown only while the gift is not yet completed.
        findViewById<TextView>(ViewIds.activity_gift_info_marked_gift_view_text).apply {
            setVisible(!isCompleted)
        }
        // Receives the required stamp total, such as "10", whether or not the view is visible.
        findViewById<TextView>(ViewIds.activity_gift_info_marked_gift_view_text).apply {
            text = "${gift.giftSettings.stampsCount}"
        }
    }

    companion object {

        /**
         * Shared by both intent builders and by the readers above, so either gift type arrives
         * under the same key.
         */
        private const val GIFT_INTENT = "GiftInfoActivity.GIFT"
        private const val ORGANIZATION_INTENT = "GiftInfoActivity.ORGANIZATION"

        /**
         * Kotlin picks the Gift or ProgressGift overload by the argument's static type; each
         * newIntent simply forwards to the matching createIntent.
         */
        fun newIntent(context: Context, gift: Gift, organizationInfo: OrganizationInfo): Intent = createIntent(context = context, gift = gift, organizationInfo = organizationInfo)

        fun createIntent(
            context: Context,
            gift: Gift,
            organizationInfo: OrganizationInfo
        ): Intent {
            return Intent(context, GiftInfoActivity::class.java).apply {
                putExtra(GIFT_INTENT, gift)
                putExtra(ORGANIZATION_INTENT, organizationInfo)
            }
        }

        fun newIntent(context: Context, gift: ProgressGift, organizationInfo: OrganizationInfo): Intent = createIntent(context = context, gift = gift, organizationInfo = organizationInfo)

        fun createIntent(
            context: Context,
            gift: ProgressGift,
            organizationInfo: OrganizationInfo
        ): Intent {
            return Intent(context, GiftInfoActivity::class.java).apply {
                putExtra(GIFT_INTENT, gift)
                putExtra(ORGANIZATION_INTENT, organizationInfo)
            }
        }
    }
}
