/*
 * Turns a referral campaign's gift expiration into display text and re-exposes the imported
 * gift-bonus flags as functions.
 */
package com.redmadrobot.plazius.referral.presenter

import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.MarketingCampaignReferral
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.isReferralGiftBonus
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.isReferrerGiftBonus
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The default locale is read once, when this property initializes.
 */
val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())

internal val MarketingCampaignReferral.expirationText: String? 
    get() = findGiftExpiration(this)

internal fun findGiftExpiration(referral: MarketingCampaignReferral): String? {
    // Only the first gift whose campaignId matches the referral's id counts; no match or no date
    // gives null.
    return referral.gifts.firstOrNull { it.campaignId == referral.id }
        ?.expirationDate?.value?.toDate()
        ?.let { dateFormat.format(it) }
}

internal fun MarketingCampaignReferral.isReferralGiftBonus(): Boolean = isReferralGiftBonus

internal fun MarketingCampaignReferral.isReferrerGiftBonus(): Boolean = isReferrerGiftBonus
