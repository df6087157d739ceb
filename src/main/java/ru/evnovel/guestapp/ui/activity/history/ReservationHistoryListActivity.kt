/*
 * Shows the reservation-history screen, whose scrolling list belongs to the activity's own layout.
 * Because of that, the toolbar is set up directly in onCreate, right after setContentView. The
 * screen holds no other state.
 */
package ru.evnovel.guestapp.ui.activity.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.plazius.extensions.visible
import kotlinx.android.synthetic.main.activity_reservation_history_list.*
import ru.evnovel.guestapp.ui.BaseFragmentActivity
import ru.evnovel.meyramgroup.R

class ReservationHistoryListActivity : BaseFragmentActivity() {

    companion object {
        private const val TAG = "ReservationHistoryListActivity"

        fun getIntent(context: Context) = Intent(context, ReservationHistoryListActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reservation_history_list)
        // Must follow setContentView, since initToolbar reads the synthetic views of that layout.
        initToolbar()
    }

    private fun initToolbar() {
        val toolbar = view_toolbar_left_icon.parent as ConstraintLayout
        toolbar.visible()
        view_toolbar_left_icon.visible()

        view_toolbar_text_view_title.setText(R.string.reservations_history_title)
        view_toolbar_left_icon.setOnClickListener {
            finish()
        }
        // Starts flat at the top of the list; the listener then lifts it as the list scrolls.
        toolbar.elevation = 0f

        // The toolbar shadow grows with the scroll offset, up to 6dp
        this.onscroll_recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                val offset = rv.computeVerticalScrollOffset().toFloat()
                // A quarter of the scroll offset, capped: an offset of 20 px gives 5 px of
                // elevation until the 6dp cap is reached.
                toolbar.elevation = (offset / 4f).coerceAtMost(dpToPx(6).toFloat())
            }
        })
    }

}
