/*
 * Gson model of referrer state: a required status and an optional referral link read from the JSON
 * key "link".
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferrerStatus

data class NWReferrerData(
    @SerializedName("status")
    val status: ReferrerStatus,
    @SerializedName("link")
    val referralLink: NWReferralLink? = null
)
