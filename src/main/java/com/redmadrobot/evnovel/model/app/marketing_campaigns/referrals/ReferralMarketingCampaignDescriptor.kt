/*
 * Carries the gift description for each side of a referral, plus the referrer status, which may be
 * null and defaults to null.
 */
package com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals

import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftDescription
import java.io.Serializable

data class ReferralMarketingCampaignDescriptor(
    val referrerStatus: ReferrerStatus? = null,

    val referrerGift: GiftDescription,
    val referralGift: GiftDescription
) : Serializable
