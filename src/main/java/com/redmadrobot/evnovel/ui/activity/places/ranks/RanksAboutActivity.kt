/*
 * Shows the ranks information screen for one organization and tells the user whether rank-change
 * notifications can reach them. The organization travels serialized in the launching intent under
 * a private key, and providePresenter reads it back to build the presenter. onCreate inflates the
 * layout, configures the toolbar and then checks whether notifications are enabled. When they are
 * off, a settings shortcut tells the presenter about the click and opens the settings screen, and
 * onActivityResult repeats the same check when the user returns.
 */
package com.redmadrobot.evnovel.ui.activity.places.ranks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.extensions.PdfUtils
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.presentation.presenter.organization.settings.RanksAboutPresenter
import com.redmadrobot.evnovel.o.b.u.organization.OrganizationView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.layout_ranks_info.*
import kotlinx.android.synthetic.main.view_toolbar.view.*
import ru.evnovel.meyramgroup.R

class RanksAboutActivity : BaseActivity(), OrganizationView {

    companion object {
        private const val ORGANIZATION_KEY = "RanksAboutActivity.organization"

        /**
         * Launch this activity through this factory so that the extra sits under the key that
         * providePresenter reads.
         */
        fun createIntent(context: Context, organizationInfo: OrganizationInfo): Intent {
            return Intent(context, RanksAboutActivity::class.java).apply {
                putExtra(ORGANIZATION_KEY, organizationInfo)
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: RanksAboutPresenter

    @ProvidePresenter
    fun providePresenter(): RanksAboutPresenter {
        // Requires an intent built by createIntent, since a missing extra makes this non-null cast
        // throw.
        val organizationInfo = intent.getSerializableExtra(ORGANIZATION_KEY) as OrganizationInfo
        return RanksAboutPresenter(organizationInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the setup calls below, because the synthetic view accessors find their
        // views in this inflated layout.
        setContentView(R.layout.layout_ranks_info)

        setupToolbar()
        updateNotificationsState()
    }

    /**
     * Both branches set the visibility and the text, so repeated calls always match the current
     * setting; setting the listener again on each disabled pass replaces the old one.
     */
    private fun updateNotificationsState() {
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            layout_ranks_info_go_to_notifications_settings_container.setVisible()
            layout_ranks_info_go_to_notifications_settings_container.setOnClickListener {
                presenter.onNotificationsSettingsClick()
                PdfUtils.openNotificationSettings(this, 0)
            }
            layout_ranks_info_ranks_notify_detailed.setText(R.string.ranks_info_rank_change_notifications_disabled_detailed)
        } else {
            layout_ranks_info_go_to_notifications_settings_container.setGone()

            layout_ranks_info_ranks_notify_detailed.setText(R.string.ranks_info_rank_change_notifications_enabled_detailed)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The user may have changed notification settings in the meantime
        updateNotificationsState()
    }

    fun setupToolbar() {
        layout_ranks_toolbar.view_toolbar_left_icon.setVisible()
        // The toolbar arrow behaves like the system back action.
        layout_ranks_toolbar.view_toolbar_left_icon.setOnClickListener {
            onBackPressed()
        }
        layout_ranks_toolbar.view_toolbar_text_view_title.text = getString(R.string.ranks_toolbar_about_label)
    }
}
