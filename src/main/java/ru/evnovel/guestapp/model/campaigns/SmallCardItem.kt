/*
 * Wraps one campaign feed item as a displayable item; as a data class, equality follows that item.
 */
package ru.evnovel.guestapp.model.campaigns

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem

data class SmallCardItem(
    val itemData: MarketingCampaignFeedDisplayableItem
) : DisplayableItem
