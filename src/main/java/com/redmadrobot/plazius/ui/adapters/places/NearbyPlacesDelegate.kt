/*
 * Adapter delegate that takes list positions holding a NearbyPlacesListItem and builds a
 * NearbyPlacesPagerItemListView for each holder. On bind it fills the view from the item and
 * routes taps to the clickListener it was given. Views are created once per holder and then
 * reused, so onBindViewHolder sets the foreground and click listener again on every bind.
 */
package com.redmadrobot.plazius.ui.adapters.places

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.extensions.dp
import com.redmadrobot.evnovel.extensions.getThemeDrawable
import com.redmadrobot.evnovel.model.app.NearbyPlacesListItem
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.evnovel.ui.view.places.nearby.NearbyPlaceItemView as NearbyPlacesPagerItemListView
import ru.evnovel.meyramgroup.R

class NearbyPlacesDelegate(
    private val clickListener: (NearbyPlacesListItem) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is NearbyPlacesListItem

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = NearbyPlacesPagerItemListView(parent.context)

        // Size is fixed at 200 by 80 dp, converted through dp, whatever the parent's width.
        view.layoutParams = FrameLayout.LayoutParams(dp(200), dp(80))

        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position] as NearbyPlacesListItem
        val view = holder.itemView as NearbyPlacesPagerItemListView
        view.bindPlace(item)

        view.foreground = view.context.getThemeDrawable(R.attr.selectableItemBackground)
        // The lambda captures this bind's item, so a recycled view reports the item most recently
        // bound to it.
        view.setOnClickListener { clickListener(item) }
    }
}
