/*
 * Push for one order id, carrying its alert text and whether tips are enabled.
 */
package com.redmadrobot.evnovel.model.app

class FeedbackPush(
    alert: String,
    unusedFlag: Boolean,
    val orderId: String,
    val isTipsEnabled: Boolean
) : Push(alert) {
    companion object {
        private const val serialVersionUID = 1L
    }
}
