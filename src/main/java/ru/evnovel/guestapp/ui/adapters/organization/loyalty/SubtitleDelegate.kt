/*
 * Builds a list delegate for TitleWithAboutBlock rows. It shows the item's title, sets the about
 * icon's visibility from the item's privilegesType, and on a tap of the whole row passes that type
 * to the caller's onClick.
 */
package ru.evnovel.guestapp.ui.adapters.organization.loyalty

import android.widget.TextView

import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.hasAboutIcon
import com.redmadrobot.evnovel.extensions.toggleInvisible
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.setOnSingleClickListener
import com.redmadrobot.plazius.ui.view.RoundedImageView

import ru.evnovel.guestapp.model.place.PlaceAboutType
import ru.evnovel.guestapp.ui.model.organization.TitleWithAboutBlock
import ru.evnovel.guestapp.ui.view.recycler.adapterDelegate
import ru.evnovel.meyramgroup.R

object SubtitleDelegate {

    /**
     * The views are looked up once in the initializer, while bind runs for every item. The click
     * lambda reads item when the row is tapped, not when the listener is set.
     */
    fun subtitleDelegate(onClick: (PlaceAboutType) -> Unit): AdapterDelegate<DisplayableItem> = adapterDelegate<TitleWithAboutBlock, DisplayableItem>(
        layout = R.layout.item_place_tab_title_with_about,
        on = { item, _, _ -> item is TitleWithAboutBlock },
        initializerBlock = {
            val title = itemView.findViewById<TextView>(ViewIds.title_text)
            val aboutIcon = itemView.findViewById<RoundedImageView>(ViewIds.title_about)

            itemView.setOnSingleClickListener {
                // A row whose privilegesType is null takes the tap and never calls onClick.
                item.privilegesType?.let { onClick(it) }
            }

            bind {
                title.text = item.title
                // hasAboutIcon is called on the nullable type, so a row with no privilegesType
                // still gets a visibility decision for the icon.
                aboutIcon.toggleInvisible(item.privilegesType.hasAboutIcon())
            }
        }
    )

}
