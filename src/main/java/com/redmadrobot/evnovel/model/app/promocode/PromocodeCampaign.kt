/*
 * Pairs a ShortMarketingCampaign with its place info as a DisplayableItem for lists, marked
 * Serializable.
 */
package com.redmadrobot.evnovel.model.app.promocode

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import java.io.Serializable
import ru.evnovel.guestapp.model.campaigns.ShortMarketingCampaign

class PromocodeCampaign(
    val marketingCampaign: ShortMarketingCampaign,
    val place: PromocodeCampaignPlaceInfo
) : DisplayableItem, Serializable
