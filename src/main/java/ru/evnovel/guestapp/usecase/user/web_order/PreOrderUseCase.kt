/*
 * Fits the shared web-order flow of BaseWebOrderUseCase to the preorder section by sending its
 * tracker hooks to two preorder duration events, one timed up to the menu and one up to the
 * cheque. Starting payment tracking opens the cheque event. The completion and failure hooks close
 * the events for the given organization id, and a final error fails both of them.
 */
package ru.evnovel.guestapp.usecase.user.web_order

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.repository2.OrderPaymentApi

class PreOrderUseCase(
        goodsUrlsUseCase: GoodsUrlsUseCase,
        orderRepository: OrderPaymentApi,
        private val eventDurationTracker: EventDurationTracker,
        private val analytics: AnalyticsTracker
) : BaseWebOrderUseCase(goodsUrlsUseCase, orderRepository, analytics) {

    override fun getWebOrderSection() = WebOrderSection.PREORDER

    /**
     * Fails both the menu and the cheque event, so whichever one is still being timed is closed
     * with this error.
     */
    override fun logFinalError(error: Throwable, organizationId: String) {
        logMetricError(organizationId, error, eventDurationTracker::failPreorderToMenuEvent)
        logMetricError(organizationId, error, eventDurationTracker::failPreorderToChequeEvent)
    }

    override fun onLoadPaymentDataError(organizationId: String, it: Throwable) {
        logMetricError(organizationId, it, eventDurationTracker::failPreorderToChequeEvent)
    }

    override fun stopWithErrorOpenMenuTracker(organizationId: String, actionError: Throwable) {
        logMetricError(organizationId, actionError, eventDurationTracker::failPreorderToMenuEvent)
    }

    override fun finishOpenMenuTracker(organizationId: String) {
        eventDurationTracker.completePreorderToMenuEvent(organizationId)
    }

    /**
     * The cheque event starts without the organization id; the id is passed only when the event is
     * failed.
     */
    override fun startPaymentTracker(organizationId: String) {
        eventDurationTracker.startEvent(DurationEvent.PreorderToChequeEvent())
    }

    override fun stopWithErrorPaymentTracker(organizationId: String, actionError: Throwable) {
        logMetricError(organizationId, actionError, eventDurationTracker::failPreorderToChequeEvent)
    }

    override fun logExitWebOrderScreen(orgId: String) {
        analytics.trackEvent(Events.preorderCloseScreen(orgId))
    }

    /**
     * Calls the tracker's fail methods with the error first and the id second, the reverse of the
     * parameter order that the hooks receive.
     */
    private fun logMetricError(
            organizationId: String,
            error: Throwable,
            action: (Throwable, String) -> Unit
    ) {
        action(error, organizationId)
    }
}
