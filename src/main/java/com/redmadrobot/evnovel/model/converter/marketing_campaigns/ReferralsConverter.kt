/*
 * Converts the network models of the referral campaign into app models, starting either from the
 * response wrapper or from the inner result. The wrapper overload unwraps its data and hands it to
 * the result overload. That overload then chains into the referrer and referral-link overloads.
 * Required fields go through getOrDie. Optional parts (campaign, referrer, referral link) are
 * converted only when present, through ?.let, and otherwise stay null. Campaign and gift
 * conversion is delegated to MarketingCampaignsConverter.
 */
package com.redmadrobot.evnovel.model.converter.marketing_campaigns

import com.redmadrobot.evnovel.model.app.ShareLink
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferralLinkResult
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferralMarketingCampaignDescriptor
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferrerData
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferrerUserInfo
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals.NWReferralLink
import com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals.NWReferralLinkResult
import com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals.NWReferralLinkResultData
import com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals.NWReferralMarketingCampaignDescriptor
import com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals.NWReferrerData
import com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals.NWReferrerUserInfo

object ReferralsConverter {

    /**
     * Entry point for the whole response: it unwraps data with a labelled getOrDie and reuses the
     * NWReferralLinkResult overload below.
     */
    fun fromNetwork(source: NWReferralLinkResultData): ReferralLinkResult =
        fromNetwork(source.data.getOrDie("NWReferralLinkResultData.data"))

    fun fromNetwork(source: NWReferralLinkResult): ReferralLinkResult =
        ReferralLinkResult(
            status = source.status,
            campaign = source.campaignWithOrganization?.let {
                // A missing campaignWithOrganization gives a result with a null campaign instead
                // of stopping the conversion.
                MarketingCampaignsConverter.fromNetwork(it)
            },
            referrer = source.referrer?.let { fromNetwork(it) }
        )

    /**
     * Both gifts are converted unconditionally by MarketingCampaignsConverter, with no null guard,
     * unlike the optional fields of the link result.
     */
    fun fromNetwork(source: NWReferralMarketingCampaignDescriptor): ReferralMarketingCampaignDescriptor =
        ReferralMarketingCampaignDescriptor(
            referrerStatus = source.referrerStatus,
            referrerGift = MarketingCampaignsConverter.fromNetwork(source.referrerGift),
            referralGift = MarketingCampaignsConverter.fromNetwork(source.referralGift)
        )

    fun fromNetwork(source: NWReferrerData): ReferrerData =
        ReferrerData(
            status = source.status,
            referralLink = source.referralLink?.let { fromNetwork(it) }
        )

    /**
     * fullUrl becomes link, and the value is wrapped as the ReferralLink variant of ShareLink, so
     * it can be shared like the split-order invite link.
     */
    fun fromNetwork(source: NWReferralLink): ShareLink.ReferralLink =
        ShareLink.ReferralLink(
            link = source.fullUrl,
            message = source.message
        )

    /**
     * sex is the only field checked with getOrDie here; name and imageUrl are copied as they
     * arrive.
     */
    fun fromNetwork(source: NWReferrerUserInfo): ReferrerUserInfo =
        ReferrerUserInfo(
            name = source.name,
            sex = source.sex.getOrDie("NWReferrerUserInfo.sex"),
            imageUrl = source.imageUrl
        )
}
