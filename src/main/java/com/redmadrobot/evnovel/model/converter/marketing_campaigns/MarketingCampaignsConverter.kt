package com.redmadrobot.evnovel.model.converter.marketing_campaigns

import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganization
import com.redmadrobot.evnovel.model.app.marketing_campaigns.BonusGiftDescription
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftDescription
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftSettings
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaignType
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.MarketingCampaignReferral
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.evnovel.model.converter.NetworkConverter
import com.redmadrobot.evnovel.model.converter.OrganizationInfoConverter
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWBonusGiftDescription
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWGift
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWGiftDescription
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWGiftSettings
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWMarketingCampaign
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWMarketingCampaignWithOrganization

import timber.log.Timber

import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.converter.campaigns.ActivatableCampaignDescriptorConverter

/**
 * Converts marketing campaign DTOs. The campaign itself is required, while the attached
 * organization and network are optional and dropped on conversion failure.
 */
object MarketingCampaignsConverter {

    fun fromNetwork(source: NWMarketingCampaignWithOrganization): MarketingCampaignWithOrganization {
        // A missing or bad campaign throws, so the caller loses the whole pairing, not just the
        // campaign.
        val marketingCampaign = fromNetwork(source.marketingCampaign.getOrDie("marketingCampaign"))
        val organization = source.organization?.let {
            try {
                OrganizationInfoConverter.fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        }
        val network = source.network?.let {
            try {
                NetworkConverter.fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        }
        return MarketingCampaignWithOrganization(marketingCampaign, organization, network)
    }

    fun fromNetwork(source: NWMarketingCampaign): MarketingCampaign {
        // Only STAMPS and REFERRAL get a typed wrapper. Every other type, including a null type,
        // falls through to the base model.
        return when (source.type) {
            MarketingCampaignType.STAMPS -> fromNetworkStampCampaign(source)
            MarketingCampaignType.REFERRAL -> fromNetworkReferralCampaign(source)
            else -> fromNetworkBaseCampaign(source)
        }
    }

    /**
     * Every field except stampIndex is required; stampIndex passes through as it is, possibly
     * null.
     */
    fun fromNetwork(source: NWGift): Gift {
        val campaignId = source.campaignId.getOrDie("NWGift.campaignId")
        val chosenGift = fromNetwork(source.chosenGift.getOrDie("NWGift.chosenGift"))
        val expirationDate = source.expirationDate.getOrDie("NWGift.expirationDate")
        val status = source.status.getOrDie("NWGift.status")
        val settingsId = source.settingsId.getOrDie("NWGift.settingsId")
        val stampIndex = source.stampIndex
        return Gift(campaignId, chosenGift, expirationDate, status, settingsId, stampIndex)
    }

    fun fromNetwork(source: NWGiftSettings): GiftSettings {
        // Narrowed to Int with toInt, so an oversized count wraps instead of failing.
        val stampsCount = source.stampsCount.getOrDie("NWGiftSettings.stampsCount").toInt()
        val giftDescription = fromNetwork(source.giftDescription.getOrDie("NWGiftSettings.giftDescription"))
        return GiftSettings(stampsCount, giftDescription)
    }

    fun fromNetwork(source: NWGiftDescription): GiftDescription {
        val name = source.name.getOrDie("NWGiftDescription.name")
        val description = source.giftDescription.getOrDie("NWGiftDescription.giftDescription")
        val imageUrl = source.imageUrl.getOrDie("NWGiftDescription.imageUrl")
        val smallImageUrl = source.smallImageUrl.getOrDie("NWGiftDescription.smallImageUrl")
        // A bonus is optional, but a present bonus without a value throws and fails the whole
        // description.
        val bonus = source.bonus?.let { fromNetwork(it) }
        return GiftDescription(name, description, imageUrl, smallImageUrl, bonus)
    }

    fun fromNetwork(source: NWBonusGiftDescription): BonusGiftDescription {
        val value = source.value.getOrDie("NWBonusGiftDescription.value").toInt()
        return BonusGiftDescription(value)
    }

    /**
     * Shared by all campaign types. imageUrl, to, type, isActive and the descriptor pass through
     * without checks, while the other fields are required.
     */
    private fun fromNetworkBaseCampaign(marketingCampaign: NWMarketingCampaign): MarketingCampaign {
        val id = marketingCampaign.id.getOrDie("NWMarketingCampaign.id")
        val name = marketingCampaign.name.getOrDie("NWMarketingCampaign.name")
        val description = marketingCampaign.description.getOrDie("NWMarketingCampaign.description")
        val image = marketingCampaign.imageUrl
        val startDate = marketingCampaign.from.getOrDie("NWMarketingCampaign.from")
        val endDate = marketingCampaign.to
        val type = marketingCampaign.type
        val isActive = marketingCampaign.isActive
        // Not guarded per item, so one bad gift setting fails the whole campaign. The gifts list
        // in LoyaltyResultConverter skips such entries instead.
        val gifts = marketingCampaign.gifts.getOrDie("NWMarketingCampaign.gifts").map { fromNetwork(it) }
        // Errors from this converter are not caught here and fail the campaign.
        val campaignDescriptor = marketingCampaign.activatableCampaignDescriptor?.let {
            ActivatableCampaignDescriptorConverter.fromNetwork(it)
        }

        return MarketingCampaign(
                id,
                name,
                description,
                image,
                startDate,
                endDate,
                type,
                isActive,
                gifts,
                campaignDescriptor)
    }

    private fun fromNetworkReferralCampaign(marketingCampaign: NWMarketingCampaign): MarketingCampaign {
        // Without a referral descriptor the result is the plain base campaign, even though the
        // type is REFERRAL, so callers cannot rely on the type to find MarketingCampaignReferral.
        val baseCampaign = fromNetworkBaseCampaign(marketingCampaign)
        return marketingCampaign.referralMarketingCampaignDescriptor?.let {
            MarketingCampaignReferral(baseCampaign, ReferralsConverter.fromNetwork(it))
        } ?: baseCampaign
    }

    private fun fromNetworkStampCampaign(marketingCampaign: NWMarketingCampaign): MarketingCampaign {
        // Likewise, a STAMPS campaign without a stamp descriptor comes back as the base model, not
        // MarketingCampaignStamp.
        val baseCampaign = fromNetworkBaseCampaign(marketingCampaign)
        return marketingCampaign.stampMarketingCampaignDescriptor?.let {
            MarketingCampaignStamp(baseCampaign, StampsConverter.fromNetwork(it))
        } ?: baseCampaign
    }
}
