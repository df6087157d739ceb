/*
 * Shows a loader row for each EmptyItem2 in the list. It inflates adapter_places_loader into an
 * ItemViewHolder, and binding does nothing because the row carries no item data.
 */
package com.redmadrobot.plazius.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model2.EmptyItem2
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.meyramgroup.R

class LoadingDelegate2 : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is EmptyItem2
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflates with the parent's context rather than the passed layoutInflater; attachToRoot
        // is false because RecyclerView attaches the view itself.
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_places_loader, parent, false))
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // do nothing
    }

}
