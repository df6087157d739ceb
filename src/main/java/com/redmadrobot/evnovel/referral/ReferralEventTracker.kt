/*
 * Reports referral campaign screen and sharing events to the analytics tracker, and inherits
 * referral link fetching from ReferralLinkProvider through the repository passed to the
 * constructor. Each method builds one event from the organization's name and id plus campaign
 * data, then sends it with trackEvent. The screen-open and where-tap events identify the campaign
 * by its id. The link-failure, app-chooser and app-selection events send the referrer gift type
 * instead.
 */
package com.redmadrobot.evnovel.referral

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.MarketingCampaignReferral
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.referrerGiftType
import com.redmadrobot.evnovel.repository2.ReferrerApi

/**
 * Отслеживание событий реферальной программы
 */
class ReferralEventTracker(
    repository: ReferrerApi,
    private val analytics: AnalyticsTracker
) : ReferralLinkProvider(repository) {

    fun trackMarketingCampaignScreenOpen(
        organizationInfo: OrganizationInfo,
        marketingCampaign: MarketingCampaign
    ) {
        // Passes name before id, unlike the gift-type events below, which pass id first.
        analytics.trackEvent(
            Events.placeMarketingCampaignScreenOpen(
                organizationInfo.name,
                organizationInfo.id,
                marketingCampaign.id
            )
        )
    }

    fun trackMarketingCampaignTapWhere(
        organizationInfo: OrganizationInfo,
        marketingCampaign: MarketingCampaign
    ) {
        analytics.trackEvent(
            Events.placeMarketingCampaignTapWhere(
                organizationInfo.name,
                organizationInfo.id,
                marketingCampaign.id
            )
        )
    }

    fun trackLinkGenerationFailed(
        organizationInfo: OrganizationInfo,
        marketingCampaign: MarketingCampaign
    ) {
        // The cast throws ClassCastException unless the campaign is a MarketingCampaignReferral.
        // This method and the two below it therefore need a referral campaign, from which
        // referrerGiftType is read.
        analytics.trackEvent(
            Events.linkGenerationFailed(
                organizationInfo.id,
                organizationInfo.name,
                (marketingCampaign as MarketingCampaignReferral).referrerGiftType
            )
        )
    }

    fun trackAppChooserOpen(
        organizationInfo: OrganizationInfo,
        marketingCampaign: MarketingCampaign,
        appsListForSharing: String
    ) {
        analytics.trackEvent(
            Events.appChooserOpen(
                organizationInfo.id,
                organizationInfo.name,
                (marketingCampaign as MarketingCampaignReferral).referrerGiftType,
                appsListForSharing
            )
        )
    }

    fun trackAppSelectedToShare(
        organizationInfo: OrganizationInfo,
        marketingCampaign: MarketingCampaign,
        appName: String,
        appsListForSharing: String
    ) {
        // Passes appsListForSharing before appName, the reverse of this method's parameter order.
        analytics.trackEvent(
            Events.appSelectedToShare(
                organizationInfo.id,
                organizationInfo.name,
                (marketingCampaign as MarketingCampaignReferral).referrerGiftType,
                appsListForSharing,
                appName
            )
        )
    }
}
