/*
 * Builds a feedback-and-tips push from the alert text and the order id in the network payload.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.FeedbackAndTipsPush
import com.redmadrobot.evnovel.model.network.push.NWFeedbackAndTipsPush

object FeedbackAndTipsConverter {
    /**
     * The order id passes through getOrDie; alert is used as given.
     */
    fun fromNetwork(source: NWFeedbackAndTipsPush, alert: String): FeedbackAndTipsPush =
        FeedbackAndTipsPush(
            alert,
            orderId = source.orderId.getOrDie("orderId")
        )
}
