/*
 * Adapter delegate for ActiveBubblesBlock items. It claims list positions holding that type,
 * inflates the bubbles layout for them and binds each with the onClick given at construction. Taps
 * on any bubble in any such block therefore reach that one callback.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.ui.model.organization.ActiveBubblesBlock
import ru.evnovel.guestapp.ui.model.organization.PlaceActiveBubble
import ru.evnovel.meyramgroup.R

class ActiveBubblesBlockDelegate(
    private val onClick: (PlaceActiveBubble) -> Unit
) : AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is ActiveBubblesBlock

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_place_tab_active_bubbles, parent, false)
        return ActiveBlockViewHolder(
            view = view
        )
    }

    /**
     * The casts depend on isForViewType having matched this position, so the holder and the item
     * belong to this delegate. Payloads are ignored, so every bind rebuilds all bubbles.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = (holder as ActiveBlockViewHolder).bind(items[position] as ActiveBubblesBlock, onClick)
}
