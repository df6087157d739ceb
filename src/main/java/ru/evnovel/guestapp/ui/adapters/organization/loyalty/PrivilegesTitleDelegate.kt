/*
 * Builds the list adapter delegate for the loyalty privileges title row. Its text views and click
 * listener are set up once when the view holder is created. Each bind then fills in the title and
 * bonus texts and fades the bonus text according to the item's offset.
 */
package ru.evnovel.guestapp.ui.adapters.organization.loyalty

import android.widget.TextView
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.toggleInvisible
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.setOnSingleClickListener
import ru.evnovel.guestapp.ui.model.organization.PrivilegesTitleBlock
import ru.evnovel.guestapp.ui.view.recycler.adapterDelegate
import ru.evnovel.meyramgroup.R

object PrivilegesTitleDelegate {

    fun privilegesTitleDelegate(
        onClickListener: () -> Unit
    ): AdapterDelegate<DisplayableItem> =
        adapterDelegate<PrivilegesTitleBlock, DisplayableItem>(R.layout.item_place_tab_title_wallet) {
            val title = itemView.findViewById<TextView>(ViewIds.place_tab_title_text)
            val bonuses = itemView.findViewById<TextView>(ViewIds.place_tab_bonuses)

            // The listener is attached once per view holder rather than per bind, and it receives
            // no item, so every row bound here triggers the same callback.
            itemView.setOnSingleClickListener { onClickListener.invoke() }

            val bindText = { item: PrivilegesTitleBlock ->
                title.text = item.title
                bonuses.text = item.bonusesAndCoupons
            }

            bind {
                // Texts are only rebound on a full bind; payload updates just adjust the offset
                if (it.isEmpty()) {
                    bindText(item)
                }
                bonuses.toggleInvisible(0.7 > item.offset)
                // Alpha falls by 1.5 for each unit of offset, so an offset of 0.4 gives 0.4 alpha;
                // at offset 0.7 the flag passed above turns false.
                bonuses.alpha = 1f - item.offset * 1.5f
            }
        }
}
