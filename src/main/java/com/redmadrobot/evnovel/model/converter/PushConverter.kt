/*
 * Turns a network push payload into the app's Push model, choosing a per-type converter by the
 * payload's type string. PushType.of maps that string to an enum value, and the exhaustive when
 * sends the matching nested payload to its converter together with the resolved alert text. Only
 * the deep-link converter also receives the app scheme.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.InfoPush
import com.redmadrobot.evnovel.model.app.Push
import com.redmadrobot.evnovel.model.network.push.NWPush

object PushConverter {

    fun fromNetwork(source: NWPush, appScheme: String): Push {
        val pushType = PushType.of(source.type)
        // A non-null pushwooshMessage wins, so the alert field is read through getOrDie only when
        // pushwooshMessage is null.
        val alert = source.pushwooshMessage ?: source.alert.getOrDie("alert")
        return when (pushType) {
            PushType.BONUS_CHANGE ->
                BonusChangedPushConverter.fromNetwork(source.bonusChangedPush.getOrDie("bonusChangedPush"), alert)
            PushType.RANK_RESET ->
                RankChangedPushConverter.fromNetwork(source.rankResetPush.getOrDie("rankResetPush"), alert)
            PushType.FEEDBACK_AND_TIPS ->
                FeedbackAndTipsConverter.fromNetwork(source.feedbackAndTipsPush.getOrDie("feedbackAndTipsPush"), alert)
            PushType.FEEDBACK ->
                FeedbackPushConverter.fromNetwork(source.feedbackPush.getOrDie("feedbackPush"), alert)
            PushType.DEEP_LINK ->
                DeepLinkPushConverter.fromNetwork(source.deepLinkPush.getOrDie("deepLinkPush"), alert, appScheme)
            // The info push gets pushType.toString(), which is the enum name "INFO", not the raw
            // type string from the payload.
            PushType.INFO ->
                InfoPush(alert, pushType.toString())
        }
    }


    enum class PushType(val type: String) {
        BONUS_CHANGE("bonusChangedPush"),
        RANK_RESET("rankResetPush"),
        FEEDBACK_AND_TIPS("feedbackAndTips"),
        FEEDBACK("feedbackPush"),
        DEEP_LINK("deepLink"),
        INFO("");

        companion object {
            /**
             * Linear scan over the enum values that returns the first value whose type equals the
             * argument. A null or unmatched string falls through to INFO, so, for example,
             * "deepLink" gives DEEP_LINK and "unknownType" gives INFO.
             */
            fun of(type: String?): PushType {
                val values = values()
                values.forEach {
                    if (it.type == type) return it
                }
                return INFO
            }
        }
    }
}
