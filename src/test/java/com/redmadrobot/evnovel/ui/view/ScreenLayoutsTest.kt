/*
 * Inflates two layouts directly, without starting an activity, and checks the view structure the
 * screens' code relies on. Both tests share a context themed with AppTheme, which the layouts'
 * themed attributes need, and a FrameLayout that only supplies layout params. One test finds the
 * check screen's order button inside the first child of its loading container. The other creates
 * an EarnedRankDelegate row, binds one rank and reads its name back.
 */
package com.redmadrobot.evnovel.ui.view

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.Rank
import com.redmadrobot.evnovel.model.app.rank.RankData
import com.redmadrobot.evnovel.model.app.rank.RankType
import com.redmadrobot.evnovel.ui.adapter.rank.delegates.EarnedRankDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.meyramgroup.R

/**
 * Layouts whose views the screens' code reads: the check screen inflates (its blurrable blocks
 * hold what they blur), and an earned rank row binds its texts.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenLayoutsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val parent = FrameLayout(context)

    @Test
    fun checkScreenInflatesWithItsContentInTheLoadingContainer() {
        // attachToRoot is false, so the parent only gives layout params and view is the inflated
        // root itself.
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_check, parent, false)
        val container = view.findViewById<StateViewGroup>(R.id.fragment_check_loading_container)
        // the content is the container's first child, so loading hides it
        assertNotNull(container.getChildAt(0).findViewById<android.view.View>(R.id.layout_check_button_order))
    }

    @Test
    fun earnedRankRowShowsItsRank() {
        // Maps a currency to its symbol, or to an empty string when the symbol is null.
        val delegate = EarnedRankDelegate { it.symbol.orEmpty() }
        val holder = delegate.onCreateViewHolder(LayoutInflater.from(context), parent)
        val rank = RankData(Rank("Gold", 5.0, 10000, 1), null, RankType.PREVIOUS, null, 0,
            CurrencyInfo("tenge", "KZT", "₸", 100), 5, 10000)
        // Position 0 of a one-item list with no payloads, so the delegate does a full bind.
        delegate.onBindViewHolder(listOf(rank), 0, holder, emptyList())
        assertEquals("Gold", holder.itemView.findViewById<TextView>(R.id.layout_rank_item_current_layout_rank_name).text.toString())
    }
}
