/*
 * Shows nearby places as a horizontal strip of cards that snaps into place, or a hint text when
 * there are none. The constructor inflates the layout and configures the RecyclerView once. Each
 * later call to showPlaces installs a fresh DelegationAdapter, which sends item clicks to the
 * given callback.
 */
package com.redmadrobot.evnovel.ui.view.places.nearby

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.redmadrobot.evnovel.ViewIds.id.nearby_places_viewpager
import com.redmadrobot.evnovel.ViewIds.id.nearby_places_viewpager_hint
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.app.NearbyPlacesListItem
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapters.places.NearbyPlacesDelegate
import com.redmadrobot.evnovel.ui.spacing.firstlast.FirstLastSpacingDecoration
import ru.evnovel.meyramgroup.R

class NearbyPlacesPager @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.view_nearby_places_pager, this, true)

        // Both spacings are read as pixel sizes and passed to FirstLastSpacingDecoration. The
        // decoration is added only once, here, so repeated showPlaces calls do not stack spacing.
        val itemSpacing = context.resources.getDimensionPixelSize(R.dimen.dimen_20dp)
        val innerSpacing = context.resources.getDimensionPixelSize(R.dimen.dimen_4dp)
        val spacingDecoration = FirstLastSpacingDecoration(
                itemSpacing, innerSpacing
        )

        val rv = findViewById<RecyclerView>(nearby_places_viewpager)
        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv.addItemDecoration(spacingDecoration)

        // LinearSnapHelper settles the strip after a scroll or fling so that the item nearest the
        // center is centered.
        LinearSnapHelper().attachToRecyclerView(rv)
    }

    fun showPlaces(list: List<DisplayableItem>, showOrganizationClickListener: ((nearbyPlace: NearbyPlacesListItem) -> Unit)) {
        // Hint and list get opposite toggle arguments, so only one of them is visible at a time.
        findViewById<TextView>(nearby_places_viewpager_hint).toggleGone(list.isEmpty())

        findViewById<RecyclerView>(nearby_places_viewpager).toggleGone(list.isNotEmpty())
        // An empty list only switches to the hint, and any previous adapter stays attached. A
        // non-empty list gets a brand-new adapter on every call, so the old items and click
        // callback are replaced rather than diffed.
        if (list.isNotEmpty()) {
            val pager = findViewById<RecyclerView>(nearby_places_viewpager)
            pager.adapter = DelegationAdapter<DisplayableItem>().apply {
                delegatesManager.addDelegate(
                        NearbyPlacesDelegate(showOrganizationClickListener)
                )
                addAll(list)
            }
        }
    }

}
