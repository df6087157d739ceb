/*
 * Sealed set of feed campaign list items, each fixing the layout resource it is shown with.
 * Element cases wrap a MarketingCampaignWithOrganizationSafe, and the other cases are singleton
 * stubs for more and add entries. The limit constant is exposed for callers.
 */
package com.redmadrobot.evnovel.model

import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import ru.evnovel.meyramgroup.R

sealed class FeedCampaignAdapterItem(val layoutId: Int) {
    class FeedItemCampaignElement(val data: MarketingCampaignWithOrganizationSafe):
        FeedCampaignAdapterItem(R.layout.item_feed_campaigns_pager)
    /**
     * Open so PromocodesListItemMore can reuse the stub layout with its own title, which is a
     * string resource id.
     */
    open class FeedItemCampaignMore(val title: Int = R.string.feed_campaign_pager_more):
        FeedCampaignAdapterItem(R.layout.fragment_feed_view_pager_campaign_stub)
    /**
     * In a when over this type, test this object before FeedItemCampaignMore, because it also
     * matches that class.
     */
    object PromocodesListItemMore : FeedItemCampaignMore(R.string.feed_campaign_pager_promocode_more)
    object PromocodesListItemAdd :
        FeedCampaignAdapterItem(R.layout.item_campaigns_add_promocode_vertical)
    class ChequeItemPromocodeElement(val data: MarketingCampaignWithOrganizationSafe):
        FeedCampaignAdapterItem(R.layout.item_feed_campaigns_cheque_pager)
    object ChequeItemPromocodeAdd : FeedCampaignAdapterItem(R.layout.item_campaigns_add_promocode)

    companion object {
        const val MAX_CAMPAIGN_ITEMS_COUNT = 7
    }
}
