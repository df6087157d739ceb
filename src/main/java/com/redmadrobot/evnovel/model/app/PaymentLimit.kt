/*
 * Describes one payment type's availability, with its state, an optional reason and image, and its
 * minimum and maximum limits.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode

import java.io.Serializable

import ru.evnovel.guestapp.model.payment.PaymentLimitState

data class PaymentLimit(
  val paymentTypeCode: PaymentTypeCode,
  val name: String,
  val state: PaymentLimitState,
  val stateReason: String?,
  val imageUrl: Url?,
  val maxLimit: Int,
  val minLimit: Int
) : Serializable
