/*
 * Builds the app's PaymentDataResponse from the network payment data, together with the caller's
 * order type. A missing order is reported as NoOrderException before any other field is read, and
 * a missing payment block makes the call fail. The order itself is converted strictly. Cards,
 * limits and tips are converted leniently: a conversion failure is logged and only that part is
 * dropped.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.PaymentDataResponse
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.network.NWOrder
import com.redmadrobot.evnovel.model.network.NWPaymentDataResponse
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException

object PaymenResponseConverter {
    private const val TAG = "PaymenResponseConverter"

    fun fromNetwork(
        source: NWPaymentDataResponse,
        orderType: OrderType,
    ): PaymentDataResponse {
        checkEmptyOrderException(source.order)
        val order = source.order.getOrDie("order")
        val payment = source.payment.getOrDie("payment")
        val cards = payment.cards
        val limits = payment.limits
        val tipsLimits = payment.tipsLimits

        // A missing flag counts as false.
        val cashPaymentVerification = payment.cashPaymentVerification ?: false

        return PaymentDataResponse(
            order = OrderConverter.fromNetwork(order),
            cards = try {
                // One bad card makes the whole card list fail to convert, so cards becomes null
                // rather than a shorter list.
                cards?.let { PaymentCardConverter.fromNetwork(it) }
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            },
            limits = buildList {
                // Each limit is converted on its own, so one bad entry is skipped and the rest are
                // kept; three limits with one invalid give a list of two.
                limits?.forEach { nwLimit ->
                    try {
                        add(PaymentLimitConverter.fromNetwork(nwLimit))
                    } catch (e: XException.ConvertException) {
                        Timber.tag(TAG).e(e)
                    }
                }
            },
            tipsInfo = tipsLimits?.let {
                try {
                    TipsLimitsConverter.fromNetwork(it)
                } catch (e: XException.ConvertException) {
                    Timber.e(e)
                    null
                }
            },
            orderType = orderType,
            isCashPaymentVerification = cashPaymentVerification,
        )
    }

    /**
     * Kept separate so that a null order raises the specific NoOrderException rather than the
     * generic failure from getOrDie.
     */
    private fun checkEmptyOrderException(order: NWOrder?) {
        order ?: throw XException.CustomException.NoOrderException()
    }

}
