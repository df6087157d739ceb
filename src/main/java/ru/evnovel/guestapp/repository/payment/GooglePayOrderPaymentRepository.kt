/*
 * Contract for paying by Google Pay, where tips and order payments each take the order state and
 * payment data and emit an OrderPaymentResult. Order payment also takes a PaymentMethod and allows
 * the Google Pay data to be null, while tips require it.
 */
package ru.evnovel.guestapp.repository.payment

import com.redmadrobot.evnovel.model.app.GooglePayData
import com.redmadrobot.evnovel.model.app.OrderPaymentResult
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app_logic.order.OrderState
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData

import io.reactivex.Single

interface GooglePayOrderPaymentRepository {

    fun payForTipsByGPay(
        orderState: OrderState,
        paymentData: PaymentData,
        googlePayData: GooglePayData
    ): Single<OrderPaymentResult>

    fun payForOrderByGPay(
        orderState: OrderState,
        paymentData: PaymentData,
        paymentMethod: PaymentMethod,
        googlePayData: GooglePayData?
    ): Single<OrderPaymentResult>

    /**
     * Emits an OrderPaymentResult for the given order and payment data, with a wait time in
     * milliseconds set by the caller.
     */
    fun getPaymentResult(
        waitTimeMs: Long,
        orderState: OrderState,
        paymentData: PaymentData
    ): Single<OrderPaymentResult>
}
