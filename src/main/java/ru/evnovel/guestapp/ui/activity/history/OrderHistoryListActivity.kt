/*
 * Hosts the order-history list screen. A caller builds the launch Intent with an optional bonus
 * push, and onCreate reads it back and places a list fragment into the container. The toolbar is
 * wired from onAttachedToWindow because it reaches the recycler in the fragment's layout, and
 * commit() runs asynchronously, so that view does not yet exist during onCreate. The toolbar
 * starts flat, and its elevation then follows the list's vertical scroll offset.
 */
package ru.evnovel.guestapp.ui.activity.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.plazius.extensions.visible
import com.redmadrobot.evnovel.model.app.BonusChangedPush
import kotlinx.android.synthetic.main.activity_order_history_list.*
import kotlinx.android.synthetic.main.fragment_order_history_list.*
import ru.evnovel.guestapp.ui.BaseFragmentActivity
import ru.evnovel.guestapp.ui.fragment.history.OrderHistoryListFragment
import ru.evnovel.meyramgroup.R

class OrderHistoryListActivity: BaseFragmentActivity() {

    companion object {
        private const val TAG = "OrderHistoryListActivity"
        private const val KEY_BUNDLE_PUSH = "OrderHistoryListActivity.push"

        /**
         * The push defaults to null, and a null extra is still stored; onCreate's safe cast then
         * passes null on to the fragment.
         */
        fun getIntent(
            context: Context,
            push: BonusChangedPush? = null
        ) = Intent(context, OrderHistoryListActivity::class.java).apply {
            putExtra(KEY_BUNDLE_PUSH, push)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_history_list)

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second list in the container.
        if (savedInstanceState == null) {
            val push = intent.getSerializableExtra(KEY_BUNDLE_PUSH) as? BonusChangedPush
            supportFragmentManager.beginTransaction().add(
                R.id.fragment_container,
                OrderHistoryListFragment.newInstance(push)
            ).commit()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initToolbar()
    }

    private fun initToolbar() {
        val toolbar = view_toolbar_left_icon.parent as ConstraintLayout
        toolbar.visible()
        view_toolbar_left_icon.visible()

        view_toolbar_text_view_title.setText(R.string.order_history_title)
        view_toolbar_left_icon.setOnClickListener {
            finish()
        }
        // Reset to zero so the toolbar looks flat while the list is at the top; the scroll
        // listener below raises it.
        toolbar.elevation = 0f

        // The toolbar shadow grows with the scroll offset, up to 6dp
        this.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                val offset = rv.computeVerticalScrollOffset().toFloat()
                // Elevation is a quarter of the offset in pixels: an offset of 12 px gives 3 px.
                // If dpToPx(6) yields 12 px, the cap is reached at an offset of 48 px, and further
                // scrolling keeps it there.
                toolbar.elevation = (offset / 4f).coerceAtMost(dpToPx(6).toFloat())
            }
        })
    }

}
