/*
 * Shows the heading row for a group of tags in the same delegate-based list: it claims positions
 * holding a TagGroupTitleItem, inflates item_tag_group and binds the item's title into the
 * group_title text view.
 */
package ru.evnovel.guestapp.ui.adapters.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.setTopPadding
import com.redmadrobot.evnovel.extensions.toPx
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.search.TagGroupTitleItem
import ru.evnovel.meyramgroup.R

class TagGroupTitleItemDelegate() : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is TagGroupTitleItem
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): TagGroupTitleViewHolder {
        val view = layoutInflater.inflate(R.layout.item_tag_group, parent, false)
        return TagGroupTitleViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val tagGroupViewHolder = holder as TagGroupTitleViewHolder
        tagGroupViewHolder.bind(items[position] as TagGroupTitleItem)
    }

    inner class TagGroupTitleViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val title: TextView = itemView.findViewById(ViewIds.group_title)

        fun bind(tagGroupItem: TagGroupTitleItem) {

            title.text = tagGroupItem.title

            // The list's first row gets no top padding and every other title gets 10.toPx(). The
            // padding is set on every bind, so a recycled holder never keeps stale padding.
            // adapterPosition is read at bind time; if it is RecyclerView.NO_POSITION (-1), the
            // row counts as not first.
            itemView.setTopPadding(if (adapterPosition == 0) 0 else 10.toPx())
        }
    }
}
