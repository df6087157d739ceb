/*
 * Narrows DurationEvent to table check-in measurements, with one metric name per check-in outcome.
 * The generic event and its error form take an optional organization id. This class replaces the
 * parent's name-based equality, so any two check-in events compare equal.
 */
package com.redmadrobot.evnovel.model.analytics

sealed class TableCheckInDurationEvent(
    metricName: String,
    params: Map<String, String>? = null,
    throwable: Throwable? = null,
) : DurationEvent(metricName, params, throwable) {
    companion object {
        private const val TIME_CHECK_IN_TO_ORDER = "timeCheckInToOrder"
        private const val TIME_CHECK_IN_TO_ORDER_IN_PAYMENT = "timeCheckInToOrderInPayment"
        private const val TIME_CHECK_IN_TO_ORDER_WITHOUT = "timeCheckInToOrderWithoutOrder"
        private const val TIME_CHECK_IN_TO_ORDER_WITH = "timeCheckInToOrderWithOrder"
    }

    /**
     * Returns true for any TableCheckInDurationEvent, so TableCheckInWithOrderEvent() equals
     * TableCheckInWithoutOrderEvent() even though their metric names differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TableCheckInDurationEvent) return false
        return true
    }

    /**
     * A constant hash keeps hashing consistent with equals: every check-in event hashes the same.
     */
    override fun hashCode(): Int {
        return TIME_CHECK_IN_TO_ORDER.hashCode()
    }

    class TableCheckInEvent(
        organizationId: String?
    ) : TableCheckInDurationEvent(
        TIME_CHECK_IN_TO_ORDER,
        buildMap {
            if (organizationId != null) put(PARAM_ORGANIZATION_ID, organizationId)
        }.takeIf { it.isNotEmpty() },
        null,
    )

    class TableCheckInWithoutOrderEvent :
        TableCheckInDurationEvent(TIME_CHECK_IN_TO_ORDER_WITHOUT, null, null)

    class TableCheckInWithOrderEvent :
        TableCheckInDurationEvent(TIME_CHECK_IN_TO_ORDER_WITH, null, null)

    class TableCheckInWithOrderInPaymentEvent: TableCheckInDurationEvent(
        TIME_CHECK_IN_TO_ORDER_IN_PAYMENT,
        null,
        null,
    )

    /**
     * As in the parent's error events, organizationId comes before throwable and has no default.
     */
    class TableCheckInEventError constructor(
        organizationId: String?,
        throwable: Throwable
    ) : TableCheckInDurationEvent(
        TIME_CHECK_IN_TO_ORDER,
        buildMap {
            if (organizationId != null) put(PARAM_ORGANIZATION_ID, organizationId)
        }.takeIf { it.isNotEmpty() },
        throwable,
    )
}
