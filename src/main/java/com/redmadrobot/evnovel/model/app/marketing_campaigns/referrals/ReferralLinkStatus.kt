/*
 * Lists the outcomes that a referral-link check can report. Gson maps each camelCase JSON string
 * to its constant.
 */
package com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals

import com.google.gson.annotations.SerializedName

enum class ReferralLinkStatus {
    @SerializedName("success")
    Success,
    @SerializedName("invalidLink")
    InvalidLink,
    @SerializedName("campaignOutOfDate")
    CampaignOutOfDate,
    @SerializedName("dontSatisfyConditions")
    DontSatisfyConditions,
    @SerializedName("alreadyRegistered")
    AlreadyRegistered,
}
