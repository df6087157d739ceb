/*
 * Renders tag items in a selectable list by claiming positions that hold a TagWrapperAdapterItem
 * and binding them through TagViewHolder. A tap flips the item's own isSelected flag. It then
 * reports the item and its position through onItemClicked.
 */
package com.redmadrobot.plazius.ui.adapter.tagselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.meyramgroup.R

class TagSelectionDelegate(
    val onItemClicked: (TagWrapperAdapterItem, Int) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is TagWrapperAdapterItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_tag_in_group, parent, false)
        return TagViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on isForViewType having matched this position; payloads are ignored, so
        // every bind redraws the whole row.
        val item = items[position] as TagWrapperAdapterItem
        (holder as TagViewHolder).bind(item)
    }

    inner class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameView = view.findViewById<TextView>(ViewIds.id.tag_name)

        fun bind(item: TagWrapperAdapterItem) {
            nameView.text = item.tag.name
            nameView.isSelected = item.isSelected
            // A selected tag is raised by 4 dp, converted to pixels; an unselected one sits flat
            // at 0.
            nameView.elevation = if (item.isSelected) DimenUtils.dpToPxFloat(4) else 0f
            nameView.setOnClickListener {
                // Only the model changes here; the text view's selected state and elevation show
                // the flip only after the holder is bound again. adapterPosition can be
                // RecyclerView.NO_POSITION (-1) if the item was just removed.
                item.isSelected = !item.isSelected
                onItemClicked(item, adapterPosition)
            }
        }
    }
}
