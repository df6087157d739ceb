/*
 * Holds the possible outcomes of loading payment data: checkout parameters, an error, or a plain
 * submission without checkout.
 */
package ru.evnovel.guestapp.usecase.user.web_order

import com.redmadrobot.evnovel.checkout.CheckParams

sealed class FinishWebOrderState : WebOrderScreenState() {

  class OrderCreated(val checkParams: CheckParams) : FinishWebOrderState()
  class OrderError(val error: Throwable) : FinishWebOrderState()
  object OrderSubmitted : FinishWebOrderState()

}
