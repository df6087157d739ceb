/*
 * Shows an information screen whose toolbar back icon closes it and whose toolbar gains elevation
 * as the content scrolls. onCreate inflates the layout first, because setupViews reaches views
 * from that layout. It then wires the listeners and sets the status bar colour last.
 */
package com.redmadrobot.evnovel.ui.activity.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.setupStatusBarColor
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_split_order_info.*
import ru.evnovel.meyramgroup.R
import kotlin.ranges.coerceAtMost

class SplitOrderInfoActivity : BaseActivity() {

    // MARK: - LifeCycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_split_order_info)
        setupViews()

        setupStatusBarColor { -1 }
    }

    // MARK: - Setup

    private fun setupViews() {
        val leftItem = view_toolbar_left_icon
        leftItem.setVisible()
        // Sends the icon tap through onBackPressed, so the activity's normal back handling
        // applies.
        leftItem.setOnClickListener { onBackPressed() }
        // The listener is registered on the view tree observer, so it fires on scroll changes
        // anywhere in that tree. Dividing by 4 makes scrollY 40 give elevation 10; if dpToPx(6.0)
        // returns 12, the cap holds from scrollY 48 on.
        split_order_info_scroll.viewTreeObserver.addOnScrollChangedListener {
            // Toolbar elevation follows the scroll offset, capped at 6dp
            toolbar.elevation = (split_order_info_scroll.scrollY.toFloat() / 4).coerceAtMost(dpToPx(6.0))
        }
    }

    companion object {
        fun newIntent(context: Context): Intent = createIntent(context = context)

        /**
         * The intent carries no extras, and newIntent returns the same thing.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SplitOrderInfoActivity::class.java)
        }
    }
}
