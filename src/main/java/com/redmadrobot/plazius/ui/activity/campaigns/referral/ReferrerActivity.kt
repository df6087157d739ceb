/*
 * Shows a referral-campaign gift screen and forwards button clicks, back presses and sharing
 * events from the base class to ReferrerPresenter, which drives the screen through the
 * ReferrerView callbacks. On the first entrance the screen fills in the gift title, text and image
 * and runs a confetti animation. On the second entrance the same two buttons are rewired to share
 * again or to close. Params come from the intent built by newIntent and are read lazily, at the
 * latest when the presenter is created.
 */
package com.redmadrobot.plazius.ui.activity.campaigns.referral

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.redmadrobot.plazius.BuildConfig
import com.redmadrobot.evnovel.params.referrer.ReferrerParams
import com.redmadrobot.plazius.extensions.getSharePackage
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.glide.ImageLoadListener
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.navigation3.MainTab
import com.redmadrobot.plazius.referral.presenter.ReferrerPresenter
import com.redmadrobot.evnovel.o.b.cardlinking.ReferrerView
import com.redmadrobot.evnovel.ui.animation.confetti.ConfettiController
import com.redmadrobot.evnovel.ui.animation.confetti.ConfettiFactory
import kotlinx.android.synthetic.main.activity_referrer.*
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.meyramgroup.R

private const val PARAMS = "ReferrerActivity.params"

class ReferrerActivity : BaseReferrerActivity(), ReferrerView {

    @InjectPresenter
    lateinit var presenter: ReferrerPresenter
    /**
     * The presenter is built from params, so the PARAMS extra must already be in the launching
     * intent when this runs.
     */
    @ProvidePresenter
    fun createPresenter(): ReferrerPresenter =
        ReferrerPresenter(params)

    /**
     * Handler() binds to the looper of the thread that creates the activity, and it is used to
     * post the start and the delayed stop of the confetti animation.
     */
    private val handler = Handler()
    private val params: ReferrerParams by lazy { readParams() }
    /**
     * Assigned only in showContentFirstEntrance, before the start and stop callbacks that use it
     * are posted.
     */
    private lateinit var animationController: ConfettiController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referrer)
    }

    /**
     * These are the same button views the first entrance set up, so the new labels and listeners
     * replace the earlier ones.
     */
    override fun showContentSecondEntrance() {
        referrer_btn_first.run {
            text = getString(R.string.referral_campaign_button_invite_friends_more)
            setOnClickListener { presenter.onShareRetryClick() }
        }
        referrer_invite_friend_button.run {
            setText(getString(R.string.referral_campaign_button_close))
            setOnClickListener { presenter.onAcceptClick() }
        }
    }

    override fun showInviteFriendButtonLoading() {
        referrer_invite_friend_button.showLoading()
    }

    override fun showSecondButton() {
        referrer_invite_friend_button.hideLoading()
    }

    /**
     * BuildConfig.X_BUILD chooses between showing the error as a notification and showing it as a
     * message.
     */
    override fun showError(message: String) {
        if (BuildConfig.X_BUILD) {
            showErrorNotification(this, message)
        } else {
            showErrorMessage(message)
        }
    }

    override fun onOpenChooserIntentSent(applicationsList: String) {
        presenter.onAppsListChanged(applicationsList)
    }

    override fun onChoseAppToShare(applicationName: String) {
        // The presenter gets the chosen app name together with the same getSharePackage value that
        // the base class sent when the chooser opened.
        presenter.onChoseAppToShare(applicationName, getSharePackage())
    }

    override fun onUserReturnedFromSharing() {
        presenter.onShareDone()
    }

    /**
     * When started is true, the main screen opens on the PLACES tab with a clear-top intent before
     * this activity finishes; otherwise the activity just finishes.
     */
    override fun close(started: Boolean) {
        if (started) {
            Router.getMainScreenClearTopIntent(this, MainTab.PLACES).also(::startActivity)
        }
        finish()
    }

    override fun navigateToCampaignInfo(referralCampaign: MarketingCampaignWithOrganizationSafe) {
        Router.getMarketingCampaignScreenIntent(
            this,
            referralCampaign.marketingCampaign,
            referralCampaign.organization,
            Events.CampaignScreenSource.OTHER.value
        ).also(::startActivity)
    }

    /**
     * Back is handled as the same "not now" action as the close button, and the presenter decides
     * what happens next.
     */
    override fun onBackPressed() { presenter.onNotNowClick() }

    // region view
    override fun showContentFirstEntrance(
        title: SpannableString,
        body: String,
        presentImage: String,
        isOnlyMonoMember: Boolean
    ) = with(this) {
        ref_campaign_gift_title.text = title
        ref_campaign_gift_text.text = body
        Glide.with(this)
            .load(presentImage)
            .placeholder(R.drawable.campaigns_no_photo_placeholder)
            .error(R.drawable.campaigns_no_photo_placeholder)
            .listener(object : ImageLoadListener<String, GlideDrawable>() {
                // Returning false leaves it to Glide to put the image into the view; the gift or
                // star icon is set only once the image has loaded.
                override fun onResourceReady(resource: GlideDrawable): Boolean {
                    applyGiftIcon(isOnlyMonoMember)
                    return false
                }
            })
            .into(ref_campaign_gift_present_image)

        referrer_btn_close.setVisible()
        referrer_btn_close.setOnClickListener { presenter.onNotNowClick() }

        referrer_btn_first.run {
            text = getString(R.string.referral_campaign_button_about_campaign)
            setOnClickListener { presenter.onCampaignInfoClick() }
        }

        referrer_invite_friend_button.run {
            setText(getString(R.string.referral_campaign_button_invite_friends))
            setOnClickListener { presenter.onShareClick() }
        }

        // Emitters are built for the emitter view inside main_container with the colored confetti
        // palette, then wrapped in a ConfettiController.
        animationController = ConfettiFactory.createEmitters(
            this@ReferrerActivity,
            emitter,
            main_container.id,
            R.array.confetti_colored_res_ids
        )
            .run(::ConfettiController)

        // The start is posted rather than run directly, so it runs after this method returns, and
        // the stop follows 5000 ms after its post.
        postStartAnimation()
        postDelayedStopAnimation()
    }

    private fun postDelayedStopAnimation() {
        handler.postDelayed({ animationController.stop() }, 5000)
    }
    private fun postStartAnimation() {
        handler.post { animationController.start() }
    }

    /**
     * Mono members get the star icon; everyone else gets the gift icon.
     */
    private fun applyGiftIcon(isOnlyMonoMember: Boolean) {
        ref_campaign_gift_icon.setImageResource(
            if (isOnlyMonoMember) R.drawable.ic_ref_campaign_star else R.drawable.ic_ref_campaign_gift
        )
    }
    // endregion

    private fun readParams() = intent.extras!!.get(PARAMS) as ReferrerParams

    companion object {
        /**
         * Launch the screen through this builder so that readParams finds a ReferrerParams under
         * PARAMS.
         */
        fun newIntent(context: Context, params: ReferrerParams) = Intent(context, ReferrerActivity::class.java).apply {
            putExtra(PARAMS, params)
        }
    }
}
