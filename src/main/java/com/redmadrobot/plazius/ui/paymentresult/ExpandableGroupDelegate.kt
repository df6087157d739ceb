/*
 * Draws the header of a collapsible group in the payment result list by claiming
 * ExpandableGroupItem positions. It shows the item's arrow icon and forwards taps to
 * toggleListener. The listener takes no arguments, so nothing about the tapped group is passed to
 * it.
 */
package com.redmadrobot.plazius.ui.paymentresult

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.evnovel.model2.ExpandableGroupItem
import ru.evnovel.meyramgroup.R

class ExpandableGroupDelegate(private val toggleListener: () -> Unit) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is ExpandableGroupItem
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {

        val view = layoutInflater.inflate(R.layout.item_expandable_group, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {

        val item = items[position] as ExpandableGroupItem
        val itemView = holder.itemView
        val indicator = itemView.findViewById<ImageView>(ViewIds.id.expandable_group_indicator)
        // arrowIcon is used as a drawable resource id, so the icon changes only when an item with
        // a different value is bound.
        indicator.setImageResource(item.arrowIcon)
        // The listener is set again on each bind, replacing the one left from the view's previous
        // use.
        itemView.setOnClickListener { toggleListener() }
    }
}
