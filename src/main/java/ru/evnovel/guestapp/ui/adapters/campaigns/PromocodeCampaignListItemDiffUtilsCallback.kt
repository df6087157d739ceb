/*
 * DiffUtil callback that compares two snapshots of displayable items. Promocode campaign items
 * count as the same item when their marketing campaign ids match, so a changed campaign is updated
 * in place rather than removed and reinserted. Any other pair falls back to equality, both for
 * identity and for content.
 */
package ru.evnovel.guestapp.ui.adapters.campaigns

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem

internal class PromocodeCampaignListItemDiffUtilsCallback(
    val oldItems: List<DisplayableItem>,
    val newItems: List<DisplayableItem>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size
    override fun getNewListSize() = newItems.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val new = newItems[newItemPosition]
        val old = oldItems[oldItemPosition]

        return if (old is PromocodeCampaignListItem && new is PromocodeCampaignListItem) {
            old.marketingCampaign.id == new.marketingCampaign.id
        } else {
            old == new
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newItems[newItemPosition] == oldItems[oldItemPosition]
    }
}
