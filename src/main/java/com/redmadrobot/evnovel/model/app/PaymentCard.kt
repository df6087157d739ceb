/*
 * Describes a saved payment card and builds masked display text from the tail of its PAN fragment.
 */
package com.redmadrobot.evnovel.model.app

import java.io.Serializable

data class PaymentCard(val cardType: String, val panFragment: String) : Serializable {

  companion object {
    const val VISA = "VISA"
    const val MASTERCARD = "MasterCard"

    private const val SECRECT_SIGN = '•'
    private const val SECRECT_SIGN_NEW = "••••"
  }

  val description: String get() {
    return "$SECRECT_SIGN_NEW ${panFragment.takeLast(4)}"
  }

  fun getOnlyLastFourNumbers(): String {
    return panFragment.takeLast(4)
  }

  fun getShortDescription(): String {
    // Keeps the last nine characters and turns each 'x' among them into a bullet; a shorter
    // fragment is kept whole.
    return panFragment.takeLast(9).replace('x', SECRECT_SIGN)
  }
}
