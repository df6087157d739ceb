/*
 * Supplies the divider row for the payment result list. Any EmptyItem2 position is claimed here,
 * inflated from the divider layout and wrapped in the plain ItemViewHolder, and nothing is bound
 * to it afterwards.
 */
package com.redmadrobot.plazius.ui.paymentresult

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.evnovel.model2.EmptyItem2
import ru.evnovel.meyramgroup.R

/**
 * Shows the check's bottom divider as a separate list item.
 */
class CheckBottomDividerDelegate : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        // The check is on type only, so each EmptyItem2 in the list is drawn as this divider
        // wherever it sits.
        return items[position] is EmptyItem2
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {

        val view = layoutInflater.inflate(R.layout.item_check_bottom_divider, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Nothing to bind: the divider has no data.
    }
}
