/*
 * Timing events from a cheque to the payment result, split by payment method and by regular versus
 * preorder flow. Each subclass passes a fixed category from the companion to DurationEvent. Only
 * the general and error cases carry an optional organizationId map.
 */
package com.redmadrobot.evnovel.model.analytics

sealed class ChequeToPaymentResultDurationEvent(
    category: String,
    params: Map<String, String>? = null,
    throwable: Throwable? = null
) : DurationEvent(category, params, throwable) {

    companion object {
        private const val TIME_CHEQUE_TO_TYP = "timeChequeToTYP"
        private const val TIME_CHEQUE_TO_TYP_BY_CARD = "timeChequeToTYPByCard"
        private const val TIME_CHEQUE_TO_TYP_BY_GPAY = "timeChequeToTYPByGooglePay"
        private const val TIME_PREORDER_CHEQUE_TO_TYP_BY_CARD = "timePreorderChequeToTYPByCard"
        private const val TIME_PREORDER_CHEQUE_TO_TYP_BY_GPAY =
            "timePreorderChequeToTYPByGooglePay"
    }

    /**
     * organizationId defaults to null, and then no params map is sent at all rather than an empty
     * one.
     */
    class ChequeToPaymentResultEvent(
        organizationId: String? = null
    ) : ChequeToPaymentResultDurationEvent(
        TIME_CHEQUE_TO_TYP,
        organizationId?.let { mapOf("organizationId" to it) },
        null
    )

    /**
     * Card payment for a regular order; it carries neither params nor a throwable.
     */
    class RegularChequeToPaymentResultEvent : ChequeToPaymentResultDurationEvent(
        TIME_CHEQUE_TO_TYP_BY_CARD,
        null,
        null
    )

    class RegularGPayChequeToPaymentResultEvent : ChequeToPaymentResultDurationEvent(
        TIME_CHEQUE_TO_TYP_BY_GPAY,
        null,
        null
    )

    class PreorderByCardChequeToPaymentResultEvent : ChequeToPaymentResultDurationEvent(
        TIME_PREORDER_CHEQUE_TO_TYP_BY_CARD,
        null,
        null
    )

    class PreorderByGPayChequeToPaymentResultEvent : ChequeToPaymentResultDurationEvent(
        TIME_PREORDER_CHEQUE_TO_TYP_BY_GPAY,
        null,
        null
    )

    /**
     * Shares the general category with ChequeToPaymentResultEvent and adds the throwable;
     * organizationId is optional, as in that class.
     */
    class ChequeToPaymentResultEventError(
        organizationId: String?,
        throwable: Throwable
    ) : ChequeToPaymentResultDurationEvent(
        TIME_CHEQUE_TO_TYP,
        organizationId?.let { mapOf("organizationId" to it) },
        throwable
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChequeToPaymentResultDurationEvent) return false
        return true
    }

    override fun hashCode(): Int {
        return TIME_CHEQUE_TO_TYP.hashCode()
    }
}
