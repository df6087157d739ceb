/*
 * Builds an adapter delegate that shows TitleBlock items with the item_place_tab_title layout,
 * setting the title text on each bind and calling the given callback when the title is tapped.
 */
package ru.evnovel.guestapp.ui.adapters.organization

import android.widget.TextView

import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.setOnSingleClickListener

import ru.evnovel.guestapp.ui.model.organization.TitleBlock
import ru.evnovel.guestapp.ui.view.recycler.adapterDelegate
import ru.evnovel.meyramgroup.R

object TitleBlockDelegate {
    fun titleBlockDelegate(onClickListener: () -> Unit): AdapterDelegate<DisplayableItem> =
            adapterDelegate<TitleBlock, DisplayableItem>(R.layout.item_place_tab_title) {
                val titleTextView = itemView.findViewById<TextView>(ViewIds.id.place_tab_title_text)
                // The listener is attached outside bind and receives no item, so tapping any
                // TitleBlock shown by this delegate runs the same onClickListener, whichever title
                // it is.
                titleTextView.setOnSingleClickListener {
                    onClickListener()
                }
                // Only the text depends on the bound item, so it is the only thing refreshed here.
                bind {
                    titleTextView.text = item.title
                }
            }
}
