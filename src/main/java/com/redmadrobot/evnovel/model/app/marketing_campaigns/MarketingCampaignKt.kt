/*
 * Converts a MarketingCampaign into the campaigns model's ShortMarketingCampaign, copying the
 * shared fields and translating the type, while isActive and gifts are dropped. JvmName fixes the
 * generated Java class name as MarketingCampaignKt.
 */
@file:JvmName("MarketingCampaignKt")

package com.redmadrobot.evnovel.model.app.marketing_campaigns

import ru.evnovel.guestapp.model.campaigns.ShortMarketingCampaign
import ru.evnovel.guestapp.model.campaigns.MarketingCampaignType as NewMarketingCampaignType

fun MarketingCampaign.toShortMarketingCampaign(): ShortMarketingCampaign {
    return ShortMarketingCampaign(
        id = this.id,
        name = this.name,
        description = this.description,
        imageUrl = this.imageUrl,
        from = this.from,
        to = this.to,
        type = this.type?.toNewType(),
        activatableCampaignDescriptor = this.activatableCampaignDescriptor
    )
}

// Purchase campaign types have no counterpart in the new model.
private fun MarketingCampaignType.toNewType(): NewMarketingCampaignType? {
    // This when is an exhaustive expression, so a new MarketingCampaignType constant will not
    // compile until it is mapped here.
    return when (this) {
        MarketingCampaignType.CAN_BUY -> null
        MarketingCampaignType.CANNOT_BUY -> null
        MarketingCampaignType.STAMPS -> NewMarketingCampaignType.STAMPS_CAMPAIGN
        MarketingCampaignType.REFERRAL -> NewMarketingCampaignType.REFERRAL_CAMPAIGN
    }
}
