/*
 * Shows the result of opening a referral link. The presenter picks the state and calls back
 * through the InviteView methods. The three result methods reveal the main container and inflate
 * their own layout (success, invalid link or unavailable campaign) into content. getIntent writes
 * the campaign id and link id as extras, and they are read when the presenter is built and again
 * when opening the places screen. Button clicks go back to the presenter. The sharing callbacks
 * inherited from the base class are forwarded to it with the chosen app and the PDF path.
 */
package ru.evnovel.guestapp.ui.activity.campaigns

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView

import androidx.annotation.LayoutRes

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.extensions.PdfUtils
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.referral.presenter.ReferralPresenter
import com.redmadrobot.evnovel.ui.invitestatus.InviteView
import com.redmadrobot.plazius.ui.activity.campaigns.referral.BaseReferrerActivity
import com.redmadrobot.evnovel.ui.animation.confetti.ConfettiController
import com.redmadrobot.evnovel.ui.animation.confetti.ConfettiFactory

import kotlinx.android.synthetic.main.activity_referral_x.*
import kotlinx.android.synthetic.main.layout_referral_stub.*
import kotlinx.android.synthetic.main.layout_referral_success_x.*
import kotlinx.android.synthetic.main.layout_referral_unavailable_campaign.*

import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.meyramgroup.R

class ReferralActivity : BaseReferrerActivity(), InviteView {

    @InjectPresenter
    internal lateinit var referralPresenter: ReferralPresenter

    /**
     * getIntent stores the campaign id as a String, so the cast holds for intents built there,
     * while a missing extra makes the cast throw; the link id comes through getStringExtra and may
     * be null.
     */
    @ProvidePresenter
    fun providePresenter() =
        ReferralPresenter(
            intent.getSerializableExtra(KEY_BUNDLE_GAMPAIGN_ID) as String,
            linkId = intent.getStringExtra(KEY_BUNDLE_LINK_ID))

    /**
     * Assigned only in showSuccess, and the posted start and stop runnables read it, so they must
     * be queued only after that assignment.
     */
    private lateinit var animationController: ConfettiController

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so the
     * confetti runnables run on the UI thread.
     */
    private var handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referral_x)
        // Navigation is left to the presenter, which can end the screen through
        // switchToMainActivity.
        referral_button_close.setOnClickListener {
            referralPresenter.openMainActivity()
        }
    }

    override fun onUserReturnedFromSharing() {
    }

    override fun showSuccess(title: CharSequence, body: String, imageUrl: String, isLocked: Boolean) {
        referral_main_container.showContent()
        // The layout is attached to content, and ids such as emitter and success_container exist
        // only once it is inflated, so this must come before the emitters are created.
        inflateView(R.layout.layout_referral_success_x)
        val activity=this
        animationController = ConfettiController(
            ConfettiFactory.createEmitters(
                activity,
                emitter,
                success_container.id,
                R.array.confetti_colored_res_ids
            )
        )
        // Both calls queue at once: start runs on the next loop pass and stop is queued with a
        // 5000 ms delay.
        startConfettiAnimation()
        stopConfettiAnimation()
        ref_campaign_gift_title.text = title
        ref_campaign_gift_text.text = body
        referral_button_close.setVisible()
        setImage(imageUrl, ref_campaign_gift_present_image)
        referral_where_campaign_available_btn.setOnClickListener {
            referralPresenter.openPlacesWhereCampaignAvailable()
        }
    }

    override fun showInvalidLinkError(title: String, body: String) {
        referral_main_container.showContent()
        inflateView(R.layout.layout_referral_stub)
        referral_button_close.setVisible()
        ref_invalid_stub_title.text = title
        ref_invalid_stub_text.text = body
    }

    override fun showUnavailableCampaign(title: String, body: String, backgroundLink: String?, canInviteFriends: Boolean, campaignId: String) {
        referral_main_container.showContent()
        inflateView(R.layout.layout_referral_unavailable_campaign)

        ref_unavailable_stub_view_title.text = title
        ref_unavailable_stub_view_text.text = body
        setImage(backgroundLink, ref_unavailable_image)

        val actionBtn = referral_unavailable_campaign_action
        // With canInviteFriends set, the button invites friends through
        // createReferralLink(campaignId); otherwise it shows the already-registered text and leads
        // back to the main screen.
        if (canInviteFriends) {
            actionBtn.setText(getString(R.string.referral_invite_friends))
            actionBtn.setOnClickListener {
                referralPresenter.createReferralLink(campaignId)
            }
        } else {
            actionBtn.setText(getString(R.string.referral_already_registered_btn))
            actionBtn.setOnClickListener {
                referralPresenter.openMainActivity()
            }
        }

        // The close button is revealed only in the invite case; otherwise the action button is the
        // visible way out.
        if (canInviteFriends) {
            referral_button_close.setVisible()
        }
    }

    override fun showStub() {
        referral_main_container.showStub()
    }

    /**
     * LoadingButton's names are swapped: its showContent shows the spinner, and its showLoading
     * the button.
     */
    override fun showButtonLoading() {
        referral_unavailable_campaign_action.showContent()
    }

    override fun showButton() {
        referral_unavailable_campaign_action.showLoading()
    }

    override fun switchToMainActivity() {
        finish()
    }

    override fun switchToPlacesWhereCampaignAvailableScreen() {
        // The campaign id is read again from the launching intent, with the same cast as in
        // providePresenter.
        startActivity(Router.getMarketingCampaignPlacesIntent(this, intent.getSerializableExtra(KEY_BUNDLE_GAMPAIGN_ID) as String))
    }

    override fun showError(message: String) {
        referral_main_container.showContent()
        showErrorSnackMessage(this, message)
    }

    override fun onOpenChooserIntentSent(applicationsList: String) {
        referralPresenter.setAppsListForSharing(applicationsList)
    }

    override fun onChoseAppToShare(applicationName: String) {
        referralPresenter.saveSharingApp(applicationName, PdfUtils.getSharingPdfPath(this))
    }

    private fun inflateView(@LayoutRes id: Int) {
        View.inflate(this, id, content)
    }

    /**
     * A non-null link is loaded by Glide, and the gift placeholder is shown if the load fails; a
     * null link skips Glide and shows the cloud stub.
     */
    private fun setImage(link: String?, backgroundImage: ImageView) {
        if (link != null) {
            Glide.with(this)
                .load(link)
                .fallback(R.drawable.ic_placeholder_gift_big)
                .error(R.drawable.ic_placeholder_gift_big)
                .into(backgroundImage)
        } else {
            backgroundImage.setImageResource(R.drawable.ic_stub_cloud)
        }
    }

    private fun startConfettiAnimation() {
        handler.post {
            animationController.start()
        }
    }

    // the confetti stops five seconds after it was started
    private fun stopConfettiAnimation() {
        handler.postDelayed({
            animationController.stop()
        }, 5000)
    }

    companion object {
        private const val TAG = "ReferralCampaignActivity"
        /**
         * Both keys are prefixed with TAG, so they read as "ReferralCampaignActivity.key_bundle_…"
         * and stay distinct from other extras.
         */
        private const val KEY_BUNDLE_GAMPAIGN_ID = "$TAG.key_bundle_GAMPAIGN_ID"
        private const val KEY_BUNDLE_LINK_ID = "$TAG.key_bundle_LINK_ID"

        /**
         * Builds an explicit intent for this activity, carrying the two extras that
         * providePresenter reads.
         */
        fun getIntent(context: Context, campaignId: String, linkId: String): Intent {
            val intent = Intent(context, ReferralActivity::class.java).apply {
                putExtra(KEY_BUNDLE_GAMPAIGN_ID, campaignId)
                putExtra(KEY_BUNDLE_LINK_ID, linkId)
            }
            return intent
        }
    }
}
