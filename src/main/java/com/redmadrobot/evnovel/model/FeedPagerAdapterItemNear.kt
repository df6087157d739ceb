/*
 * Sealed items for the nearby-organization pager: an element wrapping OrganizationWithWallet or a
 * single more stub, each with its own layout id and a fixed limit constant.
 */
package com.redmadrobot.evnovel.model

import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import ru.evnovel.meyramgroup.R

sealed class FeedPagerAdapterItemNear(val layoutId: Int) {
    class FeedItemNearElement(val data: OrganizationWithWallet):
        FeedPagerAdapterItemNear(R.layout.fragment_main_feed_organization_nearby_recycler_item)
    object FeedItemNearMore : FeedPagerAdapterItemNear(R.layout.fragment_main_feed_organizations_pager_stub)

    companion object {
        const val MAX_ORGANIZATION_ITEMS_COUNT = 9
    }
}
