/*
 * Describes a marketing campaign with an optional end date, type and active flag, plus its gifts
 * and activation descriptor. The class is open, so it can be subclassed, and
 * toShortMarketingCampaign converts it while dropping isActive and gifts.
 */
package com.redmadrobot.evnovel.model.app.marketing_campaigns

import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import java.io.Serializable
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.campaigns.ActivatableCampaignDescriptor

open class MarketingCampaign(
    val id: String,
    val name: String,
    val description: String,
    val imageUrl: Url?,
    val from: EvnovelDateTime,
    val to: EvnovelDateTime?,
    val type: MarketingCampaignType?,
    val isActive: Boolean?,
    val gifts: List<Gift>,
    val activatableCampaignDescriptor: ActivatableCampaignDescriptor?
) : DisplayableItem, Serializable
