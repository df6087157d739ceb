/*
 * Gson model of a whole push payload: type and alert strings plus nullable nested bodies, one for
 * each kind of push.
 */
package com.redmadrobot.evnovel.model.network.push

import com.google.gson.annotations.SerializedName

/**
 * Some JSON keys differ from the property names: l fills pushwooshDeepLink, title fills
 * pushwooshMessage, and rankResetPush holds an NWRankChangedPush.
 */
data class NWPush(
        @SerializedName("type") val type: String? = null,
        @SerializedName("alert") val alert: String? = null,
        @SerializedName("bonusChangedPush") val bonusChangedPush: NWBonusChangedPush? = null,
        @SerializedName("rankResetPush") val rankResetPush: NWRankChangedPush? = null,
        @SerializedName("feedbackAndTips") val feedbackAndTipsPush: NWFeedbackAndTipsPush? = null,
        @SerializedName("feedbackPush") val feedbackPush: NWFeedbackPush? = null,
        @SerializedName("deepLink") val deepLinkPush: NWDeepLinkPush? = null,
        @SerializedName("l") val pushwooshDeepLink: String? = null,
        @SerializedName("title") val pushwooshMessage: String? = null
)
