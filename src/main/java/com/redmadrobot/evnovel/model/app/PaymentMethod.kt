/*
 * Lists the ways to pay, including a new card and no method chosen.
 */
package com.redmadrobot.evnovel.model.app

enum class PaymentMethod {
  BANK_CARD,
  GOOGLE_PAY,
  CASH,
  NEW_BANK_CARD,
  NOTHING,
}
