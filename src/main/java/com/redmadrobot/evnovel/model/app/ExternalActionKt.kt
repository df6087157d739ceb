/*
 * Maps each known Push subclass to a fixed string tag. Any other Push, such as InfoPush, yields an
 * empty string.
 */
@file:JvmName("ExternalActionKt")

package com.redmadrobot.evnovel.model.app

val Push.type: String
    get() = when (this) {
        is BonusChangedPush ->  "bonusChangedPush"
        is RankChangedPush ->   "rankResetPush"
        is FeedbackAndTipsPush -> "feedbackAndTips"
        is FeedbackPush ->  "feedbackPush"
        is DeepLinkPush -> "deepLinkPush"
        else -> ""
    }
