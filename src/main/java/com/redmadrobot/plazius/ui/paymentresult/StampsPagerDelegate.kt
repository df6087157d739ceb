/*
 * Shows the stamps of a StampListItem (imported as StampSectionItem) in a pager with page markers.
 * onCreateViewHolder creates the pager adapter once per view holder with the shared click
 * listener. Each bind pushes the item's stamps into that adapter, asks it to refresh and sets up
 * one marker per stamp.
 */
package com.redmadrobot.plazius.ui.paymentresult

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model2.StampListItem as StampSectionItem
import com.redmadrobot.plazius.ui.paymentresult.StampsPagerAdapter as StampsViewPagerAdapter
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.plazius.ui.view.common.MarkerViewPager
import ru.evnovel.meyramgroup.R

class StampsPagerDelegate(
    private val clickListener: () -> Unit
) :
    AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is StampSectionItem
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(
            R.layout.activity_payment_result_stamps_pager,
            parent,
            false
        )
        (view as MarkerViewPager).pager.adapter =
            StampsViewPagerAdapter(view.pager, clickListener)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as StampSectionItem
        val view = holder.itemView as MarkerViewPager
        // keep every stamp page alive
        view.pager.offscreenPageLimit = item.stamps.size
        (view.pager.adapter as StampsViewPagerAdapter).setStamps(item.stamps)
        (view.pager.adapter as StampsViewPagerAdapter).notifyDataSetChanged()
        // The marker count equals the page count, one marker per stamp.
        view.setupMarkers(item.stamps.size)
    }
}
