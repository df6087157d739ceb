/*
 * Shows a static screen about bonuses. onCreate sets the layout and then initToolbar titles the
 * toolbar, flattens it and turns its left icon into a back button. getIntent adds no extras, so
 * the screen needs no data from its caller.
 */
package ru.evnovel.guestapp.ui.activity.places.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.view.RippleImageView

import ru.evnovel.meyramgroup.R

class BonusesAboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bonuses_about)
        initToolbar()
    }

    fun initToolbar() {
        // An elevation of 0 removes the toolbar's shadow, so it sits flush with the content below.
        findViewById<ConstraintLayout>(ViewIds.view_toolbar_layout).elevation = 0f
        findViewById<TextView>(ViewIds.view_toolbar_text_view_title).text = getString(R.string.wallet_info_toolbar_label)
        // The left icon is made visible before its click listener is wired to onBackPressed.
        findViewById<RippleImageView>(ViewIds.view_toolbar_left_icon).setVisible()
        findViewById<RippleImageView>(ViewIds.view_toolbar_left_icon)
            .setOnClickListener { onBackPressed() }
    }

    companion object {
        fun getIntent(context: Context): Intent = Intent(context,BonusesAboutActivity::class.java)
    }

}
