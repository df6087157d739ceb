/*
 * Shows a horizontal, snapping list of wallet cards, or an empty-state view in its place when
 * there are none. The init block inflates the layout into this frame and sets up the RecyclerView
 * once. showItems then either fills the RecyclerView through a new delegation adapter or falls
 * back to showEmptyState. Both paths only swap which of the two views is visible. Every child
 * lookup goes through getCachedView, which stores found views in viewCache.
 */
package com.redmadrobot.evnovel.ui.view.profile.wallet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.redmadrobot.evnovel.ViewIds.id.bonuses_about
import com.redmadrobot.evnovel.ViewIds.id.profile_wallet_layout_viewpager
import com.redmadrobot.evnovel.ViewIds.id.profile_wallet_layout_zero
import com.redmadrobot.evnovel.ViewIds.id.profile_wallet_title
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.app.WalletListItem
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapters.profile.WalletListDelegate
import com.redmadrobot.plazius.ui.adapters.profile.WalletShowAllDelegate
import com.redmadrobot.evnovel.ui.spacing.centered.CenteredSpacingDecoration
import com.redmadrobot.plazius.ui.view.RoundedImageView
import ru.evnovel.meyramgroup.R

class ProfileWalletPager(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Maps view ids to the views found for them, and is filled lazily by getCachedView.
     */
    private val viewCache = HashMap<Int, View?>()

    init {
        // Attaches the inflated layout to this frame, so it must run before any getCachedView call
        // below can find the RecyclerView.
        LayoutInflater.from(context).inflate(R.layout.view_profile_wallet, this, true)
        val leftOffset = context.resources.getDimensionPixelSize(R.dimen.dimen_20dp)
        val rightOffset = context.resources.getDimensionPixelSize(R.dimen.dimen_4dp)
        val decoration = CenteredSpacingDecoration(leftOffset, rightOffset)
        (getCachedView(profile_wallet_layout_viewpager) as RecyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        (getCachedView(profile_wallet_layout_viewpager) as RecyclerView).addItemDecoration(decoration)

        // LinearSnapHelper makes a scroll or fling come to rest on the item nearest the
        // RecyclerView's centre.
        LinearSnapHelper().attachToRecyclerView(getCachedView(profile_wallet_layout_viewpager) as RecyclerView?)
    }

    /**
     * Listeners are wired only for a non-empty list, and showWalletsClickListener serves both the
     * title tap and the show-all item. Each call builds a new adapter instead of updating the
     * current one.
     */
    fun showItems(list: List<DisplayableItem>, showWalletsClickListener: () -> Unit, showOrganizationClickListener: (WalletListItem) -> Unit, bonusesInfoClickListener: () -> Unit) {
        if (list.isNotEmpty()) {
            (getCachedView(profile_wallet_title) as TextView).setOnClickListener { showWalletsClickListener() }
            (getCachedView(bonuses_about) as RoundedImageView).setOnClickListener { bonusesInfoClickListener() }
            val adapter = DelegationAdapter<DisplayableItem>().apply {
                delegatesManager.addDelegate(WalletListDelegate(showOrganizationClickListener, true))
                delegatesManager.addDelegate(WalletShowAllDelegate(showWalletsClickListener))
            }
            adapter.addAll(list)

            (getCachedView(profile_wallet_layout_viewpager) as RecyclerView).adapter = adapter
            // The !! throws if the inflated layout has no view with this id.
            getCachedView(profile_wallet_layout_zero)!!.setGone()
            (getCachedView(profile_wallet_layout_viewpager) as RecyclerView).setVisible()
        } else {
            showEmptyState()
        }
    }

    /**
     * Leaves the current adapter and click listeners in place and only swaps visibility.
     */
    fun showEmptyState() {
        getCachedView(profile_wallet_layout_zero)!!.setVisible()
        (getCachedView(profile_wallet_layout_viewpager) as RecyclerView).setGone()
    }

    // Finds a child view by id, remembering the result for later lookups.
    fun getCachedView(id: Int): View? {
        var result: View? = viewCache[id]
        // A cached null counts as a miss, so an id that was not found is searched for again on the
        // next call.
        if (result == null) {
            result = findViewById(id)
            viewCache[id] = result
        }
        return result
    }

}
