/*
 * Holds one tag row: bind shows the TagItem's name in tag_name and, when the row is tapped, passes
 * the item to the callback inside debounceClick.
 */
package ru.evnovel.guestapp.ui.adapters.active_search

import android.view.View
import android.widget.TextView

import com.redmadrobot.evnovel.R
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.ui.debounceClick

import ru.evnovel.guestapp.model.active_search.TagItem

internal class TagViewHolder(val view: View) : BaseViewHolder(view) {
    private val name = view.findViewById(R.id.tag_name) as TextView

    fun bind(item: TagItem, onTagClick: (TagItem) -> Unit) {
        view.setOnClickListener {
            debounceClick {
                onTagClick(item)
            }
        }

        name.text = item.name
    }
}
