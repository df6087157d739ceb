package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.analytics.Events

/**
 * Wraps Events.receiptTapToCancelEvent as a three-String function, forwarding order id, order UUID
 * and receipt type in that order. All three parameters share one type, so swapped arguments still
 * compile and go through unchecked.
 */
internal class ReceiptTapToCancelEventReference(
    private val events: Events
) : (String, String, String) -> AnalyticEvent {

    override fun invoke(orderId: String, orderUuid: String, receiptType: String): AnalyticEvent =
        createCancelEvent(orderId, orderUuid, receiptType)

    fun createCancelEvent(
        orderId: String,
        orderUuid: String,
        receiptType: String
    ): AnalyticEvent {
        return events.receiptTapToCancelEvent(
            orderId,
            orderUuid,
            receiptType
        )
    }
}
