/*
 * Times Google Pay payments through an EventDurationTracker, from the cheque or tips start to the
 * payment result. Callers start an order metric (chosen by order type) or a tips metric, then
 * complete, cancel or fail it, and can pause and resume tracking around it. Cancel and fail act on
 * both the cheque and tips events, so the caller need not know which one is running.
 */
package ru.evnovel.guestapp.usecase.user.payment.google_pay

import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.evnovel.model.analytics.ChequeToPaymentResultDurationEvent
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.app_logic.order.OrderType

import ru.evnovel.guestapp.exception.XException

class GooglePayMonitoringUseCase(
    private val eventDurationTracker: EventDurationTracker,
) {

    fun resumeMetrics() {
        eventDurationTracker.resumeTracking()
    }

    fun pauseMetrics() {
        eventDurationTracker.pauseTracking()
    }

    fun startOrderPaymentMetric(orderType: OrderType) {
        // Only PREORDER and REGULAR start an event; any other order type is ignored here.
        when (orderType) {
            OrderType.PREORDER -> eventDurationTracker.startEvent(
                ChequeToPaymentResultDurationEvent.PreorderByGPayChequeToPaymentResultEvent()
            )

            OrderType.REGULAR -> eventDurationTracker.startEvent(
                ChequeToPaymentResultDurationEvent.RegularGPayChequeToPaymentResultEvent()
            )

            else -> {
            }
        }
    }

    fun completeOrderPaymentMetric(organizationId: String) {
        eventDurationTracker.completeChequeToPaymentResultEvent(organizationId)
    }

    fun startTipsPaymentMetric() {
        eventDurationTracker.startEvent(DurationEvent.TipsByGPayToPaymentResultEvent())
    }

    fun cancelOrderOrTipsPaymentTracking() {
        // Both events are cancelled whichever of them was started.
        eventDurationTracker.cancelChequeToPaymentResultEvent()
        eventDurationTracker.cancelTipsByGPayToPaymentResultEvent()
    }

    fun stopPaymentTrackingWithError(errorMessage: String, organizationId: String) {
        // One exception instance goes to both fail calls, so both events record the same message
        // and organization.
        val ex = XException.CustomException.GPayPaymentException(errorMessage)

        eventDurationTracker.apply {
            failTipsByGPayToPaymentResultEvent(
                throwable = ex,
                organizationId = organizationId,
            )
            failChequeToPaymentResultEvent(
                throwable = ex,
                organizationId = organizationId,
            )
        }
    }

}
