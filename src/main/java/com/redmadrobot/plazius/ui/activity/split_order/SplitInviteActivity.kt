/*
 * Shows an invitation to join a split order, opened from a split deep link, and acts as the view
 * for SplitInvitePresenter. The deep link is read from the intent extra that createIntent writes,
 * and it is handed to the presenter. Button clicks and back presses go to the presenter, which
 * answers through the StartupView callbacks. Those callbacks either update this screen (loading
 * state, then message and logo) or leave it for the main, split order or phone-entry screen.
 */
package com.redmadrobot.plazius.ui.activity.split_order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.redmadrobot.plazius.R.id
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.model.app.SplitDeepLink
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.navigation3.MainTab
import com.redmadrobot.plazius.presentation.main.di.SplitInvitePresenter
import com.redmadrobot.plazius.presentation.split.StartupView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.view.RippleImageView
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.meyramgroup.R

class SplitInviteActivity : BaseActivity(), StartupView {

    /**
     * Read once, on first use. The cast throws if the extra is absent, so the activity has to be
     * started through createIntent.
     */
    private val splitDeepLink by lazy {
        intent.getSerializableExtra(KEY_BUNDLE_SPLIT_DEEP_LINK) as SplitDeepLink
    }

    @InjectPresenter
    lateinit var presenter: SplitInvitePresenter

    /**
     * Moxy calls this to build the presenter. The presenter gets the same deep link that the
     * activity later forwards to the authorization screen.
     */
    @ProvidePresenter
    fun createPresenter(): SplitInvitePresenter {
        return SplitInvitePresenter(splitDeepLink)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_split_invite)

        // Both the main button and the close icon only report the click, and the presenter decides
        // the next step.
        findViewById<Button>(id.split_invite_main_button).setOnClickListener { presenter.onMainButtonClicked() }
        findViewById<RippleImageView>(id.split_invite_button_close).setOnClickListener {
            presenter.onCloseClicked()
        }
    }

    /**
     * Back is routed to the presenter like the close icon, so it does not simply finish the
     * activity.
     */
    override fun onBackPressed() {
        presenter.onCloseClicked()
    }

    override fun showLoading() {
        findViewById<StateViewGroup>(id.split_invite_loading_container).showLoading()
    }

    override fun showContent(message: String, organizationLogoHref: Url?) {
        findViewById<StateViewGroup>(id.split_invite_loading_container).showContent()
        findViewById<TextView>(id.split_invite_title_with_organization).text = message
        // A null logo URL becomes an empty string. The same drawable is set as both placeholder
        // and error image, so it stays visible whenever no logo loads.
        Glide.with(this)
            .load(organizationLogoHref?.value.orEmpty())
            .asBitmap()
            .error(R.drawable.placeholder_place_large)
            .placeholder(R.drawable.placeholder_place_large)
            .into(findViewById<ImageView>(id.split_invite_organization_logo))
    }

    /**
     * Finishing right after startActivity keeps the invite off the back stack. The error text
     * travels inside the main screen intent.
     */
    override fun showErrorAndSwitchToMainScreen(message: String) {
        startActivity(Router.getMainScreenIntentWithErrorMessage(this, message))
        finish()
    }

    override fun switchToMainScreen() {
        startActivity(Router.getMainScreenClearTopIntent(this, MainTab.PLACES))
        finish()
    }

    override fun switchToSplitScreen(params: SplitOrderParams) {
        // Goes through the BaseActivity helper instead of calling startActivity and finish here.
        switchToActivityInternalWithMainScreenInBackStack(SplitOrderActivity.createIntent(this, params))
    }

    override fun switchToAuthorizationScreen() {
        // The deep link is passed as externalAction so that the phone-entry screen receives the
        // invite it came from.
        startActivity(Router.getEnterPhoneScreenIntent(this, externalAction = splitDeepLink))
        finish()
    }

    companion object {
        private const val KEY_BUNDLE_SPLIT_DEEP_LINK =
                "SplitInviteActivity.key_bundle_split_deep_link"

        fun createIntent(context: Context, splitDeepLink: SplitDeepLink): Intent {
            val intent = Intent(context, SplitInviteActivity::class.java)
            intent.putExtra(KEY_BUNDLE_SPLIT_DEEP_LINK, splitDeepLink)
            return intent
        }
    }
}
