/*
 * Builds an adapter delegate that shows PlaceAboutListItem entries with the item_place_about
 * layout, filling a title with a leading icon and a description text from each bound item.
 */
package ru.evnovel.guestapp.ui.adapters.organization.about

import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.ui.view.recycler.adapterDelegate
import ru.evnovel.guestapp.ui_data.place.PlaceAboutListItem
import ru.evnovel.meyramgroup.R

object AboutDescriptionDelegate {
    fun aboutDescriptionDelegate(): AdapterDelegate<DisplayableItem> =
            adapterDelegate<PlaceAboutListItem, DisplayableItem>(R.layout.item_place_about) {
                // Both views are looked up outside bind, and bind reuses them each time an item is
                // shown.
                val titleTextView = itemView.findViewById<AppCompatTextView>(ViewIds.id.place_about_title)
                val descriptionTextView = itemView.findViewById<TextView>(ViewIds.id.place_about_description)
                bind {
                    titleTextView.text = item.title
                    // The start slot is the left edge in left-to-right layouts and the right edge
                    // in right-to-left ones; the drawable keeps its intrinsic size. Since all four
                    // slots are set on every bind, a recycled view never keeps a previous item's
                    // icon, and a null image shows no icon.
                    titleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            item.image, null, null, null
                    )
                    descriptionTextView.text = item.description
                }
            }

}
