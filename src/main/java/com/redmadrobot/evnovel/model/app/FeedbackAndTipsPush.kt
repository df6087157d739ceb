/*
 * Push carrying an alert text and the order id it concerns.
 */
package com.redmadrobot.evnovel.model.app

class FeedbackAndTipsPush(alert: String, val orderId: String) : Push(alert) {
    companion object {
        private const val serialVersionUID = 1L
    }
}
