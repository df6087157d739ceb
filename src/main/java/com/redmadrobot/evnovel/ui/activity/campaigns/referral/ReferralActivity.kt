/*
 * Shows the outcome of opening a referral link: success with confetti, an invalid-link stub, or an
 * unavailable-campaign screen. A presenter built from the launch intent's extras drives it through
 * the InviteView callbacks. Each state callback switches the main container to content and
 * inflates a matching layout into the content view. Its buttons are wired back to the presenter.
 * BuildConfig.X_BUILD picks alternative layouts and the error-snackbar variant.
 */
package com.redmadrobot.evnovel.ui.activity.campaigns.referral

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.BuildConfig
import com.redmadrobot.evnovel.extensions.getActivityName
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.referral.presenter.ReferralPresenter
import com.redmadrobot.evnovel.ui.invitestatus.InviteView
import com.redmadrobot.evnovel.ui.animation.confetti.ConfettiController
import com.redmadrobot.evnovel.ui.animation.confetti.ConfettiFactory
import kotlinx.android.synthetic.main.activity_referral.*
import kotlinx.android.synthetic.main.layout_referral_stub.*
import kotlinx.android.synthetic.main.layout_referral_success.*
import kotlinx.android.synthetic.main.layout_referral_unavailable_campaign.*
import ru.evnovel.guestapp.core.model.common.Guid
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.meyramgroup.R

class ReferralActivity : BaseReferrerActivity(), InviteView {

    @InjectPresenter
    lateinit var referralPresenter: ReferralPresenter

    override fun onUserReturnedFromSharing() {}

    /**
     * Moxy calls this to build the presenter. It reads the campaign id extra cast to Guid and the
     * link id string, so the activity must be started with both extras present.
     */
    @ProvidePresenter
    fun createPresenterFromIntent() =
            ReferralPresenter(intent.getSerializableExtra(KEY_BUNDLE_GAMPAIGN_ID) as Guid,
                    intent.getStringExtra(KEY_BUNDLE_LINK_ID))

    /**
     * Assigned only in showSuccess, before the start and stop runnables that read it are posted.
     */
    private lateinit var animationController: ConfettiController
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so posted
     * runnables run on that thread.
     */
    private val handler = Handler()

    companion object {
        private const val KEY_BUNDLE_GAMPAIGN_ID =
                "ReferralCampaignActivity.key_bundle_GAMPAIGN_ID"
        private const val KEY_BUNDLE_LINK_ID =
                "ReferralCampaignActivity.key_bundle_LINK_ID"

        // Длит анимаций конфетти
        private const val CONFETTI_ANIMATION_TIMEOUT = 5000L

        // Uses the same keys that createPresenterFromIntent and
        // switchToPlacesWhereCampaignAvailableScreen read back.
        fun createIntent(context: Context, campaignId: String, linkId: String): Intent {
            val intent = Intent(context, ReferralActivity::class.java)
            intent.putExtra(KEY_BUNDLE_GAMPAIGN_ID, campaignId)
            intent.putExtra(KEY_BUNDLE_LINK_ID, linkId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The synthetic views used later must exist in whichever root layout is inflated here.
        if (BuildConfig.X_BUILD) {
            setContentView(R.layout.activity_referral_x)
        } else {
            setContentView(R.layout.activity_referral)
        }
        // Closing goes through the presenter rather than finishing directly.
        referral_button_close
                .setOnClickListener { referralPresenter.openMainActivity() }
    }

    override fun showSuccess(title: CharSequence, body: String, imageUrl: String, isStar: Boolean) {
        referral_main_container.showContent()
        if (BuildConfig.X_BUILD) {
            inflateLayout(R.layout.layout_referral_success_x)
        } else {
            inflateLayout(R.layout.layout_referral_success)
        }
        // Needs success_container, which only exists after the inflate above, so this order must
        // be kept.
        val emitters = ConfettiFactory.createEmitters(this, emitter, success_container.id, R.array.confetti_colored_res_ids)
        animationController = ConfettiController(emitters)
        // Start runs on the next looper pass, and stop runs 5000 ms after this call.
        startConfettiAnimation()
        stopConfettiAnimationDelayed()
        ref_campaign_gift_title.text = title
        ref_campaign_gift_text.text = body
        setVisible(referral_button_close)
        ref_campaign_gift_icon
                .setImageResource(if (isStar) R.drawable.ic_ref_campaign_star
                else R.drawable.ic_ref_campaign_gift)
        loadImage(imageUrl, ref_campaign_gift_present_image)
        referral_where_campaign_available_btn
                .setOnClickListener {
                    referralPresenter.openPlacesWhereCampaignAvailable()
                }
    }

    override fun showInvalidLinkError(title: String, body: String) {
        referral_main_container.showContent()
        inflateLayout(R.layout.layout_referral_stub)
        setVisible(referral_button_close)
        ref_invalid_stub_title.text = title
        ref_invalid_stub_text.text = body
    }

    override fun showUnavailableCampaign(title: String, body: String, imageUrl: String?,
                                         userCanInvite: Boolean, campaignId: String) {
        referral_main_container.showContent()
        // The layout is appended to content, not swapped in.
        inflateLayout(R.layout.layout_referral_unavailable_campaign)
        ref_unavailable_stub_view_title.text = title
        ref_unavailable_stub_view_text.text = body
        loadImage(imageUrl, ref_unavailable_image)
        val btn = referral_unavailable_campaign_action
        // When userCanInvite is true, the button invites and creates a link for campaignId. When
        // false, it is labelled already-registered and returns to the presenter's main-screen
        // action.
        if (userCanInvite) {
            btn.text = getString(R.string.referral_invite_friends)
            btn.setOnClickListener { referralPresenter.createReferralLink(campaignId) }
        } else {
            btn.text = getString(R.string.referral_already_registered_btn)
            btn.setOnClickListener { referralPresenter.openMainActivity() }
        }
        // The close button is shown only when inviting is possible.
        if (userCanInvite) {
            setVisible(referral_button_close)
        }
    }

    override fun showStub() {
        referral_main_container.showStub()
    }

    override fun showButtonLoading() {
        referral_unavailable_campaign_action.showContent()
    }

    override fun showButton() {
        referral_unavailable_campaign_action.showLoading()
    }

    /**
     * Reads the campaign id extra again and casts it to Guid for the places screen.
     */
    override fun switchToPlacesWhereCampaignAvailableScreen() {
        startActivity(Router.getMarketingCampaignPlacesIntent(this,
                intent.getSerializableExtra(KEY_BUNDLE_GAMPAIGN_ID) as Guid))
    }

    override fun switchToMainActivity() {
        // Finishing returns to whatever activity sits below in the back stack.
        finish()
    }

    override fun showError(message: String) {
        // The container leaves its stub state before the snackbar is shown.
        referral_main_container.showContent()
        if (BuildConfig.X_BUILD) {
            showErrorSnackMessage(this, message)
        } else {
            showErrorSnackbar(message)
        }
    }

    /**
     * Forwards the chooser's app list to the presenter for sharing analytics.
     */
    override fun onOpenChooserIntentSent(applicationsList: String) {
        referralPresenter.setAppsListForSharing(applicationsList)
    }

    override fun onChoseAppToShare(applicationName: String) {
        // Passes the chosen app plus this activity's name to the presenter.
        referralPresenter.saveSharingApp(applicationName, getActivityName())
    }

    private fun inflateLayout(layout: Int) {
        // Passing content as the root attaches the inflated views to it.
        View.inflate(this, layout, content)
    }

    private fun loadImage(imageUrl: String?, imageView: ImageView) {
        // A null URL sets the cloud stub drawable with no network load. Otherwise Glide loads the
        // image asynchronously, with the gift placeholder drawable passed to both b and c.
        if (imageUrl != null) {
            val glide = Glide.with(this)
            glide.load(imageUrl)
                    .b(R.drawable.ic_placeholder_gift_big)
                    .c(R.drawable.ic_placeholder_gift_big)
                    .into(imageView)
        } else imageView.setImageResource(R.drawable.ic_stub_cloud)
    }

    private fun startConfettiAnimation() {
        handler.post { animationController.start() }
    }

    private fun stopConfettiAnimationDelayed() {
        handler.postDelayed({ animationController.stop() }, CONFETTI_ANIMATION_TIMEOUT)
    }
}
