/*
 * Measures how long app flows take, from startEvent to a matching finish, fail or cancel call, and
 * reports the elapsed milliseconds through AnalyticsTracker.reportMetric. Start times are kept in
 * one map keyed by event. Each named complete/fail/cancel helper builds one event object and hands
 * it to finishEvent, failEvent or cancelEvent, which look up the start time by key equality,
 * remove the entry and report or drop it. pauseTracking and resumeTracking move every stored start
 * time forward by the paused span so that span is not counted. A call for an event that has no
 * stored start time does nothing.
 */
package com.redmadrobot.evnovel.analytics

import com.redmadrobot.evnovel.model.analytics.ChequeCodeDurationEvent
import com.redmadrobot.evnovel.model.analytics.ChequeToPaymentResultDurationEvent
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.TableCheckInDurationEvent
import timber.log.Timber

/**
 * Высчитывает продолжительность событий.<br></br>
 */
class EventDurationTracker(private val analytics: AnalyticsTracker) {

    /**
     * Start time in epoch milliseconds for each tracked event, looked up by event equality. An
     * entry exists only from startEvent until the first finish, fail or cancel call for an equal
     * event.
     */
    private val durations = hashMapOf<DurationEvent, Long>()
    /**
     * Moment of the current pause in epoch milliseconds, or -1 when not paused. The -1 checks stop
     * a second pause from overwriting the first, and stop a resume without a pause from shifting
     * anything.
     */
    private var pausedAt = -1L


    /**
     * Поставить высчитывание на паузу.
     */
    fun pauseTracking() {
        // No pause is recorded while nothing is tracked, so a later resume adds no delta.
        if (durations.isNotEmpty() && pausedAt == -1L) {
            pausedAt = System.currentTimeMillis()
        }
    }

    /**
     * Возобновить высчитывание.
     */
    fun resumeTracking() {
        if (pausedAt == -1L) return

        // Moving each start time forward by the paused span leaves that span out of the measured
        // duration. An event started at 1000, paused at 5000 and resumed at 8000 gets start 4000.
        // Finishing it at 10000 reports 6000 ms: 4000 before the pause plus 2000 after it.
        val updateDelta = System.currentTimeMillis() - pausedAt
        pausedAt = -1L

        // Only values of existing keys are replaced, so the map's structure doesn't change during
        // iteration. The !! holds because every key comes from the map itself.
        for (event in durations.keys) {
            durations[event] = durations[event]!! + updateDelta
            Timber.tag(TAG).d("Correct time duration of $event for $updateDelta")
        }
    }

    fun startEvent(event: DurationEvent) {
        // Removing first restarts the timing and makes the map store the passed instance as its
        // key. A HashMap put for an equal existing key would keep the old key object and replace
        // only the time.
        if (durations.containsKey(event)) {
            durations.remove(event)
        }

        durations[event] = System.currentTimeMillis()
        Timber.tag(TAG).d("Calculating duration for $event started")
    }

    fun completeAuthEvent() {
        finishEvent(DurationEvent.AuthEvent())
    }

    fun failAuthEvent(throwable: Throwable) {
        failEvent(DurationEvent.AuthEventError(throwable))
    }

    // SberId

    fun completeSberIdToSbolEvent() {
        finishEvent(DurationEvent.SberIdToSbolEvent())
    }

    fun failSberIdToSbolEvent(throwable: Throwable) {
        failEvent(DurationEvent.SberIdToSbolEventError(throwable))
    }

    fun completeSberIdRedirectToUserEvent() {
        finishEvent(DurationEvent.SberIdRedirectToUserEvent())
    }

    fun failSberIdRedirectToUserEvent(throwable: Throwable) {
        failEvent(DurationEvent.SberIdRedirectToUserEventError(throwable))
    }
    // SberId

    fun completeSmsToMapRenderEvent() {
        finishEvent(DurationEvent.SmsToMapRenderEvent())
    }

    fun failSmsToMapRenderEvent(throwable: Throwable) {
        failEvent(DurationEvent.SmsToMapRenderEventError(throwable))
    }

    fun cancelMapRenderEvent() {
        cancelEvent(DurationEvent.MapRenderEvent())
    }

    fun completeMapRenderEvent() {
        finishEvent(DurationEvent.MapRenderEvent())
    }

    fun failMapRenderEvent(throwable: Throwable) {
        failEvent(DurationEvent.MapRenderEventError(throwable))
    }


    fun completeCardAttachEvent() {
        finishEvent(DurationEvent.CardAttachEvent())
    }

    fun failCardAttachEvent(throwable: Throwable) {
        failEvent(DurationEvent.CardAttachEventError(throwable))
    }

    fun completeChequeCodeToChequeEvent(organizationId: String) {
        finishEvent(ChequeCodeDurationEvent.ChequeCodeCheckInToChequeEvent(organizationId))
    }

    fun completeChequeCodeToSplitEvent(organizationId: String) {
        finishEvent(ChequeCodeDurationEvent.ChequeCodeCheckInToSplitEvent(organizationId))
    }

    fun failChequeCodeCheckInEvent(throwable: Throwable, organizationId: String?) {
        failEvent(ChequeCodeDurationEvent.ChequeCodeCheckInEventError(organizationId, throwable))
    }

    fun renameTableCheckInEvent(event: TableCheckInDurationEvent) {
        // Removes the entry equal to event and puts back the same start time under the passed
        // instance. Elapsed time keeps running, while resolveMetricName, which reads metric names
        // from map keys, now sees the new object. Nothing happens when the event isn't tracked.
        val duration = if (durations.containsKey(event)) {
            durations.remove(event)
        } else {
            null
        }

        if (duration != null) {
            durations[event] = duration
            durations[event] = duration
            Timber.tag(TAG).d("Correct name for $event")
        }
    }

    fun completeTableCheckInEvent(organizationId: String) {
        finishEvent(TableCheckInDurationEvent.TableCheckInEvent(organizationId))
    }

    fun failTableCheckInEvent(throwable: Throwable, organizationId: String?) {
        failEvent(TableCheckInDurationEvent.TableCheckInEventError(organizationId, throwable))
    }

    // EmptyOrderToOrder

    fun completeEmptyOrderToOrderEvent(organizationId: String) {
        finishEvent(DurationEvent.EmptyOrderToOrderEvent(organizationId))
    }

    fun cancelEmptyOrderToOrderEvent() {
        cancelEvent(DurationEvent.EmptyOrderToOrderEvent())
    }

    fun failEmptyOrderToOrderEvent(throwable: Throwable, organizationId: String?) {
        failEvent(DurationEvent.EmptyOrderToOrderEventError(organizationId, throwable))
    }

    // EmptyOrderToOrder

    fun completePreorderToMenuEvent(organizationId: String) {
        finishEvent(DurationEvent.PreorderToMenuEvent(organizationId))
    }

    fun failPreorderToMenuEvent(throwable: Throwable, organizationId: String?) {
        failEvent(DurationEvent.PreorderToMenuEventError(throwable, organizationId))
    }

    // PreorderToCheque

    fun completePreorderToChequeEvent(organizationId: String) {
        finishEvent(DurationEvent.PreorderToChequeEvent(organizationId))
    }

    fun failPreorderToChequeEvent(throwable: Throwable, organizationId: String?) {
        failEvent(DurationEvent.PreorderToChequeEventError(throwable, organizationId))
    }

    fun completeInviteFriendToSplitEvent(organizationId: String) {
        finishEvent(DurationEvent.InviteFriendToSplitEvent(organizationId))
    }

    fun failInviteFriendToSplitEvent(throwable: Throwable, organizationId: String) {
        failEvent(DurationEvent.InviteFriendToSplitEventError(throwable, organizationId))
    }

    fun completeOrderToChequeEvent(organizationId: String) {
        finishEvent(DurationEvent.OrderToChequeEvent(organizationId))
    }

    fun failOrderToChequeEvent(throwable: Throwable, organizationId: String?) {
        failEvent(DurationEvent.OrderToChequeEventError(throwable, organizationId))
    }


    fun completeSubOrderToChequeEvent(organizationId: String) {
        finishEvent(DurationEvent.SubOrderToChequeEvent(organizationId))
    }

    fun failSubOrderToChequeEvent(throwable: Throwable, organizationId: String?) {
        failEvent(DurationEvent.SubOrderToChequeEventError(throwable, organizationId))
    }

    // Payments Tips Cards

    fun completeTipsByCardToPaymentResultEvent(organizationId: String) {
        finishEvent(DurationEvent.TipsByCardToPaymentResultEvent(organizationId))
    }

    fun failTipsByCardToPaymentResultEvent(throwable: Throwable, organizationId: String?) {
        failEvent(DurationEvent.TipsByCardToPaymentResultEventError(throwable, organizationId))
    }

    // Payments Tips Cards-GPay

    fun completeTipsByGPayToPaymentResultEvent(organizationId: String) {
        finishEvent(DurationEvent.TipsByGPayToPaymentResultEvent(organizationId))
    }

    fun cancelTipsByGPayToPaymentResultEvent() {
        cancelEvent(DurationEvent.TipsByGPayToPaymentResultEvent())
    }

    fun failTipsByGPayToPaymentResultEvent(throwable: Throwable, organizationId: String?) {
        failEvent(DurationEvent.TipsByGPayToPaymentResultEventError(throwable, organizationId))
    }

    // Payments Cheque

    fun completeChequeToPaymentResultEvent(organizationId: String) {
        finishEvent(ChequeToPaymentResultDurationEvent.ChequeToPaymentResultEvent(organizationId))
    }

    fun cancelChequeToPaymentResultEvent() {
        cancelEvent(ChequeToPaymentResultDurationEvent.ChequeToPaymentResultEvent())
    }

    fun failChequeToPaymentResultEvent(throwable: Throwable, organizationId: String?) {
        failEvent(ChequeToPaymentResultDurationEvent.ChequeToPaymentResultEventError(organizationId, throwable))
    }


    /**
     * True only between startEvent and the first finish, fail or cancel call for an equal event.
     */
    fun isTracking(event: DurationEvent): Boolean {
        return durations[event] != null
    }

    /**
     * Завершить, отследить событие
     */
    fun finishEvent(event: DurationEvent) {
        // A finish with no matching start reports nothing.
        val startTime: Long? = durations[event]

        if (startTime != null) {

            // The name is resolved before the entry is removed, because resolveMetricName may
            // search the map for this same event.
            val metricName = resolveMetricName(event)
            durations.remove(event)

            // Wall-clock elapsed time, already corrected for any completed pauses by
            // resumeTracking.
            val durationMs = System.currentTimeMillis() - startTime
            Timber.tag(TAG).d("Duration for event $metricName is $durationMs")
            analytics.reportMetric(durationMs, metricName, event.params)
        }
    }

    /**
     * Отменить отслеживание события
     */
    fun cancelEvent(event: DurationEvent) {
        // Drops the start time without reporting, so a later finish or fail for an equal event is
        // ignored.
        if (durations[event] != null) {
            durations.remove(event)
            Timber.tag(TAG).d("$event canceled, duration not calculated.")
        }
    }

    /**
     * Завершить, отследить событие с ошибкой
     */
    fun failEvent(event: DurationEvent) {
        // Same lookup, naming and removal order as finishEvent, but it also passes the event's
        // throwable to reportMetric.
        val startTime: Long? = durations[event]

        if (startTime != null) {

            val metricName = resolveMetricName(event)
            durations.remove(event)

            val durationMs = System.currentTimeMillis() - startTime
            Timber.tag(TAG).d("Event $metricName failed, duration is $durationMs. Error is ${event.throwable}")
            analytics.reportMetric(durationMs, metricName, event.params, event.throwable)
        }
    }

    /**
     * Для событий столика и оплаты чека имя метрики берётся
     * у первого отслеживаемого события одного из этих типов.
     */
    private fun resolveMetricName(event: DurationEvent): String {
        return if (event is TableCheckInDurationEvent || event is ChequeToPaymentResultDurationEvent) {
            // The search always finds a key here. The caller resolves names only for an event it
            // just found in the map, and that event passes this same filter. Which matching key
            // comes first follows HashMap iteration order.
            durations.keys.first { it is ChequeToPaymentResultDurationEvent || it is TableCheckInDurationEvent }.metricName
        } else {
            event.metricName
        }
    }

    companion object {
        private const val TAG = "EventDurationTracker"
    }
}
