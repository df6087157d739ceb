/*
 * Bundles an order with its available cards, payment limits, tips info, order type and
 * cash-verification flag.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.app_logic.order.OrderType

import java.io.Serializable

data class PaymentDataResponse(
  val order: Order,
  val cards: List<PaymentCard>?,
  val limits: List<PaymentLimit>,
  val tipsInfo: TipsInfo?,
  val orderType: OrderType,
  val isCashPaymentVerification: Boolean
) : Serializable {

  fun getPaymentCard(): PaymentCard? {
    // Gives the first card, or null when the card list is null or empty.
    return cards?.firstOrNull()
  }
}
