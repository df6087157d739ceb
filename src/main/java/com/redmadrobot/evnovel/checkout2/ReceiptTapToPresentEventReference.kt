package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.analytics.Events

/**
 * Wraps Events.receiptTapToPresentEvent as a (String, String, String) -> AnalyticEvent, passing
 * order id, order UUID and receipt type through in order. Since every argument is a String, the
 * compiler does not catch a wrong argument order.
 */
internal class ReceiptTapToPresentEventReference(
    private val events: Events
) : (String, String, String) -> AnalyticEvent {

    override fun invoke(orderId: String, orderUuid: String, receiptType: String): AnalyticEvent =
        createPresentEvent(orderId, orderUuid, receiptType)

    fun createPresentEvent(
        orderId: String,
        orderUuid: String,
        receiptType: String
    ): AnalyticEvent {
        return events.receiptTapToPresentEvent(
            orderId,
            orderUuid,
            receiptType
        )
    }
}
