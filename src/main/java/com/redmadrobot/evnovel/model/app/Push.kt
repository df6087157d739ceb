package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.converter.PushConverter

/**
 * Every push carries its alert text.
 */
sealed class Push(val alert: String) : ExternalAction()

/**
 * The push's type as the server names it, for delivery analytics; an info push has no name there
 * and reports "info".
 */
fun Push.getType(): String = when (this) {
    is BonusChangedPush -> PushConverter.PushType.BONUS_CHANGE.type
    is RankChangedPush -> PushConverter.PushType.RANK_RESET.type
    is FeedbackAndTipsPush -> PushConverter.PushType.FEEDBACK_AND_TIPS.type
    is FeedbackPush -> PushConverter.PushType.FEEDBACK.type
    is DeepLinkPush -> PushConverter.PushType.DEEP_LINK.type
    is InfoPush -> "info"
}
