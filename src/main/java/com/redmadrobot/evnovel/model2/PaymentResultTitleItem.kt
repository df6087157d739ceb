/*
 * A data-class header item for a payment result, with a title, an optional subtitle, the order
 * type, an icon drawable and a confetti flag.
 */
package com.redmadrobot.evnovel.model2

import androidx.annotation.DrawableRes
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class PaymentResultTitleItem(
    val title: String,
    val subtitle: String?,
    val orderType: OrderType,
    @DrawableRes val iconResId: Int,
    val showConfetti: Boolean
) : DisplayableItem
