/*
 * Builds the payment result header item from PaymentResultTitleInfo. The caller supplies the
 * confetti flag, and the icon is chosen from the order type and the paid state.
 */
package com.redmadrobot.evnovel.model2

import androidx.annotation.DrawableRes
import com.redmadrobot.evnovel.checkout2.PaymentResultTitleInfo
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import ru.evnovel.meyramgroup.R

fun PaymentResultTitleInfo.toPaymentResultTitleItem(showConfetti: Boolean) = PaymentResultTitleItem(
    title,
    subtitle,
    orderType,
    getTitleIcon(orderType, isPaid),
    showConfetti
)

/**
 * PREORDER and ABONEMENT return 0, meaning no drawable. Every other type gets the check icon when
 * isPaid is true and the pay icon when it is false.
 */
@DrawableRes
private fun getTitleIcon(type: OrderType, isPaid: Boolean) = when (type) {
    OrderType.PREORDER, OrderType.ABONEMENT -> 0
    else -> if (isPaid) R.drawable.ic_ty_page_check else R.drawable.ic_payment_result_pay
}
