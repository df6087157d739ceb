/*
 * Gson model of a referral link: its full URL and the message sent with it.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals

import com.google.gson.annotations.SerializedName

data class NWReferralLink(
    @SerializedName("fullUrl")
    val fullUrl: String,
    @SerializedName("message")
    val message: String
)
