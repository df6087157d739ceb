/*
 * Envelope that holds a referral link result under the JSON key "data", and is null when that key
 * is absent.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals

import com.google.gson.annotations.SerializedName

data class NWReferralLinkResultData(
    @SerializedName("data")
    val data: NWReferralLinkResult? = null
)
