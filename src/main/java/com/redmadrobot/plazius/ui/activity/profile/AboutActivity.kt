/*
 * Shows an about screen: a collapsing app bar whose toolbar sits under a translucent status bar, a
 * back arrow tinted by how far the bar has collapsed, and a label with the installed version name.
 * onCreate only inflates the layout, and toolbar setup and the version label happen in
 * refreshScreen, so nothing beyond the layout is configured until that callback runs.
 */
package com.redmadrobot.plazius.ui.activity.profile

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager

import androidx.core.view.ViewCompat

import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.material.appbar.AppBarLayout
import com.redmadrobot.evnovel.extensions.getColorCompat
import com.redmadrobot.evnovel.extensions.getStatusBarHeight
import com.redmadrobot.evnovel.presenter.profile.ProfilePresenter
import com.redmadrobot.plazius.mvp.view.RefreshableView
import com.redmadrobot.evnovel.ui.activity.BaseActivity

import kotlinx.android.synthetic.main.activity_about.*

import ru.evnovel.meyramgroup.R

class AboutActivity : BaseActivity(), RefreshableView {

    companion object {
        /**
         * Delegates to createIntent, so both return the same explicit intent for this activity.
         */
        fun getIntent(context: Context) = createIntent(context = context)

        fun createIntent(context: Context) = Intent(context, AboutActivity::class.java)
    }

    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
    }

    override fun refreshScreen() {
        setupToolbar()
        showVersionName()
    }

    /**
     * The home id is the up arrow enabled in setupToolbar; returning true marks the click as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem?) = when(item?.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun setupToolbar() {
        // The status bar becomes translucent so the layout draws behind it, which is why the next
        // line pads the toolbar down by the status bar height.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        toolbar.setPadding(0, toolbar.context.getStatusBarHeight(), 0, 0)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(R.drawable.ic_back_black)
        }
        // Runs on every app bar offset change, so the arrow tint is re-evaluated at each scroll
        // step rather than only at the fully open or closed ends.
        about_appbar_layout
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                toolbar.navigationIcon?.setColorFilter(getColorCompat(getIconColorRes(verticalOffset)), PorterDuff.Mode.SRC_ATOP)
            })
    }

    // The toolbar counts as collapsed once its visible height drops below twice its minimum height
    private fun getIconColorRes(verticalOffset: Int) =
        if(about_collapsing_toolbar
                .run { ViewCompat.getMinimumHeight(this) * 2 > height + verticalOffset}) {
            // For example, a minimum height of 56 and a height of 300 at offset -200 leave 100
            // visible, which is below 112, so the collapsed colour is used.
            R.color.about_app_toolbar_icon_collapsed
        } else {
            R.color.about_app_toolbar_icon_expanded
        }

    private fun showVersionName() {
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        val versionCode = packageManager.getPackageInfo(packageName, 0).versionCode
        version_label.text = getString(R.string.about_new_version_label, versionName)
    }

}
