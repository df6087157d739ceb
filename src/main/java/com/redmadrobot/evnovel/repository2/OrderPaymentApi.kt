/*
 * Order payment operations. They fetch extra order info and check-in elements, and map an
 * OrderState to an optional numeric code. They also produce payment results combined with loyalty
 * data, either for an order or for check-in data, and cancel an order.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.evnovel.model.app.OrderElements
import com.redmadrobot.evnovel.model.app.OrderExtraInfo
import com.redmadrobot.evnovel.model.app.OrderPaymentAndLoyaltyResult
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResultPreview
import com.redmadrobot.evnovel.model.app_logic.order.CheckInData
import com.redmadrobot.evnovel.model.app_logic.order.OrderState
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import io.reactivex.Completable
import io.reactivex.Single

interface OrderPaymentApi {
    fun getOrderExtraInfo(orderId: String): Single<OrderExtraInfo>

    fun getCheckInElements(orderCheckIn: CheckInData): Single<OrderElements>

    /**
     * The result is nullable, so callers must handle an OrderState that has no code.
     */
    fun getOrderStateCode(state: OrderState): Int?

    fun getPaymentResult2(
        orderId: Long = 0L,
        orderState: OrderState,
        paymentData: PaymentData,
        preview: LoyaltyResultPreview?,
        loyaltyResult: LoyaltyResult,
    ): Single<OrderPaymentAndLoyaltyResult>

    /**
     * Unlike getPaymentResult2, this also takes a PaymentMethod. Here elements holds the
     * PaymentData, preview holds the LoyaltyResult, and extraInfo holds the optional
     * LoyaltyResultPreview.
     */
    fun getCheckInPaymentResult(
        orderCheckIn: CheckInData,
        state: OrderState,
        elements: PaymentData,
        paymentMethod: PaymentMethod,
        preview: LoyaltyResult,
        extraInfo: LoyaltyResultPreview?,
    ): Single<OrderPaymentAndLoyaltyResult>


    fun cancelOrder(orderId: String): Completable
}
