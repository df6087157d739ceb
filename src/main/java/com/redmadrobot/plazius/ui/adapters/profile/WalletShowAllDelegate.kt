/*
 * Adapter delegate for the WalletShowAllListItem entry. It inflates
 * profile_wallet_pager_more_layout, sized by the parent but not attached to it, and on bind makes
 * the whole row call the no-argument clickListener.
 */
package com.redmadrobot.plazius.ui.adapters.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.app.WalletShowAllListItem
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.meyramgroup.R

class WalletShowAllDelegate(
    private val clickListener: () -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is WalletShowAllListItem

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.profile_wallet_pager_more_layout, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Nothing from the item is bound here, only the listener is set, and the items, position
        // and payloads arguments are not read.
        holder.itemView.setOnClickListener { clickListener() }
    }
}
