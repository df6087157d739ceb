/*
 * Turns referral-screen user actions into analytics events tagged with the campaign's organization
 * and referrer gift type. Each public track method passes an Events factory lambda to the private
 * sendEvent extension. That extension pulls the organization id, name and gift type from the
 * campaign and hands the built event to the AnalyticsTracker. The class also inherits link
 * generation from ReferralLinkProvider, which receives the same ReferrerApi. The tracking methods
 * keep no state of their own, so they can be called in any order.
 */
package com.redmadrobot.evnovel.referral

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.MarketingCampaignReferral
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.referrerGiftType
import com.redmadrobot.evnovel.repository2.ReferrerApi

/**
 * Extends ReferralLinkProvider so screens that generate referral links can record analytics
 * through the same object; repository is only forwarded to the superclass constructor.
 */
class ReferralShareTracker(
    repository: ReferrerApi,
    private val analytics: AnalyticsTracker,
) : ReferralLinkProvider(repository) {

    /**
     * The track methods below share one pattern: only the Events factory differs, and the campaign
     * passed in must be a referral campaign.
     */
    fun trackInviteFriendsShown(referralCampaign: MarketingCampaignWithOrganizationSafe) {
        referralCampaign.sendEvent { organizationId, organizationName, referrerGiftType ->
            Events.inviteFriendsShown(organizationId, organizationName, referrerGiftType)
        }
    }

    fun trackInviteFriendsSecondScreen(referralCampaign: MarketingCampaignWithOrganizationSafe) {
        referralCampaign.sendEvent { organizationId, organizationName, referrerGiftType ->
            Events.inviteFriendsSecondScreen(organizationId, organizationName, referrerGiftType)
        }
    }

    fun trackMoreInfoClicked(referralCampaign: MarketingCampaignWithOrganizationSafe) {
        referralCampaign.sendEvent { organizationId, organizationName, referrerGiftType ->
            Events.moreInfoClicked(organizationId, organizationName, referrerGiftType)
        }
    }

    fun trackInviteFriendsExit(referralCampaign: MarketingCampaignWithOrganizationSafe) {
        referralCampaign.sendEvent { organizationId, organizationName, referrerGiftType ->
            Events.inviteFriendsExit(organizationId, organizationName, referrerGiftType)
        }
    }

    fun trackInviteFriendsClicked(referralCampaign: MarketingCampaignWithOrganizationSafe) {
        referralCampaign.sendEvent { organizationId, organizationName, referrerGiftType ->
            Events.inviteFriendsClicked(organizationId, organizationName, referrerGiftType)
        }
    }

    fun trackLinkGenerationFailed(referralCampaign: MarketingCampaignWithOrganizationSafe) {
        referralCampaign.sendEvent { organizationId, organizationName, referrerGiftType ->
            Events.linkGenerationFailed(organizationId, organizationName, referrerGiftType)
        }
    }

    fun trackInviteFriendsClose(referralCampaign: MarketingCampaignWithOrganizationSafe) {
        referralCampaign.sendEvent { organizationId, organizationName, referrerGiftType ->
            Events.inviteFriendsCloseClick(organizationId, organizationName, referrerGiftType)
        }
    }

    fun trackInviteMoreFriendsClicked(referralCampaign: MarketingCampaignWithOrganizationSafe) {
        referralCampaign.sendEvent { organizationId, organizationName, referrerGiftType ->
            Events.inviteMoreFriendsClicked(organizationId, organizationName, referrerGiftType)
        }
    }

    fun trackAppChooserOpen(
        referralCampaign: MarketingCampaignWithOrganizationSafe,
        appsListForSharing: String,
    ) {
        // appsListForSharing is whatever String the caller built, passed as the fourth event
        // argument after the three campaign values.
        referralCampaign.sendEvent { organizationId, organizationName, referrerGiftType ->
            Events.appChooserOpen(organizationId, organizationName, referrerGiftType, appsListForSharing)
        }
    }

    fun trackAppSelectedToShare(
        referralCampaign: MarketingCampaignWithOrganizationSafe,
        appName: String,
        appsListForSharing: String,
    ) {
        // Events.appSelectedToShare takes the apps list before the selected appName, the reverse
        // of this method's parameter order.
        referralCampaign.sendEvent { organizationId, organizationName, referrerGiftType ->
            Events.appSelectedToShare(organizationId, organizationName, referrerGiftType, appsListForSharing, appName)
        }
    }

    // The campaign is expected to be a referral one; the cast fails otherwise.
    private fun MarketingCampaignWithOrganizationSafe.sendEvent(
        eventFactory: (String, String, String) -> AnalyticEvent
    ) {
        // The factory's three String parameters are filled by position as organization id,
        // organization name, then gift type. The cast runs before trackEvent, so a failing cast
        // sends no event.
        analytics.trackEvent(
            eventFactory(
                organization.id,
                organization.name,
                (marketingCampaign as MarketingCampaignReferral).referrerGiftType,
            )
        )
    }
}
