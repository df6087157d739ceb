/*
 * Holds the organization and campaign sections of the feed, each in its own FeedItem, so one
 * section can fail while the other still holds data.
 */
package com.redmadrobot.evnovel.usecase.feed

import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet

data class Feed(
    val nearbyOrganizations: FeedItem<List<OrganizationWithWallet>>,
    val nearestCampaigns: FeedItem<List<MarketingCampaignWithOrganizationSafe>>
)
