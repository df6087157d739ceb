/*
 * Adapter delegate for InactiveBubblesBlock items. It claims positions holding that type, inflates
 * the inactive bubbles layout for them and binds each through InactiveBubblesBlockViewHolder.
 * Unlike the active variant, it takes no click callback.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.ui.model.organization.InactiveBubblesBlock
import ru.evnovel.meyramgroup.R

class InactiveBubblesBlockDelegate : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is InactiveBubblesBlock

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_place_tab_inactive_bubbles, parent, false)
        return InactiveBubblesBlockViewHolder(
            view = view
        )
    }

    /**
     * The casts depend on isForViewType having matched this position. Payloads are not used, so
     * every update binds the whole item again.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = (holder as InactiveBubblesBlockViewHolder).bind(items[position] as InactiveBubblesBlock)
}
