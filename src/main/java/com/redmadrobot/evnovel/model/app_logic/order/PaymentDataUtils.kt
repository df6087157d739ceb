package com.redmadrobot.evnovel.model.app_logic.order

import com.redmadrobot.evnovel.extensions.isNotNull
import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.evnovel.model.app.WalletPayment
import com.redmadrobot.evnovel.model.app_logic.BonusesCalculationType
import com.redmadrobot.evnovel.model.app_logic.BonusesCalculationVariant
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode
import ru.evnovel.guestapp.model.payment.PaymentLimitState

/**
 * Returns null rather than an empty list when no bonus limit is usable; Spasibo limits count
 * whenever AVAILABLE, Evnovel ones only when withEvnovelBonuses is true.
 */
fun PaymentData.getAvailableBonusLimits(withEvnovelBonuses: Boolean): List<PaymentLimit>? {
  val result = limits.filter { item ->
    (item.paymentTypeCode == PaymentTypeCode.SPASIBO_BONUS
            && item.state == PaymentLimitState.AVAILABLE)
            ||
            (item.paymentTypeCode == PaymentTypeCode.EVNOVEL_BONUS
                    && item.state == PaymentLimitState.AVAILABLE
                    && withEvnovelBonuses)
  }

  return if (result.isEmpty()) {
    null
  } else {
    result
  }
}

/**
 * Variants are added in a fixed order: roubles only, then roubles plus Evnovel bonuses, then
 * roubles plus Spasibo. The two bonus-only fallbacks apply only when nothing was added before
 * them.
 */
fun List<PaymentLimit>.calculateBonuses(amount: Int): List<BonusesCalculationVariant> {
  val result = mutableListOf<BonusesCalculationVariant>()

  val hasEvnovelBonusesLimit = hasLimitFor(PaymentTypeCode.EVNOVEL_BONUS)
  val hasSpasiboLimit = hasLimitFor(PaymentTypeCode.SPASIBO_BONUS)
  // Any one available card, GPay or cash limit unlocks the rouble variants, but the payment is
  // always tagged EVNOVEL_CARD.
  val hasCardLimit = hasAnyLimitOf(PaymentTypeCode.EVNOVEL_CARD, PaymentTypeCode.EVNOVEL_GPAY, PaymentTypeCode.CASH)

  if (hasCardLimit) {
    result.add(
      BonusesCalculationVariant(
        BonusesCalculationType.ROUBLES,
        listOf(
          WalletPayment(
            PaymentTypeCode.EVNOVEL_CARD,
            amount
          )
        )
      )
    )
  }

  if (hasCardLimit && hasEvnovelBonusesLimit) {
    result.add(toRoublesAndBonusesVariant(PaymentTypeCode.EVNOVEL_BONUS, PaymentTypeCode.EVNOVEL_CARD, amount))
  }
  if (hasCardLimit && hasSpasiboLimit) {
    result.add(toRoublesAndBonusesVariant(PaymentTypeCode.SPASIBO_BONUS, PaymentTypeCode.EVNOVEL_CARD, amount))
  }

  // Runs only when no rouble variant was produced; the whole amount goes to EVNOVEL_BONUS when that
  // limit is available, otherwise to SPASIBO_BONUS.
  if (result.size == 0 && isOnlyBonusPayment()) {
    result.add(
      BonusesCalculationVariant(
        BonusesCalculationType.BONUSES,
        listOf(
          WalletPayment(
            if (hasEvnovelBonusesLimit) PaymentTypeCode.EVNOVEL_BONUS else PaymentTypeCode.SPASIBO_BONUS,
            amount
          )
        )
      )
    )
  }

  // With no AVAILABLE limit at all, a BONUSES variant with an empty payment list is still
  // returned, so the result is not empty in that case.
  if (result.size == 0 && hasAvailableLimits().not()) {
    result.add(
      BonusesCalculationVariant(
        BonusesCalculationType.BONUSES,
        listOf()
      )
    )
  }

  return result
}

private fun List<PaymentLimit>.hasLimitFor(code: PaymentTypeCode): Boolean =
  any { it.paymentTypeCode == code && it.state == PaymentLimitState.AVAILABLE }

private fun List<PaymentLimit>.hasAnyLimitOf(vararg codes: PaymentTypeCode): Boolean =
  codes.any { hasLimitFor(it) }

private fun List<PaymentLimit>.toRoublesAndBonusesVariant(
  bonusCode: PaymentTypeCode,
  roublesCode: PaymentTypeCode,
  amount: Int
): BonusesCalculationVariant {
  // Takes the first limit with bonusCode, whatever its state. With amount 500 and maxLimit 200 the
  // split is 200 bonuses plus 300 roubles.
  val limit = first { it.paymentTypeCode == bonusCode }
  return BonusesCalculationVariant(
    BonusesCalculationType.ROUBLES_AND_BONUSES,
    listOf(
      WalletPayment(bonusCode, limit.maxLimit),
      WalletPayment(roublesCode, amount - limit.maxLimit)
    )
  )
}

/**
 * UNAVAILABLE rouble limits also block the bonus-only path; other states do not.
 */
private fun List<PaymentLimit>.isOnlyBonusPayment(): Boolean {
  val hasRoublesLimits =
    this.any { item -> (listOf(PaymentTypeCode.EVNOVEL_CARD, PaymentTypeCode.EVNOVEL_GPAY, PaymentTypeCode.CASH).contains(item.paymentTypeCode)) && (listOf(PaymentLimitState.AVAILABLE, PaymentLimitState.UNAVAILABLE).contains(item.state)) }
  return !hasRoublesLimits && hasAnyLimitOf(PaymentTypeCode.EVNOVEL_BONUS, PaymentTypeCode.SPASIBO_BONUS)
}

private fun List<PaymentLimit>.hasAvailableLimits(): Boolean = isNotNull(firstOrNull { it.state == PaymentLimitState.AVAILABLE })
