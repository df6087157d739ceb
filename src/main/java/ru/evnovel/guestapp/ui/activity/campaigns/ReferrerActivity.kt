/*
 * Shows a referral campaign screen that only renders what a ReferrerPresenter asks for through the
 * CampaignView callbacks, and forwards every click, back press and share event back to it. The
 * params come from the intent built by getIntent and are read lazily when the presenter is
 * created. The first entrance fills in the gift text and image, wires the close, first and invite
 * buttons, and plays a confetti burst. The second entrance relabels and rewires the same two
 * buttons. Closing can reopen the main screen before the activity finishes.
 */
package ru.evnovel.guestapp.ui.activity.campaigns

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.params.referrer.ReferrerParams
import com.redmadrobot.plazius.extensions.PdfUtils
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.referral.presenter.ReferrerPresenter
import com.redmadrobot.evnovel.ui.invite.CampaignView
import com.redmadrobot.evnovel.navigation3.MainTab
import com.redmadrobot.plazius.ui.activity.campaigns.referral.BaseReferrerActivity
import com.redmadrobot.evnovel.ui.animation.confetti.ConfettiController
import com.redmadrobot.evnovel.ui.animation.confetti.ConfettiFactory
import com.redmadrobot.plazius.ui.view.LoadingButton
import com.redmadrobot.plazius.ui.view.RippleImageView
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.meyramgroup.R

class ReferrerActivity : BaseReferrerActivity(), CampaignView {

    companion object {
        private const val TAG = "ReferrerActivity"
        /**
         * Extra key shared by getIntent and the lazy params read; both must use it, or the lookup
         * returns nothing and the cast fails.
         */
        private const val KEY_PARAMS = "ReferrerActivity.params"

        fun getIntent(context: Context, params: ReferrerParams): Intent {
            return Intent(context, ReferrerActivity::class.java).apply {
                putExtra(KEY_PARAMS, params)
            }
        }
    }

    /**
     * First read when provideReferrerPresenter builds the presenter. A launch without extras fails
     * the !!, and a missing or different-type value fails the cast, so start this screen only
     * through getIntent.
     */
    private val params: ReferrerParams by lazy {
        intent.extras!!.get(KEY_PARAMS) as ReferrerParams
    }

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * activity; both confetti steps run through it.
     */
    private var handler = Handler()
    /**
     * Set only in showContentFirstEntrance; the posted start and stop calls depend on that having
     * happened first.
     */
    private lateinit var animationController: ConfettiController
    /**
     * Assigned by the generated presenters binder, which is why it is internal rather than
     * private; every click listener reads it, so it must be bound before the views respond.
     */
    internal lateinit var presenter: ReferrerPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referrer_x)

    }

    /**
     * Called by the binder's providePresenter to build the presenter from the intent params.
     */
    fun provideReferrerPresenter() = ReferrerPresenter(params)

    override fun showContentFirstEntrance(
        title: SpannableString,
        body: String,
        presentImage: String,
        animate: Boolean
    ) {
        findViewById<TextView>(ViewIds.ref_campaign_gift_title).text = title
        findViewById<TextView>(ViewIds.ref_campaign_gift_text).text = body
        // The same placeholder covers a null URL (fallback) and a failed load (error).
        Glide.with(this@ReferrerActivity)
            .load(presentImage)
            .fallback(R.drawable.campaigns_no_photo_placeholder)
            .error(R.drawable.campaigns_no_photo_placeholder)
            .into(findViewById<ImageView>(ViewIds.ref_campaign_gift_present_image))

        findViewById<RippleImageView>(ViewIds.referrer_btn_close).setVisible()
        // Close calls the same presenter method as onBackPressed, so both exits behave alike.
        findViewById<RippleImageView>(ViewIds.referrer_btn_close).setOnClickListener {
            presenter.onNotNowClick()
        }

        findViewById<Button>(ViewIds.referrer_btn_first).apply {
            text = getString(R.string.referral_campaign_button_about_campaign)
            setOnClickListener {
                presenter.onCampaignInfoClick()
            }
        }

        findViewById<LoadingButton>(ViewIds.referrer_invite_friend_button).apply {
            text = getString(R.string.referral_campaign_button_invite_friends)
            setOnClickListener {
                presenter.onShareClick()
            }
        }

        // Emitters are built against the main container's id with the colored resource array and
        // wrapped in a controller; calling this method again replaces the previous controller.
        animationController = ConfettiFactory.createEmitters(
            this,
            findViewById<View>(ViewIds.emitter),
            findViewById<ConstraintLayout>(ViewIds.main_container).id,
            R.array.confetti_colored_res_ids
        ).let(::ConfettiController)

        // Start is posted rather than run now, so it runs after the current message; stop is
        // queued 5000 ms later on the same handler, so the confetti plays for about five seconds.
        startConfettiAnimation()
        stopConfettiAnimation()
    }

    /**
     * Reuses the two buttons from the first entrance. setOnClickListener replaces their earlier
     * listeners, so the first button now calls onShareRetryClick and the invite button, relabelled
     * close, calls onAcceptClick.
     */
    override fun showContentSecondEntrance() {
        findViewById<Button>(ViewIds.referrer_btn_first).apply {
            text = getString(R.string.referral_campaign_button_invite_friends_more)
            setOnClickListener {
                presenter.onShareRetryClick()
            }
        }

        findViewById<LoadingButton>(ViewIds.referrer_invite_friend_button).apply {
            text = getString(R.string.referral_campaign_button_close)
            setOnClickListener {
                presenter.onAcceptClick()
            }
        }
    }

    override fun navigateToCampaignInfo(referralCampaign: MarketingCampaignWithOrganizationSafe) {
        startActivity(
            Router.getMarketingCampaignScreenIntent(
                this,
                referralCampaign.marketingCampaign,
                referralCampaign.organization,
                Events.CampaignScreenSource.OTHER.value
            )
        )
    }

    override fun onOpenChooserIntentSent(applicationsList: String) {
        presenter.onAppsListChanged(applicationsList)
    }

    override fun onChoseAppToShare(applicationName: String) {
        // A share file is created for each chosen app and handed to the presenter together with
        // the app name.
        presenter.selectShareApp(applicationName, PdfUtils.createShareFile(this))
    }

    override fun onUserReturnedFromSharing() {
        presenter.onSecondButtonClick()
    }

    override fun showInviteFriendButtonLoading() {
        findViewById<LoadingButton>(ViewIds.referrer_invite_friend_button).showContent()
    }

    override fun showSecondButton() {
        findViewById<LoadingButton>(ViewIds.referrer_invite_friend_button).showLoading()
    }

    override fun showError(message: String) {
        showErrorSnackMessage(this, message)
    }

    override fun onBackPressed() {
        // Back is not passed to super, so the activity stays open until the presenter calls close.
        presenter.onNotNowClick()
    }

    /**
     * finish runs in both cases; when shouldOpenMain is true, the main screen on the PLACES tab
     * opens first through the clear-top intent.
     */
    override fun close(shouldOpenMain: Boolean) {
        if (shouldOpenMain) startActivity(Router.getMainScreenClearTopIntent(this, MainTab.PLACES))
        finish()
    }

    private fun startConfettiAnimation() {
        handler.post {
            animationController.start()
        }
    }

    // Stops the confetti five seconds after it was started.
    private fun stopConfettiAnimation() {
        handler.postDelayed(
            {
                animationController.stop()
            },
            5000
        )
    }
}
