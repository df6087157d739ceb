/*
 * A titled horizontal strip of marketing campaign rows whose equality rests only on the campaign
 * ids, taken in order.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem

data class MarketingCampaignsHorizontalItem(
    val title: String,
    override val items: DataDiffResult<List<DisplayableItem>>
) : HorizontalItems(items) {

    /**
     * The title is ignored here, so strips with different titles but matching campaign ids count
     * as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is MarketingCampaignsHorizontalItem) return false

        // A size mismatch returns false at once; two empty lists skip the loop and return true.
        if (other.items.data.count() != items.data.count()) return false

        for (a in items.data.indices) {
            // Any entry on either side that is not a MarketingCampaignFeedDisplayableItem makes
            // the strips unequal.
            if (items.data[a] !is MarketingCampaignFeedDisplayableItem || other.items.data[a] !is MarketingCampaignFeedDisplayableItem) return false
            // Ids are compared index by index. For example, campaigns [7,8] against [7,9] fail at
            // index 1 and return false.
            if ((items.data[a] as MarketingCampaignFeedDisplayableItem).marketingCampaign.id != (other.items.data[a] as MarketingCampaignFeedDisplayableItem).marketingCampaign.id) return false
        }

        return true
    }

    override fun hashCode(): Int {
        return title.hashCode() * 31 + items.hashCode()
    }
}
