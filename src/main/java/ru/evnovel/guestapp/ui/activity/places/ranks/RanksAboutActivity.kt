/*
 * Shows an information screen about ranks for one organization. It has a toolbar whose back icon
 * calls onBackPressed, and a block that reflects whether the app may post notifications. The
 * OrganizationInfo travels in the launching intent under KEY_ORGANIZATION and is read back in
 * providePresenter to build a RanksAboutPresenter, which the presenter binder stores in the
 * presenter property. setupNotificationsBlock runs in onCreate and again on every activity result,
 * so the block is redrawn after the user comes back from the settings shortcut.
 */
package ru.evnovel.guestapp.ui.activity.places.ranks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat

import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.extensions.PdfUtils
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.presentation.presenter.organization.settings.RanksAboutPresenter
import com.redmadrobot.evnovel.o.b.u.organization.OrganizationView
import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.view.RippleImageView

import ru.evnovel.meyramgroup.R

class RanksAboutActivity : BaseActivity(),
    OrganizationView {

    /**
     * Called through the binder's providePresenter. If the intent lacks KEY_ORGANIZATION, the
     * extra is null and the cast to the non-null OrganizationInfo throws.
     */
    @ProvidePresenter
    fun providePresenter(): RanksAboutPresenter {
        val organizationInfo = intent.getSerializableExtra(KEY_ORGANIZATION) as OrganizationInfo
        return RanksAboutPresenter(organizationInfo)
    }

    /**
     * Assigned by the binder's bind; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: RanksAboutPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initToolbar and setupNotificationsBlock, because both look
        // their views up with findViewById.
        setContentView(R.layout.layout_ranks_info_x)
        initToolbar()
        setupNotificationsBlock()
    }

    // While notifications are disabled, offer a shortcut to the system notification settings
    private fun setupNotificationsBlock() {
        // The answer picks one of two branches: either show the shortcut with the "disabled" text,
        // or hide it with the "enabled" text.
        val notificationsEnabled = NotificationManagerCompat
            .from(this)
            .areNotificationsEnabled()
        if (!notificationsEnabled) {
            findViewById<FrameLayout>(ViewIds.layout_ranks_info_go_to_notifications_settings_container).setVisible()
            // A tap first reports to the presenter and only then calls
            // PdfUtils.openNotificationSettings.
            findViewById<FrameLayout>(ViewIds.layout_ranks_info_go_to_notifications_settings_container).setOnClickListener {
                presenter.onEnablePushTap()
                PdfUtils
                    .openNotificationSettings(
                        this,
                        0
                    )
            }
            findViewById<TextView>(ViewIds.layout_ranks_info_ranks_notify_detailed).setText(
                R.string.ranks_info_rank_change_notifications_disabled_detailed)
        } else {
            findViewById<FrameLayout>(ViewIds.layout_ranks_info_go_to_notifications_settings_container).setGone()
            findViewById<TextView>(ViewIds.layout_ranks_info_ranks_notify_detailed).setText(
                R.string.ranks_info_rank_change_notifications_enabled_detailed)
        }
    }

    /**
     * The requestCode is not checked, so any result coming back to this activity triggers a fresh
     * notification check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setupNotificationsBlock()
    }


    fun initToolbar() {
        val layoutToolbar = findViewById<View>(ViewIds.layout_ranks_toolbar)
        // The left icon is made visible and acts as the back button.
        layoutToolbar.findViewById<RippleImageView>(ViewIds.view_toolbar_left_icon).setVisible()
        layoutToolbar.findViewById<RippleImageView>(ViewIds.view_toolbar_left_icon)
            .setOnClickListener { onBackPressed() }
        layoutToolbar.findViewById<TextView>(ViewIds.view_toolbar_text_view_title).text = getString(R.string.ranks_toolbar_about_label)
    }

    companion object {
        private const val TAG = "RanksAboutActivity"

        private const val KEY_ORGANIZATION = "RanksAboutActivity.organization"

        /**
         * Uses the same KEY_ORGANIZATION that providePresenter reads with getSerializableExtra.
         */
        fun getIntent(context: Context, organizationInfo: OrganizationInfo): Intent {
            val intent = Intent(context, RanksAboutActivity::class.java)
            intent.putExtra(KEY_ORGANIZATION, organizationInfo)
            return intent
        }
    }

}
