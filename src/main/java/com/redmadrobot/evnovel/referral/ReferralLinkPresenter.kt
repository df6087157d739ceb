/*
 * Turns the raw result of creating a referral link into a ReferralLinkResultSafe and sends
 * analytics events tagged with the organization and gift type of the stored link result.
 * loadReferralLink asks the ReferralApi to create the link and maps each raw result through
 * convertToSafe. Every track method goes through logEvent, which reads
 * referralRepository.referralLink and converts it again on each call. When that property is null,
 * no event is sent at all.
 */
package com.redmadrobot.evnovel.referral

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.MarketingCampaignReferral
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferralLinkResult
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferralLinkResultSafe
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferralLinkStatus
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferrerStatus
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.referralGiftType
import com.redmadrobot.evnovel.repository2.ReferralApi
import com.redmadrobot.evnovel.repository2.ReferrerApi
import io.reactivex.Single

class ReferralLinkPresenter(
    private val referralRepository: ReferralApi,
    referrerRepository: ReferrerApi,
    private val analytics: AnalyticsTracker
) : ReferralLinkProvider(referrerRepository) {

    /**
     * The conversion runs inside Single.map, so a null campaign or referrer, or a failed cast in
     * convertToSafe, reaches subscribers as an error rather than a value. Errors from
     * createReferralLink pass through unchanged.
     */
    fun loadReferralLink(campaignId: String, linkId: String): Single<ReferralLinkResultSafe> {
        return referralRepository.createReferralLink(campaignId, linkId).map {
            val safeResponse = convertToSafe(it)
            return@map safeResponse
        }
    }

    /**
     * Every status except InvalidLink needs result.campaign to be non-null, and its
     * marketingCampaign must be a MarketingCampaignReferral. Success also needs result.referrer.
     * If any of these is missing, the force-unwrap or cast throws.
     */
    private fun convertToSafe(result: ReferralLinkResult): ReferralLinkResultSafe {
        return when (result.status) {
            ReferralLinkStatus.Success -> {
                ReferralLinkResultSafe.Success(
                    result.campaign!!.marketingCampaign as MarketingCampaignReferral,
                    result.campaign.organization,
                    result.referrer!!
                )
            }
            ReferralLinkStatus.InvalidLink -> {
                ReferralLinkResultSafe.InvalidLink
            }
            ReferralLinkStatus.CampaignOutOfDate -> {
                ReferralLinkResultSafe.CampaignOutOfDate(result.campaign!!.marketingCampaign as MarketingCampaignReferral)
            }
            ReferralLinkStatus.DontSatisfyConditions -> {
                ReferralLinkResultSafe.DontSatisfyConditions(
                    result.campaign!!.marketingCampaign as MarketingCampaignReferral,
                    result.campaign.organization
                )
            }
            ReferralLinkStatus.AlreadyRegistered -> {
                // The same campaign is cast again in the branches below. The earlier !! lets the
                // compiler treat result.campaign as non-null there.
                val referralMarketingCampaign = result.campaign!!.marketingCampaign as MarketingCampaignReferral
                // Only users who may act as referrers are treated as already registered
                if (referralMarketingCampaign.descriptor.referrerStatus == ReferrerStatus.CAN_BE_REFERRER ||
                    referralMarketingCampaign.descriptor.referrerStatus == ReferrerStatus.IS_REFERRER) {
                    ReferralLinkResultSafe.AlreadyRegistered(
                        result.campaign.marketingCampaign as MarketingCampaignReferral,
                        result.campaign.organization
                    )
                } else {
                    // Any other referrerStatus turns an AlreadyRegistered response into
                    // DontSatisfyConditions. For example, a status of AlreadyRegistered with a
                    // referrerStatus outside the two allowed values is shown and tracked as unmet
                    // conditions.
                    ReferralLinkResultSafe.DontSatisfyConditions(
                        result.campaign.marketingCampaign as MarketingCampaignReferral,
                        result.campaign.organization
                    )
                }
            }
        }
    }

    fun trackInviteFromFriendScreen(){
        logEvent { orgId, orgTitle, giftType ->
            Events.inviteFromFriendScreen(orgId, orgTitle, giftType)
        }
    }

    fun trackPlacesWithCampaignClicked(){
        logEvent { orgId, orgTitle, giftType ->
            Events.placesWithCampaignClicked(orgId, orgTitle, giftType)
        }
    }

    fun trackInvalidLinkScreen() {
        logEvent { orgId, orgTitle, giftType ->
            Events.invalidLinkScreen(orgId, orgTitle, giftType)
        }
    }

    fun trackInvalidCampaignInviteFriendsClicked() {
        logEvent { orgId, orgTitle, giftType ->
            Events.invalidCampaignInviteFriendsClicked(orgId, orgTitle, giftType)
        }
    }

    fun trackCampaignEndedScreen() {
        logEvent { orgId, orgTitle, giftType ->
            Events.campaignEndedScreen(orgId, orgTitle, giftType)
        }
    }

    fun trackLinkGenerationFailed(){
        logEvent { orgId, orgTitle, giftType ->
            Events.linkGenerationFailed(orgId, orgTitle, giftType)
        }
    }

    fun trackInvalidCampaignScreen(isInvalidCampaign: Boolean) {
        logEvent { orgId, orgTitle, giftType ->
            Events.invalidCampaignScreen(orgId, orgTitle, giftType, isInvalidCampaign)
        }
    }

    fun trackAppChooserOpen(appsListForSharing: String) {
        logEvent { orgId, orgTitle, giftType ->
            Events.appChooserOpen(orgId, orgTitle, giftType, appsListForSharing)
        }
    }

    fun trackAppSelectedToShare(appName: String, appsListForSharing: String) {
        logEvent { orgId, orgTitle, giftType ->
            Events.appSelectedToShare(orgId, orgTitle, giftType, appsListForSharing, appName)
        }
    }

    /**
     * This reads and converts the stored result itself, separately from logEvent. It logs only for
     * the two outcomes accepted by shouldTrackCampaignClosed. Because of the downgrade in
     * convertToSafe, an AlreadyRegistered response from a user who cannot be a referrer is logged
     * with the registered flag set to false.
     */
    fun trackInvalidCampaignClosed() {
        referralRepository.referralLink?.let { result ->
            result.let(::convertToSafe)
        }?.let { result ->
            if (shouldTrackCampaignClosed(result)) {
                logEvent { orgId, orgTitle, giftType ->
                    Events.invalidCampaignClosed(orgId, orgTitle, giftType, isAlreadyRegistered(result))
                }
            }
        }
    }

    private fun shouldTrackCampaignClosed(result: ReferralLinkResultSafe): Boolean {
        return result is ReferralLinkResultSafe.DontSatisfyConditions ||
                result is ReferralLinkResultSafe.AlreadyRegistered
    }

    /**
     * Each call converts referralRepository.referralLink again, so events always reflect the link
     * result currently held there. For an InvalidLink result, the event is still sent, but with
     * null organization id, name and gift type.
     */
    private fun logEvent(getEvent: (String?, String?, String?) -> AnalyticEvent) {
        referralRepository.referralLink?.let { result ->
            result.let(::convertToSafe)
        }?.let { result ->
            val organizationInfo = extractOrganization(result)
            val giftType = extractGiftType(result)
            analytics.trackEvent(getEvent(organizationInfo?.id, organizationInfo?.name, giftType))
        }
    }

    /**
     * CampaignOutOfDate carries a campaign but no organization. Its events therefore have a gift
     * type but a null organization id and name.
     */
    private fun extractOrganization(result: ReferralLinkResultSafe): OrganizationInfo? {
        return when (result) {
            is ReferralLinkResultSafe.Success -> result.organization
            is ReferralLinkResultSafe.DontSatisfyConditions -> result.organization
            is ReferralLinkResultSafe.AlreadyRegistered -> result.organization
            else -> null
        }
    }
    /**
     * InvalidLink falls to the else branch and yields null. Every other case shown reads the gift
     * type from its campaign.
     */
    private fun extractGiftType(result: ReferralLinkResultSafe): String? {
        return when (result) {
            is ReferralLinkResultSafe.Success -> result.campaign.referralGiftType
            is ReferralLinkResultSafe.CampaignOutOfDate -> result.campaign.referralGiftType
            is ReferralLinkResultSafe.DontSatisfyConditions -> result.campaign.referralGiftType
            is ReferralLinkResultSafe.AlreadyRegistered -> result.campaign.referralGiftType
            else -> null
        }
    }

    private fun isAlreadyRegistered(result: ReferralLinkResultSafe) =
        result is ReferralLinkResultSafe.AlreadyRegistered
}
