/*
 * Timing events for the cheque code check-in flow, passed on to DurationEvent. Each subclass fixes
 * one category from the companion constants and may attach an organizationId parameter or a
 * throwable. The subclasses differ only in the category they pass and what they attach.
 */
package com.redmadrobot.evnovel.model.analytics

sealed class ChequeCodeDurationEvent(
    category: String,
    params: Map<String, String>? = null,
    throwable: Throwable? = null
) : DurationEvent(category, params, throwable) {

    companion object {
        private const val TIME_CHEQUE_CODE_CHECK_IN = "timePromocode"
        private const val TIME_CHEQUE_CODE_CHECK_IN_TO_CHEQUE = "timePromocodeToCheque"
        private const val TIME_CHEQUE_CODE_CHECK_IN_TO_SPLIT = "timePromocodeToSplit"
    }

    class ChequeCodeCheckInEvent : ChequeCodeDurationEvent(
        TIME_CHEQUE_CODE_CHECK_IN,
        null,
        null
    )

    class ChequeCodeCheckInToChequeEvent(organizationId: String) : ChequeCodeDurationEvent(
        TIME_CHEQUE_CODE_CHECK_IN_TO_CHEQUE,
        mapOf("organizationId" to organizationId),
        null
    )

    class ChequeCodeCheckInToSplitEvent(organizationId: String) : ChequeCodeDurationEvent(
        TIME_CHEQUE_CODE_CHECK_IN_TO_SPLIT,
        mapOf("organizationId" to organizationId),
        null
    )

    /**
     * Reports under the check-in-to-cheque category and attaches the throwable. The params map is
     * built only when organizationId is present: null gives null params, and "42" gives
     * {organizationId=42}.
     */
    class ChequeCodeCheckInEventError(
        organizationId: String?,
        throwable: Throwable
    ) : ChequeCodeDurationEvent(
        TIME_CHEQUE_CODE_CHECK_IN_TO_CHEQUE,
        organizationId?.let { mapOf("organizationId" to it) },
        throwable
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChequeCodeDurationEvent) return false
        return true
    }

    override fun hashCode(): Int {
        return TIME_CHEQUE_CODE_CHECK_IN.hashCode()
    }
}
