/*
 * Builds one list of displayable items for an organization's info screen: its active gifts first,
 * then one progress item per stamp campaign. Active gifts that share a settingsId are merged into
 * a GiftGroup. A lone gift is kept as it is. For each stamp campaign, only the next gift the user
 * can still reach is shown. A campaign that throws a conversion error is logged and skipped, so it
 * cannot block the rest of the list.
 */
package com.redmadrobot.plazius.organization.info

import com.redmadrobot.evnovel.extensions.isSingle
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftGroup
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftStatus
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model2.GiftCampaignItem
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException

fun buildDisplayItems(
    gifts: List<Gift>,
    marketingCampaigns: List<MarketingCampaign>
): List<DisplayableItem> {
    val items: MutableList<DisplayableItem> = mutableListOf()
    // Gifts go in before stamp items, so gifts always appear above campaign progress in the
    // result.
    items += groupActiveGifts(gifts)
    items += buildStampItems(marketingCampaigns)
    return items
}

// Active gifts sharing the same settings are merged into one group, earliest expiration first
private fun groupActiveGifts(gifts: List<Gift>): List<DisplayableItem> {
    return gifts
        .filter { it.status == GiftStatus.Active }
        .groupBy { it.settingsId }
        .map { (_, group) ->
            if (group.isSingle()) {
                group.first()
            } else {
                // The group's header fields come from the earliest-expiring gift. For example,
                // gifts expiring at 5, 2 and 9 give a header taken from the one at 2 and a list
                // ordered 2, 5, 9.
                val sortedGroup = group.sortedBy { it.expirationDate.value }
                GiftGroup(
                    sortedGroup[0].settingsId,
                    sortedGroup[0].campaignId,
                    sortedGroup[0].chosenGift,
                    sortedGroup[0].expirationDate,
                    sortedGroup
                )
            }
        }
}

private fun buildStampItems(marketingCampaigns: List<MarketingCampaign>): List<DisplayableItem> {
    return mutableListOf<DisplayableItem>().apply {
        marketingCampaigns
            .filterIsInstance<MarketingCampaignStamp>()
            .forEach { stamp ->
                try {
                    // For example, with 4 stamps and gift thresholds 3, 5 and 10, the filter keeps
                    // 5 and 10, and 5 is chosen, so the item reads 4 of 5.
                    val stamps = stamp.descriptor.userProgress.stampCount
                    // Closest gift that still needs more stamps than the user has collected
                    val nearestGiftSettings = stamp.descriptor.giftSettings
                        .filter { stamps < it.stampsCount }
                        .sortedBy { it.stampsCount }
                        .firstOrNull()
                    // With 10 or more stamps in that example, no threshold remains and the
                    // campaign adds no item.
                    if (nearestGiftSettings != null) {
                        add(
                            GiftCampaignItem(
                                stamps,
                                nearestGiftSettings.stampsCount,
                                nearestGiftSettings.giftDescription.giftDescription,
                                nearestGiftSettings.giftDescription.smallImageUrl,
                                stamp
                            )
                        )
                    }
                } catch (e: XException.ConvertException) {
                    // Only this campaign is dropped. The forEach carries on with the others.
                    Timber.e(e)
                }
            }
    }
}
