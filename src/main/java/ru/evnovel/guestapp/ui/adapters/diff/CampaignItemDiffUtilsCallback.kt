/*
 * Tells DiffUtil which entries in the old and new campaign list snapshots stand for the same item
 * and whether their contents changed. Campaign entries match by marketing campaign id, whether
 * plain or wrapped in a small card. The horizontal list, error, loading, first error and empty
 * blocks match any other item of the same class. Every other pairing is a mismatch.
 */
package ru.evnovel.guestapp.ui.adapters.diff

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganization
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.campaigns.CampaignsEmptyItem
import ru.evnovel.guestapp.model.campaigns.SmallCardItem
import ru.evnovel.guestapp.model.common.ErrorItem
import ru.evnovel.guestapp.model.common.FirstErrorItem
import ru.evnovel.guestapp.model.common.LoadingItem
import ru.evnovel.guestapp.ui.model.organization.HorizontalListWithTitleBlock

class CampaignItemDiffUtilsCallback(val oldItems: List<DisplayableItem>, val newItems: List<DisplayableItem>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return when {
            // For example, two wrappers of campaign id 7 count as the same row even if other
            // fields differ, and areContentsTheSame then decides whether it is redrawn.
            oldItem is MarketingCampaignWithOrganization && newItem is MarketingCampaignWithOrganization ->
                oldItem.marketingCampaign.id == newItem.marketingCampaign.id
            oldItem is SmallCardItem && newItem is SmallCardItem ->
                oldItem.itemData.marketingCampaign.id == newItem.itemData.marketingCampaign.id
            // A match on class alone lets a block whose data changed show up as a change rather
            // than a remove and insert, because areContentsTheSame then compares by equality.
            oldItem is HorizontalListWithTitleBlock && newItem is HorizontalListWithTitleBlock -> true
            oldItem is ErrorItem && newItem is ErrorItem -> true
            oldItem is LoadingItem && newItem is LoadingItem -> true
            oldItem is FirstErrorItem && newItem is FirstErrorItem -> true
            oldItem is CampaignsEmptyItem && newItem is CampaignsEmptyItem -> true
            else -> false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
