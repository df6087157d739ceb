/*
 * Builds a feedback push from the alert and three network fields, each passed through getOrDie.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.FeedbackPush
import com.redmadrobot.evnovel.model.network.push.NWFeedbackPush

object FeedbackPushConverter {
    /**
     * The network isFeedbackEnabled value is stored in the app field unusedFlag.
     */
    fun fromNetwork(source: NWFeedbackPush, alert: String): FeedbackPush =
        FeedbackPush(
            alert,
            orderId = source.orderId.getOrDie("orderId"),
            isTipsEnabled = source.isTipsEnabled.getOrDie("isTipsEnabled"),
            unusedFlag = source.isFeedbackEnabled.getOrDie("isFeedbackEnabled")
        )
}
