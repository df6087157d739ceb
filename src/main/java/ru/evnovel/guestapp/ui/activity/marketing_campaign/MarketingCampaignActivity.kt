/*
 * Shows one marketing campaign in a bottom sheet and forwards every user action to
 * MarketingCampaignPresenter, which calls back through the MarketingCampaignView methods to render
 * content, button states and navigation. newIntent stores the campaign, organization, click
 * source, optional promocode and order id as extras, and provideCampaignInfoPresenter reads them
 * back under the same keys to build the presenter. Sharing opens a chooser whose callback
 * broadcast reaches appChosenReceiver, which is registered only between onStart and onStop. The
 * entered-promocode screen returns through onActivityResult, and close() sets the activity result
 * before finishing.
 */
package ru.evnovel.guestapp.ui.activity.marketing_campaign

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.PdfUtils
import com.redmadrobot.evnovel.extensions.fadeInCallback
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.extensions.toggleInvisible
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.ShareLink
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.MarketingCampaignReferral
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferrerStatus
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.ui.debounceClick
import com.redmadrobot.view.circle.CircleImageView
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter.InviteFriendButtonState
import ru.evnovel.guestapp.presentation.view.marketing_campaign.MarketingCampaignView
import ru.evnovel.guestapp.ui.activity.BottomSheetActivity
import ru.evnovel.guestapp.ui.activity.promocode.EnterPromocodeActivity
import ru.evnovel.guestapp.ui.view.campaign.promocodes.CampaignActivatePromocodeStateView
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem
import ru.evnovel.meyramgroup.R

class MarketingCampaignActivity : BottomSheetActivity(), MarketingCampaignView {
    // Receives the app picked in the share chooser
    private val appChosenReceiver = object : BroadcastReceiver() {
        // Two cases: if the chosen component's package begins with this app's own package name,
        // the presenter receives the copy-to-clipboard label; otherwise it receives the chosen
        // app's user-visible label. Because the test is a prefix match, a package such as
        // "a.b.debug" also counts as this app when the package name is "a.b".
        override fun onReceive(context: Context, intent: Intent) {
            val clickedComponent = intent.extras?.get(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName

            val packageNameApp = context.applicationContext.packageName

            // Comparing with true makes a missing component or package fall through to the else
            // branch instead of failing on null.
            if (clickedComponent?.packageName?.startsWith(packageNameApp) == true) {
                presenter.onChoseAppToShare(
                    getString(R.string.share_link_copy_to_clipboard),
                    PdfUtils.getCurrentLocale(this@MarketingCampaignActivity)
                )
            } else {
                val pm = context.packageManager
                val ai: ApplicationInfo = try {
                    pm.getApplicationInfo(
                        clickedComponent?.packageName,
                        PackageManager.GET_META_DATA)
                } catch (e: PackageManager.NameNotFoundException) {
                    // An app that cannot be looked up ends the callback here, so the presenter
                    // hears nothing about this share.
                    return
                }
                // The label may be a styled CharSequence, so it is converted to a plain String.
                val applicationName = pm.getApplicationLabel(ai).toString()
                presenter.onChoseAppToShare(applicationName, PdfUtils.getCurrentLocale(this@MarketingCampaignActivity))
            }
        }
    }

    /**
     * Assigned by the presenters binder; any access before that binding throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: MarketingCampaignPresenter

    companion object {
        private const val KEY_MARKETING_CAMPAIGN = "MarketingCampaignActivity.marketing_campaign"
        private const val KEY_ORGANIZATION_INFO = "MarketingCampaignActivity.organization_info"
        private const val KEY_SOURCE = "MarketingCampaignActivity.click_source"
        private const val KEY_PROMOCODE = "MarketingCampaignActivity.promocode"
        private const val KEY_ORDER_ID = "MarketingCampaignActivity.order_id"
        private const val RESULT_DATA = "MarketingCampaignActivity.result_data"
        private const val TAG = "MarketingCampaignActivity"

        private const val SHARE_REQUEST_CODE = 1337
        private const val CHOSEN_COMPONENT = "android.intent.extra.CHOSEN_COMPONENT"

        const val ACTIVATE_CAMPAIGN_REQUEST_CODE = 9

        /**
         * Promocode and orderId default to null and are still written as extras, so the receiving
         * side reads them back as null.
         */
        fun newIntent(
            context: Context,
            marketingCampaign: MarketingCampaign,
            organizationInfo: OrganizationInfo,
            clickSource: String,
            promocode: String? = null,
            orderId: String? = null
        ): Intent =
            Intent(context, MarketingCampaignActivity::class.java)
                .putExtra(KEY_MARKETING_CAMPAIGN, marketingCampaign)
                .putExtra(KEY_ORGANIZATION_INFO, organizationInfo)
                .putExtra(KEY_SOURCE, clickSource)
                .putExtra(KEY_PROMOCODE, promocode)
                .putExtra(KEY_ORDER_ID, orderId)
    }

    override val contentViewId: Int = R.layout.layout_marketing_campaign

    /**
     * The non-null casts throw if the campaign or organization extra is missing or of another
     * type; source, promocode and orderId may come back null.
     */
    fun provideCampaignInfoPresenter(): MarketingCampaignPresenter {
        val marketingCampaign = intent.getSerializableExtra(KEY_MARKETING_CAMPAIGN) as MarketingCampaign
        val organizationInfo = intent.getSerializableExtra(KEY_ORGANIZATION_INFO) as OrganizationInfo
        val source = intent.getStringExtra(KEY_SOURCE)
        val promocode = intent.getStringExtra(KEY_PROMOCODE)
        val orderId = intent.getSerializableExtra(KEY_ORDER_ID) as String?

        return MarketingCampaignPresenter(marketingCampaign, organizationInfo, source, promocode, orderId)
    }

    /**
     * The action string must match the one used for the callback intent in navigateToSharing. On
     * API 33 and later RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
     */
    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(appChosenReceiver, IntentFilter("ru.evnovel.mobile.app_chosen"), RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(appChosenReceiver, IntentFilter("ru.evnovel.mobile.app_chosen"))
        }
    }

    /**
     * Pairs with the registration in onStart, so the receiver is registered exactly once while the
     * activity is started.
     */
    override fun onStop() {
        unregisterReceiver(appChosenReceiver)
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 123, the code used by switchToEnterPromocodeScreen, is handled, and
        // the result code and data are ignored, so the presenter is told of the return whether or
        // not a promocode was entered.
        when (requestCode) {
            123 -> {
                presenter.onReturnedFromEnteringPromocode()
            }
        }
    }

    /**
     * The platform's default back handling is not called, so leaving the screen is up to the
     * presenter.
     */
    override fun onBackPressed() = presenter.onBackPressed()

    /**
     * Every click is wrapped in debounceClick; the primary and secondary show-places buttons share
     * one presenter action, as do the invite and retry buttons.
     */
    override fun initViews(view: View) {
        findViewById<ImageButton>(ViewIds.marketing_campaign_favorite_button).setOnClickListener {
            debounceClick {
                presenter.onFavoriteClicked()
            }
        }

        findViewById<Button>(ViewIds.marketing_campaign_show_places_button).setOnClickListener {
            debounceClick {
                presenter.onMarketingCampaignInfoClicked()
            }
        }
        findViewById<Button>(ViewIds.marketing_campaign_show_places_secondary_button).setOnClickListener {
            debounceClick {
                presenter.onMarketingCampaignInfoClicked()
            }
        }
        findViewById<Button>(ViewIds.marketing_campaign_referral_invite_friends_button).setOnClickListener {
            debounceClick {
                presenter.onInviteFriendClicked()
            }
        }
        findViewById<Button>(ViewIds.marketing_campaign_referral_invite_friends_retry_button).setOnClickListener {
            debounceClick {
                presenter.onInviteFriendClicked()
            }
        }
        findViewById<CampaignActivatePromocodeStateView>(ViewIds.marketing_campaign_activate_state_view).setOnActivateButtonClick {
            debounceClick {
                presenter.onActivatePromocodeCampaignClicked()
            }
        }
    }

    override fun showContent(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo, promocode: String?) {
        // A missing image URL is passed as an empty string; the placeholder and error both use the
        // same no-photo drawable.
        Glide.with(this)
            .load(marketingCampaign.imageUrl?.value.orEmpty())
            .placeholder(R.drawable.campaigns_no_photo_placeholder)
            .error(R.drawable.campaigns_no_photo_placeholder)
            .into(findViewById<ImageView>(ViewIds.marketing_campaign_image))

        Glide.with(this)
            .load(organizationInfo.logoImageUrl?.value)
            .asBitmap()
            .animate(fadeInCallback())
            .into(
                OrganizationLogoTarget(
                    findViewById<CircleImageView>(ViewIds.campaign_organization_image),
                    R.dimen.organization_logo_normal_x_feed
                )
            )

        // The dates line is shown only when the campaign has an end date.
        findViewById<TextView>(ViewIds.marketing_campaign_dates)
            .toggleGone(marketingCampaign.to != null)

        findViewById<TextView>(ViewIds.marketing_campaign_dates).text =
            getMarketingCampaignDatesText(this, marketingCampaign.to)

        findViewById<TextView>(ViewIds.marketing_campaign_place_name).text =
            getString(R.string.marketing_campaign_info_template, organizationInfo.name)
        findViewById<TextView>(ViewIds.marketing_campaign_title).text = marketingCampaign.name

        findViewById<TextView>(ViewIds.marketing_campaign_description).text = marketingCampaign.description

        // One layout is chosen, in this order: an activatable campaign not yet activated shows the
        // promocode views, even if it is also a referral; otherwise a referral campaign shows the
        // referral actions; anything else shows only the primary show-places button. Both of the
        // first two branches also show the secondary show-places button.
        val activatableCampaignDescriptor = marketingCampaign.activatableCampaignDescriptor
        if (activatableCampaignDescriptor != null && !activatableCampaignDescriptor.activated) {
            findViewById<Group>(ViewIds.marketing_campaign_promocode_views_group).toggleGone(true)
            if (promocode != null) {
                // The hint text is filled in only when a promocode was passed; otherwise the view
                // keeps its layout text and is toggled off below.
                findViewById<TextView>(ViewIds.marketing_campaign_promocode_hint).text =
                    getString(R.string.marketing_campaign_promocode_hint_template, promocode)
            }
            findViewById<TextView>(ViewIds.marketing_campaign_promocode_hint).toggleInvisible(promocode != null)
            findViewById<CampaignActivatePromocodeStateView>(ViewIds.marketing_campaign_activate_state_view)
                .setState(PromocodeCampaignListItem.State.ACTIVATE)
            findViewById<Button>(ViewIds.marketing_campaign_show_places_secondary_button).toggleGone(true)
        } else if (marketingCampaign is MarketingCampaignReferral) {
            findViewById<Group>(ViewIds.marketing_campaign_referral_actions_group).toggleGone(true)
            // Example: a referral whose referrer status is CAN_NOT_BE_REFERRER still shows the
            // referral actions group, but its invite button and progress bar are toggled off.
            val isReferrable = marketingCampaign.descriptor.referrerStatus != ReferrerStatus.CAN_NOT_BE_REFERRER
            findViewById<Button>(
                ViewIds.marketing_campaign_referral_invite_friends_button
            ).toggleGone(isReferrable)
            findViewById<ProgressBar>(
                ViewIds.marketing_campaign_referral_invite_progress
            ).toggleGone(isReferrable)
            findViewById<Button>(ViewIds.marketing_campaign_show_places_secondary_button).toggleGone(true)
        } else {
            findViewById<Button>(ViewIds.marketing_campaign_show_places_button).toggleGone(true)
        }
    }

    override fun switchToCampaignPlacesScreen(marketingCampaignId: String, organizationInfo: OrganizationInfo) {
        startActivity(
            Router.getMarketingCampaignPlacesIntent(
                this,
                marketingCampaignId,
                organizationInfo
            )
        )
    }

    override fun toggleFavorite(isFavorite: Boolean) {
        findViewById<ImageButton>(ViewIds.marketing_campaign_favorite_button).isSelected = isFavorite
    }

    override fun navigateToSharing(shareLink: ShareLink) {
        val link = shareLink.link
        // The shared text is the message, a line break, then the link.
        val text = "${shareLink.message}\n$link"
        // Restricting the callback to this package means only this app's receiver gets the chooser
        // result.
        val callbackIntent = Intent("ru.evnovel.mobile.app_chosen").setPackage(packageName)
        // FLAG_MUTABLE lets the chooser add the chosen component to the callback intent, which
        // appChosenReceiver reads; FLAG_UPDATE_CURRENT reuses the same PendingIntent for request
        // code 0 and replaces its extras.
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            0,
            callbackIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val intent = PdfUtils.getShareIntentWithLink(this, text, pendingIntent.intentSender)

        // The presenter is notified before the chooser starts, with the current locale from
        // PdfUtils.
        presenter.onOpeningChooser(PdfUtils.getCurrentLocale(this))

        startActivityForResult(intent, SHARE_REQUEST_CODE)
    }

    /**
     * Each state makes exactly one of the invite button, progress bar and retry button visible.
     */
    override fun setInviteButtonState(state: InviteFriendButtonState) {
        findViewById<Button>(ViewIds.marketing_campaign_referral_invite_friends_button)
            .toggleInvisible(state == InviteFriendButtonState.Button)
        findViewById<ProgressBar>(ViewIds.marketing_campaign_referral_invite_progress)
            .toggleInvisible(state == InviteFriendButtonState.Loading)
        findViewById<Button>(ViewIds.marketing_campaign_referral_invite_friends_retry_button)
            .toggleInvisible(state == InviteFriendButtonState.ButtonRetry)
    }

    override fun showError(text: String) {
        showErrorSnackMessage(this, text)
    }

    override fun setActivateViewState(state: PromocodeCampaignListItem.State) {
        findViewById<CampaignActivatePromocodeStateView>(ViewIds.marketing_campaign_activate_state_view)
            .setState(state)
    }

    override fun switchToEnterPromocodeScreen(
        placeInfo: PromocodeCampaignPlaceInfo,
        placeId: String,
        campaignId: String
    ) {
        // Request code 123 is what onActivityResult checks to notify the presenter on return.
        startActivityForResult(
            EnterPromocodeActivity.getIntent(
                this,
                placeInfo,
                placeId,
                campaignId
            ),
            123
        )
    }

    override fun close(resultData: String?) {
        // A non-null result is returned as RESULT_OK with the value under RESULT_DATA; null gives
        // RESULT_CANCELED with no data.
        resultData?.let {
            val intent = Intent().putExtra(RESULT_DATA, resultData)
            setResult(Activity.RESULT_OK, intent)
        } ?: run {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }
}
