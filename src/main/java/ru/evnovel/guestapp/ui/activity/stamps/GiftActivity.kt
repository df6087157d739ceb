/*
 * Shows a bottom sheet with one gift's details: organization name, title, description, image, date
 * line, how-to-receive text and an optional places button. Callers start it through one of two
 * factories, which put either a Gift or a ProgressGift, plus the OrganizationInfo, into the
 * intent. providePresenter reads these extras back and gives them to GiftInfoPresenter. The
 * presenter then fills the sheet through the GiftInfoView setters. A tap on the places button goes
 * back to the presenter, which opens the places list through one of the two
 * switchToCampaignPlacesScreen overloads.
 */
package ru.evnovel.guestapp.ui.activity.stamps

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.ProgressGift
import ru.evnovel.guestapp.dto.map.MapParams
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter
import ru.evnovel.guestapp.presentation.view.stamps.GiftInfoView
import ru.evnovel.guestapp.ui.activity.BottomSheetActivity
import ru.evnovel.guestapp.ui.activity.map.PlacesListMapActivity
import ru.evnovel.meyramgroup.R

class GiftActivity : BottomSheetActivity(), GiftInfoView {

    @InjectPresenter
    internal lateinit var presenter: GiftInfoPresenter

    @ProvidePresenter
    fun providePresenter(): GiftInfoPresenter {
        // Safe casts give null for whichever gift kind was not put. With the factories below,
        // exactly one of gift and progressGift is non-null.
        val gift = intent.getSerializableExtra(KEY_BUNDLE_GIFT) as? Gift
        val progressGift = intent.getSerializableExtra(KEY_BUNDLE_PROGRESS_GIFT) as? ProgressGift
        // Hard cast, because both factories always put the organization. Starting the screen
        // without it throws here.
        val organizationInfo = intent.getSerializableExtra(KEY_BUNDLE_ORGANIZATION) as OrganizationInfo
        return GiftInfoPresenter(gift, progressGift, organizationInfo)
    }

    override val contentViewId: Int = R.layout.layout_gift_info

    /**
     * Only the click is wired here. Whether and how places open is left to the presenter.
     */
    override fun initViews(view: View) {
        findViewById<TextView>(ViewIds.gift_info_show_places_button)
                .setOnClickListener { presenter.onShowPlacesClicked() }
    }

    override fun setGiftInfo(organizationName: String, giftTitle: String, giftDescription: String) {
        findViewById<TextView>(ViewIds.gift_info_name).text = organizationName
        findViewById<TextView>(ViewIds.gift_info_title).text = giftTitle
        findViewById<TextView>(ViewIds.gift_info_description).text = giftDescription
    }

    override fun showGiftImage(imageUrl: String) {
        // The error and fallback states share one placeholder icon, and no loading placeholder is
        // set.
        Glide.with(this)
                .load(imageUrl)
                .error(R.drawable.ic_error_image_placeholder)
                .fallback(R.drawable.ic_error_image_placeholder)
                .into(findViewById<ImageView>(ViewIds.gift_info_image))
    }

    /**
     * setVisible is needed because hideDate may have hidden this same view earlier. The two
     * methods toggle one shared view.
     */
    override fun setGiftDateInfo(textInfo: String, selected: Boolean) {
        findViewById<TextView>(ViewIds.gift_accessibility_info).apply {
            text = textInfo
            isSelected = selected
            setVisible()
        }
    }

    override fun hideDate() {
        findViewById<TextView>(ViewIds.gift_accessibility_info).setGone()
    }

    /**
     * Visibility and text are set independently, so a null text keeps whatever text the view
     * already shows.
     */
    override fun setGiftReceivingInfo(visible: Boolean, text: String?) {
        findViewById<TextView>(ViewIds.gift_info_how_to_get).toggleGone(visible)
        text?.let {
            findViewById<TextView>(ViewIds.gift_info_how_to_get).text = it
        }
    }

    override fun toggleShowPlacesViewVisibility(visible: Boolean) {
        // The Group changes the visibility of every view it references in the constraint layout at
        // once.
        findViewById<Group>(ViewIds.gift_info_show_places_group).toggleGone(visible)
    }

    /**
     * Campaign variant: a String campaign id leads to the marketing-campaign places screen from
     * Router.
     */
    override fun switchToCampaignPlacesScreen(campaignId: String, organizationInfo: OrganizationInfo) {
        startActivity(Router.getMarketingCampaignPlacesIntent(this, campaignId, organizationInfo))
    }

    /**
     * Gift variant: a Long gift id opens the map/list screen with GiftPlacesParams, titled from a
     * string resource.
     */
    override fun switchToCampaignPlacesScreen(giftId: Long, organizationInfo: OrganizationInfo) {
        val title = getString(R.string.marketing_campaign_places)
        startActivity(PlacesListMapActivity.getIntent(this, MapParams.GiftPlacesParams(title, giftId)))
    }

    companion object {
        private const val TAG = "GiftActivity"
        /**
         * The keys are prefixed with TAG so the extra names stay distinct within the intent.
         */
        private const val KEY_BUNDLE_GIFT = "$TAG.GIFT"
        private const val KEY_BUNDLE_PROGRESS_GIFT = "$TAG.PROGRESS.GIFT"
        private const val KEY_BUNDLE_ORGANIZATION = "$TAG.ORGANIZATION"

        /**
         * Puts only the Gift, so progressGift reads as null in providePresenter.
         */
        fun getIntentForGift(context: Context, gift: Gift, organizationInfo: OrganizationInfo): Intent {
            return Intent(context, GiftActivity::class.java)
                    .putExtra(KEY_BUNDLE_GIFT, gift)
                    .putExtra(KEY_BUNDLE_ORGANIZATION, organizationInfo)
        }

        /**
         * Puts only the ProgressGift, so gift reads as null in providePresenter.
         */
        fun getIntentForGiftProgress(context: Context, gift: ProgressGift, organizationInfo: OrganizationInfo): Intent {
            return Intent(context, GiftActivity::class.java)
                    .putExtra(KEY_BUNDLE_PROGRESS_GIFT, gift)
                    .putExtra(KEY_BUNDLE_ORGANIZATION, organizationInfo)
        }
    }
}
