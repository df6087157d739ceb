/*
 * Shows the details of one marketing campaign together with its organization. `createIntent` packs
 * the campaign and organization into the intent as Serializable extras, and `createPresenter`
 * reads them back, so the activity must be started with an intent built by that method. The
 * presenter drives the screen by calling `showCampaign`, `refresh` and the button-state callbacks.
 * Sharing callbacks from the base referrer activity are passed straight to the presenter.
 * Dependencies are injected at construction time, so `appConfigManager` is ready before any
 * lifecycle callback runs.
 */
package com.redmadrobot.plazius.ui.activity.campaigns

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.plazius.extensions.PdfUtils
import com.redmadrobot.evnovel.extensions.setBottomPadding
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.image.ImageLoadListener
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.MarketingCampaignReferral
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferrerStatus
import com.redmadrobot.evnovel.presentation.campaigns.CampaignInfoPresenter
import com.redmadrobot.plazius.ui.campaigns.CampaignView
import com.redmadrobot.plazius.ui.activity.campaigns.referral.BaseReferrerActivity
import com.redmadrobot.evnovel.ui.debounceClick
import com.redmadrobot.plazius.ui.view.LoadingButton
import com.redmadrobot.plazius.ui.view.RippleImageView
import java.io.Serializable
import javax.inject.Inject
import org.joda.time.DateTime
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.meyramgroup.R

class CampaignInfoActivity : BaseReferrerActivity(), CampaignView {
    /**
     * Feature toggle source that decides whether the all-filials button appears in `showCampaign`;
     * it is filled by the injection in `init`.
     */
    @Inject
    lateinit var appConfigManager: FeatureToggles

    @InjectPresenter
    lateinit var presenter: CampaignInfoPresenter

    /**
     * Reads both extras under the keys written by `createIntent`; if an extra is missing or has
     * another type, the cast throws when the presenter is created.
     */
    @ProvidePresenter
    fun createPresenter() = CampaignInfoPresenter(
        marketingCampaign = intent.getSerializableExtra(MARKETING_CAMPAIGN) as MarketingCampaign,
        organizationInfo = intent.getSerializableExtra(ORGANIZATION_INFO) as OrganizationInfo
    )

    init {
        // Runs in the constructor, before `onCreate`, so the injected fields exist before the
        // presenter can call back into the view.
        ComponentRegistry.instance.componentManager.getDeviceComponent().inject(this)
    }

    companion object {
        /**
         * Extra keys are prefixed with the class name and are used by both `createIntent` and
         * `createPresenter`.
         */
        private const val MARKETING_CAMPAIGN = "CampaignInfoActivity.marketing_campaign"
        private const val ORGANIZATION_INFO = "CampaignInfoActivity.organization_info"

        /**
         * Delegates unchanged to `createIntent`, which is the single place where the extras are
         * written.
         */
        fun newIntent(context: Context, marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo): Intent = createIntent(context = context, marketingCampaign = marketingCampaign, organizationInfo = organizationInfo)

        fun createIntent(
            context: Context,
            marketingCampaign: MarketingCampaign,
            organizationInfo: OrganizationInfo
        ): Intent {
            return Intent(context, CampaignInfoActivity::class.java).apply {
                // The cast to Serializable picks the `putExtra(String, Serializable)` overload,
                // which matches `getSerializableExtra` on the reading side.
                putExtra(MARKETING_CAMPAIGN, marketingCampaign as Serializable)
                putExtra(ORGANIZATION_INFO, organizationInfo as Serializable)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_campaign_info)
    }

    override fun showEmptyState() {
        // Both this method and `showRetry` only switch the second action `LoadingButton`: this one
        // to its content state, `showRetry` to its loading state.
        findViewById<LoadingButton>(R.id.campaign_info_campaign_second_action).showContent()
    }

    override fun showRetry() {
        findViewById<LoadingButton>(R.id.campaign_info_campaign_second_action).showLoading()
    }

    override fun showPromocode(text: String) {
        showErrorSnackbar(text)
    }

    override fun onOpenChooserIntentSent(applicationsList: String) {
        // Passes the list of applications, as received, to the presenter.
        presenter.shareCampaign(applicationsList)
    }

    override fun onChoseAppToShare(applicationName: String) {
        // Passes the chosen app name together with the PDF path from `PdfUtils` so the presenter
        // can share the campaign with that app.
        presenter.shareCampaignWithApp(applicationName, PdfUtils.getPdfPath(this))
    }

    override fun refresh() {
        // Makes the toolbar back icon visible and routes its clicks through `debounceClick`, then
        // sets the campaign-info title.
        findViewById<RippleImageView>(R.id.view_toolbar_left_icon).setVisible()
        findViewById<RippleImageView>(R.id.view_toolbar_left_icon).setOnClickListener {
            debounceClick { onBackPressed() }
        }

        findViewById<TextView>(R.id.view_toolbar_text_view_title).apply {
            text = getString(R.string.campaigns_toolbar_campaign_info)
        }
    }

    override fun showCampaign(
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo
    ) {
        /**
         * Картинка
         */
        (marketingCampaign.imageUrl?.value ?: "").let {
            // A null image URL is replaced by an empty string. The same placeholder drawable is
            // shown while the image loads and when loading fails.
            Glide.with(this)
                .load(it)
                .placeholder(R.drawable.campaigns_no_photo_placeholder)
                .error(R.drawable.campaigns_no_photo_placeholder)
                .into(findViewById<ImageView>(R.id.campaign_info_layout_campaign_image))
        }

        /**
         * Лого организации
         */
        (organizationInfo.logoImageUrl?.value ?: "").let {
            val organizationImage = findViewById<ImageView>(
                R.id.campaign_info_layout_organization_image
            )

            // The logo is loaded as a Bitmap into `OrganizationLogoTarget` at the big logo size.
            // The listener makes the view visible only when a bitmap is ready, so a failed load
            // never changes its visibility here.
            Glide.with(this)
                .load(it)
                .asBitmap()
                .listener(object : ImageLoadListener<String, Bitmap>() {
                    override fun onResourceReady(resource: Bitmap): Boolean {
                        organizationImage.setVisible()
                        return false
                    }
                })
                .into(OrganizationLogoTarget(organizationImage, R.dimen.organization_logo_big))
        }

        /**
         * Название
         */
        findViewById<TextView>(R.id.campaign_info_layout_campaign_title).apply {
            text = marketingCampaign.name
        }

        /**
         * Описание
         */
        findViewById<TextView>(R.id.campaign_info_layout_campaign_description).apply {
            text = marketingCampaign.description
        }

        /**
         * Даты
         */
        findViewById<TextView>(R.id.campaign_info_layout_campaign_date).apply {
            // The end date is optional. `formatDateRange` adds the "to" part only when `to` is
            // non-null.
            text = formatDateRange(marketingCampaign.from.value, marketingCampaign.to?.value)
        }

        /**
         * Все филиалы
         */
        if(appConfigManager.showCampaignAllFilialsButton()) {
            findViewById<Button>(R.id.campaign_info_campaign_first_action)
                .setVisible()
            findViewById<Button>(R.id.campaign_info_campaign_first_action)
                .setOnClickListener {
                    debounceClick {
                        // The campaign is marked as viewed before the places screen opens for this
                        // campaign id and organization.
                        presenter.markCampaignAsViewed()

                        startActivity(
                            Router.getMarketingCampaignPlacesIntent(
                                this,
                                marketingCampaign.id,
                                organizationInfo
                            )
                        )
                    }
                }
        }

        /**
         * Получить ссылку
         */
        if (marketingCampaign is MarketingCampaignReferral &&
            marketingCampaign.descriptor.referrerStatus != ReferrerStatus.CAN_NOT_BE_REFERRER) {
            // Shown only for referral campaigns whose referrer status is not
            // `CAN_NOT_BE_REFERRER`. The description also gets 94 dp of bottom padding, converted
            // to pixels, to move it clear of the button.
            findViewById<LoadingButton>(R.id.campaign_info_campaign_second_action)
                .setVisible()

            //сдвигаем описание
            findViewById<TextView>(R.id.campaign_info_layout_campaign_description)
                .setBottomPadding(DimenUtils.dpToPx(94))

            findViewById<LoadingButton>(R.id.campaign_info_campaign_second_action)
                .setOnClickListener {
                    debounceClick {
                        // Each debounced click hands the campaign id to the presenter.
                        presenter.magicButtonClick(marketingCampaign.id)
                    }
                }
        }

        /**
         * Активирована
         */
        if (marketingCampaign.activatableCampaignDescriptor?.activated == true) {
            // Comparing with `true` covers both a null descriptor and a false flag; in either case
            // the label is left as it is.
            findViewById<TextView>(R.id.campaign_info_campaign_activated).setVisible()
        }
    }

    /**
     * Joins the localized "from" string with an optional localized "to" string. With a null `to`,
     * the result is only the "from" part.
     */
    private fun formatDateRange(from: DateTime, to: DateTime?): String {
        return StringBuilder()
            .append(getString(R.string.campaigns_card_from_date, formatDate(from).toString()))
            .append(to?.let { getString(R.string.campaigns_card_to_date, formatDate(to).toString()) } ?: "")
            .toString()
    }

    private fun formatDate(date: DateTime): CharSequence {
        // The Joda DateTime is converted to `java.util.Date` and printed as two-digit day,
        // two-digit month and four-digit year, separated by dots.
        return DateFormat.format("dd.MM.yyyy", date.toDate())
    }

    override fun onUserReturnedFromSharing() {
        // do nothing
    }
}
