/*
 * Models a stamp marketing campaign as a MarketingCampaign subclass that also carries a
 * StampMarketingCampaignDescriptor with gift settings and the user's stamp progress. It can be
 * built from every base field directly, or by wrapping an already loaded MarketingCampaign
 * together with a descriptor.
 */
package com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps

import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaignType
import com.redmadrobot.evnovel.model.app.marketing_campaigns.stamps.StampMarketingCampaignDescriptor
import com.redmadrobot.evnovel.model.common.Url
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.campaigns.ActivatableCampaignDescriptor

/**
 * The base fields go straight to the MarketingCampaign constructor in its parameter order, and
 * only descriptor is stored by this class.
 */
class MarketingCampaignStamp(
    id: String,
    name: String,
    description: String,
    url: Url?,
    from: EvnovelDateTime,
    time: EvnovelDateTime?,
    type: MarketingCampaignType,
    isActive: Boolean?,
    gifts: List<Gift>,
    activatableCampaignDescriptor: ActivatableCampaignDescriptor?,
    val descriptor: StampMarketingCampaignDescriptor,
) : MarketingCampaign(
    id, name, description, url, from, time, type, isActive, gifts, activatableCampaignDescriptor
) {

    /**
     * Copies the base campaign's fields, mapping imageUrl to url and to to time; the campaign's
     * type must be non-null, because !! throws NullPointerException otherwise.
     */
    constructor(
        marketingCampaign: MarketingCampaign,
        descriptor: StampMarketingCampaignDescriptor,
    ) : this(
        id = marketingCampaign.id,
        name = marketingCampaign.name,
        description = marketingCampaign.description,
        url = marketingCampaign.imageUrl,
        from = marketingCampaign.from,
        time = marketingCampaign.to,
        type = marketingCampaign.type!!,
        isActive = marketingCampaign.isActive,
        gifts = marketingCampaign.gifts,
        activatableCampaignDescriptor = marketingCampaign.activatableCampaignDescriptor,
        descriptor = descriptor
    )

}
