/*
 * Shows the invite screen for a split order opened from a deep link and routes the user onward.
 * The link travels in an intent extra written by getIntent and is read lazily into splitDeepLink,
 * which seeds the presenter. The presenter drives the screen through the StartupView callbacks:
 * loading and content states inside one container, then one of four navigation targets. The main
 * button, the close button and back press only notify the presenter, and the callbacks below carry
 * out the navigation.
 */
package ru.evnovel.guestapp.ui.activity.split_order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.extensions.setupStatusBarColor
import com.redmadrobot.evnovel.model.app.SplitDeepLink
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.navigation3.MainTab
import com.redmadrobot.plazius.presentation.main.di.SplitInvitePresenter
import com.redmadrobot.plazius.presentation.split.StartupView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import com.redmadrobot.plazius.ui.view.RippleImageView
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.meyramgroup.R

/**
 * Вход в сплитное приглашение с поддержкой спрятанного основного экрана
 */
class SplitInviteActivity : BaseActivity(), StartupView {

    /**
     * Read on first access, from providePresenter or switchToAuthorizationScreen. The extra must
     * have been put by getIntent, because the non-null cast throws when it is missing.
     */
    private val splitDeepLink: SplitDeepLink by lazy { intent.getSerializableExtra(KEY_BUNDLE_SPLIT_DEEP_LINK) as SplitDeepLink }

    @InjectPresenter
    internal lateinit var presenter: SplitInvitePresenter

    /**
     * Moxy calls this to build the presenter, so the deep link from the intent is its only input.
     */
    @ProvidePresenter
    fun providePresenter() = SplitInvitePresenter(splitDeepLink)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_x_split_invite)
        setupStatusBarColor { -1 }

        findViewById<Button>(ViewIds.split_invite_main_button)
                .setOnClickListener {
                    presenter.switchToAuthorization()
                }

        findViewById<RippleImageView>(ViewIds.split_invite_button_close)
                .setOnClickListener {
                    presenter.switchToMain()
                }
    }

    /**
     * super is not called, so back press does not simply close the screen. It takes the same path
     * to the main screen as the close button.
     */
    override fun onBackPressed() {
        presenter.switchToMain()
    }

    /**
     * Loading and content are two states of the same container, so showContent below must switch
     * it back.
     */
    override fun showLoading() {
        findViewById<StateViewGroup>(ViewIds.split_invite_loading_container).showLoading()
    }

    override fun showContent(message: String, url: Url?) {
        findViewById<StateViewGroup>(ViewIds.split_invite_loading_container).showContent()
        findViewById<TextView>(ViewIds.split_invite_title_with_organization).text = message
        // A null logo URL is replaced by an empty string rather than passed on. The same place
        // drawable serves as the loading placeholder and as the error image.
        Glide.with(this)
                .load(url?.value ?: "")
                .asBitmap()
                .error(R.drawable.placeholder_place_large)
                .placeholder(R.drawable.placeholder_place_large)
                .into(findViewById<ImageView>(ViewIds.split_invite_organization_logo))
    }

    /**
     * finish() removes this screen, so back from the main screen does not return to the invite.
     */
    override fun showErrorAndSwitchToMainScreen(message: String) {
        startActivity(Router.getMainScreenIntentWithErrorMessage(this, message))
        finish()
    }

    override fun switchToMainScreen() {
        // Opens the main screen on the PLACES tab and closes the invite.
        startActivity(Router.getMainScreenClearTopIntent(this, MainTab.PLACES))
        finish()
    }

    override fun switchToSplitScreen(params: SplitOrderParams) {
        // Unlike the other navigation callbacks, this one does not call finish() directly. The
        // transition is handed to the base-class helper with the split order intent.
        switchToActivityInternalWithMainScreenInBackStack(
                SplitOrderActivity.getIntent(this, params)
        )
    }

    override fun switchToAuthorizationScreen() {
        // The same deep link is passed as the action, so the phone-entry screen receives the
        // invite it came from.
        startActivity(Router.getEnterPhoneScreenIntent(this, action = splitDeepLink))
        finish()
    }

    companion object {
        private const val TAG = "SplitInviteActivity"
        private const val KEY_BUNDLE_SPLIT_DEEP_LINK = "$TAG.key_bundle_split_deep_link"

        /**
         * This is the only place that writes the extra read by splitDeepLink.
         */
        fun getIntent(context: Context, splitDeepLink: SplitDeepLink): Intent {
            return Intent(context, SplitInviteActivity::class.java)
                    .putExtra(KEY_BUNDLE_SPLIT_DEEP_LINK, splitDeepLink)
        }
    }
}
