/*
 * Wraps a PaymentLimit as a selectable bonus-type list entry. It maps the limit's payment type
 * code to the checked icon, the unchecked icon and the title string, and compares entries by the
 * limit and the checked flag.
 */
package com.redmadrobot.evnovel.bonuses

import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode
import ru.evnovel.meyramgroup.R

class BonusTypeItem(
  val bonusTypeLimit: PaymentLimit,
  private val checked: Boolean
) : BonusesTypeItem(checked) {

  /**
   * Returns the flag stored here, which is the same value already passed to the sealed parent.
   */
  override fun isBonusTypeChecked(): Boolean {
    return checked
  }

  val maxLimit: Int get() = bonusTypeLimit.maxLimit

  /**
   * Only EVNOVEL_BONUS and SPASIBO_BONUS have resources. Any other payment type code makes this
   * getter throw UnsupportedOperationException, so build the item only for those two types.
   */
  val checkedIconRes
    get() = when (bonusTypeLimit.paymentTypeCode) {
      PaymentTypeCode.EVNOVEL_BONUS -> R.drawable.ic_bonuses_logo_checked
      PaymentTypeCode.SPASIBO_BONUS -> R.drawable.ic_spasibo_bonuses_logo_colored
      else -> throw UnsupportedOperationException("resource for type ${bonusTypeLimit.paymentTypeCode} not implemented")
    }

  /**
   * Follows the same two-type rule as checkedIconRes and is recomputed on every access.
   */
  val uncheckedIconRes
    get() = when (bonusTypeLimit.paymentTypeCode) {
      PaymentTypeCode.EVNOVEL_BONUS -> R.drawable.ic_bonuses_logo_unchecked
      PaymentTypeCode.SPASIBO_BONUS -> R.drawable.ic_spasibo_bonuses_logo_dark
      else -> throw UnsupportedOperationException("resource for type ${bonusTypeLimit.paymentTypeCode} not implemented")
    }

  val titleRes
    get() = when (bonusTypeLimit.paymentTypeCode) {
      PaymentTypeCode.EVNOVEL_BONUS -> R.string.check_paying_evnovel_bonuses_count_title
      PaymentTypeCode.SPASIBO_BONUS -> R.string.check_paying_spasibo_bonuses_count_title
      else -> throw UnsupportedOperationException("resource for type ${bonusTypeLimit.paymentTypeCode} not implemented")
    }

  /**
   * Two items with the same limit but different checked states are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BonusTypeItem) return false

    if (bonusTypeLimit != other.bonusTypeLimit) return false
    return isBonusTypeChecked() == other.isBonusTypeChecked()
  }

  override fun hashCode(): Int {
    var result = bonusTypeLimit.hashCode()
    // A checked item adds 1 after the limit hash is multiplied by 31. For example, a limit hash of
    // 5 gives 5*31+1 = 156 when checked and 155 when unchecked.
    result = 31 * result + (if (isBonusTypeChecked()) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "CheckBonusesTypeItem(bonusTypeLimit=$bonusTypeLimit, isBonusTypeChecked=${isBonusTypeChecked()})"
  }
}
