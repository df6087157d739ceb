/*
 * Bundles the data needed to pay one order: organization, order, check-in data, bonus variants,
 * saved card, payment limits, tips and extra info. Its convenience properties read through to
 * order and extraInfo, while isPayWithOnlyCard combines limit checks from the PaymentDataKt
 * extensions.
 */
package com.redmadrobot.evnovel.model.app_logic.order

import com.redmadrobot.evnovel.model.app.Order
import com.redmadrobot.evnovel.model.app.OrderExtraInfo
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.evnovel.model.app.TipsInfo
import com.redmadrobot.evnovel.model.app_logic.BonusesCalculationVariant
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus

import java.io.Serializable

data class PaymentData(
    val organization: OrganizationInfo,
    val order: Order,
    val checkInData: CheckInData,
    val bonusesCalculationVariants: List<BonusesCalculationVariant>,
    val paymentCard: PaymentCard?,
    val limits: List<PaymentLimit>,
    val tipsInfo: TipsInfo?,
    val isCashPaymentVerification: Boolean,
    val orderType: OrderType,
    val extraInfo: OrderExtraInfo,
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID stops Java serialization from deriving one from the class
         * shape, and every field type must also be Serializable.
         */
        private const val serialVersionUID = 1L
    }

    val orderId: String
        get() = order.orderId

    val orderStatus: OrderStatus
        get() = extraInfo.orderStatus

    val isSplit: Boolean
        get() = extraInfo.isSplit

    val isSubOrder: Boolean
        get() = extraInfo.isSubOrder

    /**
     * Limit states are ignored here; for example, [EVNOVEL_CARD] gives true, [EVNOVEL_CARD, CASH]
     * gives false and an empty list gives false.
     */
    val isPayWithOnlyCard: Boolean
        get() = hasMoneyPayment() && !hasCashPayment()
}
