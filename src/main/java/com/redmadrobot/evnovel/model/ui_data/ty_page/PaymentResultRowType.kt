/*
 * Rows of a payment result. Each row has a string resource and optional left or right drawables,
 * with zero meaning the side has no drawable.
 */
package com.redmadrobot.evnovel.model.ui_data.ty_page

import com.redmadrobot.evnovel.ids.R

enum class PaymentResultRowType(val stringId: Int, val leftDrawableId: Int = 0, val rightDrawableId: Int = 0) {
    PAY_CARD(
        stringId = R.string.payment_result_pay_card
    ),
    PAY_CASH(
        stringId = R.string.payment_result_pay_cash
    ),
    PAID_CASH(
        stringId = R.string.payment_result_paid_cash
    ),
    TIPS(
        stringId = R.string.payment_result_tips
    ),
    GOOGLE_PAY(
        stringId = R.string.payment_result_google_pay,
        leftDrawableId = R.drawable.ic_gpay_logo
    ),
    /**
     * Both bonus withdrawal rows use the same string, so only the drawable and its side tell them
     * apart.
     */
    PAY_EVNOVEL_BONUSES(
        stringId = R.string.payment_result_bonuses_withdraw,
        rightDrawableId = R.drawable.ic_bonus
    ),
    PAY_SPASIBO_BONUSES(
        stringId = R.string.payment_result_bonuses_withdraw,
        leftDrawableId = R.drawable.img_sps
    ),
    /**
     * Shares the right-side bonus icon with the Evnovel withdrawal row, so only the string
     * distinguishes them.
     */
    BONUSES_INCOME(
        stringId = R.string.payment_result_bonuses_income,
        rightDrawableId = R.drawable.ic_bonus
    ),
    OVERALL(
        stringId = R.string.payment_result_order_overall_sum
    )
}
