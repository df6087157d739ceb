/*
 * Wraps a general marketing campaign together with its referral descriptor, so that referral code
 * can read both the shared campaign fields and the two gift descriptions. Extension properties
 * then label each side's gift as a bonus or a plain gift.
 */
package com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals

import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaignType
import com.redmadrobot.evnovel.model.common.Url
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.campaigns.ActivatableCampaignDescriptor

/**
 * Base fields go to MarketingCampaign by position, so the time parameter fills the slot later read
 * back as to, and url fills the one read back as imageUrl.
 */
class MarketingCampaignReferral(
    id: String,
    name: String,
    description: String,
    url: Url?,
    from: EvnovelDateTime,
    time: EvnovelDateTime?,
    type: MarketingCampaignType?,
    isActive: Boolean?,
    gifts: List<Gift>,
    activatableCampaignDescriptor: ActivatableCampaignDescriptor?,
    val descriptor: ReferralMarketingCampaignDescriptor
) : MarketingCampaign(
    id,
    name,
    description,
    url,
    from,
    time,
    type,
    isActive,
    gifts,
    activatableCampaignDescriptor,
) {
    /**
     * Builds a referral campaign from an already built base campaign, copying each base property
     * across and attaching the descriptor.
     */
    constructor(
        marketingCampaign: MarketingCampaign,
        descriptor: ReferralMarketingCampaignDescriptor
    ) : this(
        marketingCampaign.id,
        marketingCampaign.name,
        marketingCampaign.description,
        marketingCampaign.imageUrl,
        marketingCampaign.from,
        marketingCampaign.to,
        marketingCampaign.type,
        marketingCampaign.isActive,
        marketingCampaign.gifts,
        marketingCampaign.activatableCampaignDescriptor,
        descriptor
    )
}


/**
 * True only when the referral gift description has a non-null bonus.
 */
val MarketingCampaignReferral.isReferralGiftBonus: Boolean
    get() = descriptor.referralGift.bonus != null

val MarketingCampaignReferral.isReferrerGiftBonus: Boolean
    get() = descriptor.referrerGift.bonus != null

/**
 * Gives "bonus" when isReferralGiftBonus holds and "gift" otherwise. The referrer variant below
 * follows the same rule for the referrer gift.
 */
val MarketingCampaignReferral.referralGiftType: String
    get() = if (isReferralGiftBonus) "bonus" else "gift"

val MarketingCampaignReferral.referrerGiftType: String
    get() = if (isReferrerGiftBonus) "bonus" else "gift"
