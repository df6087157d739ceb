/*
 * Lets a delegating RecyclerView adapter show TextBlock items. isForViewType claims a position
 * when its item is a TextBlock, onCreateViewHolder inflates item_place_tab_text into a
 * TextBlockViewHolder, and onBindViewHolder copies the block's title and span into that holder's
 * two TextViews. The bind step casts both the item and the holder, so it relies on the adapter
 * sending it only positions this delegate accepted.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.ui.model.organization.TextBlock
import ru.evnovel.meyramgroup.R

class TextBlockDelegate : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(
        items: List<DisplayableItem>,
        position: Int
    ): Boolean =
        items[position] is TextBlock

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder =
        TextBlockViewHolder(
            layoutInflater.inflate(
                R.layout.item_place_tab_text,
                parent,
                false
            )
        )

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are not read, so every bind, partial or full, rewrites both texts.
        val item = items[position] as TextBlock
        (holder as TextBlockViewHolder).apply {
            content.text = item.span
            title.text = item.title
        }
    }

    /**
     * Both views are looked up once when the holder is created, so binding needs no lookups.
     */
    inner class TextBlockViewHolder(view: View) : BaseViewHolder(view) {
        val title: TextView = view.findViewById(ViewIds.place_tab_text_title)
        val content: TextView = view.findViewById(ViewIds.place_tab_text_content)
    }
}
