/*
 * Holds one suggestion row: bind writes the SuggestItem's text into suggest_name and sends taps on
 * the whole row to the callback.
 */
package ru.evnovel.guestapp.ui.adapters.active_search

import android.view.View
import android.widget.TextView

import com.redmadrobot.evnovel.R
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.ui.debounceClick

import ru.evnovel.guestapp.model.active_search.SuggestItem

internal class SuggestViewHolder(val view: View) : BaseViewHolder(view) {
    private val name = view.findViewById(R.id.suggest_name) as TextView

    fun bind(item: SuggestItem, onSuggestClick: (SuggestItem) -> Unit) {
        // The listener is set anew on each bind, so a reused row reports the item it now shows.
        view.setOnClickListener {
            debounceClick {
                onSuggestClick(item)
            }
        }

        name.text = item.text
    }
}
