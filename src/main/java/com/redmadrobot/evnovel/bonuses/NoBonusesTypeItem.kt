/*
 * List entry for paying without bonuses; it carries only a checked flag, and two entries are equal
 * exactly when their flags match.
 */
package com.redmadrobot.evnovel.bonuses

class NoBonusesTypeItem(private val checked: Boolean) : BonusesTypeItem(checked) {

  override fun isBonusTypeChecked(): Boolean {
    return checked
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NoBonusesTypeItem) return false

    return isBonusTypeChecked() == other.isBonusTypeChecked()
  }

  override fun hashCode(): Int {
    // Hashes to 1 when checked and 0 otherwise, which agrees with equals comparing only the flag.
    return if (isBonusTypeChecked()) 1 else 0
  }

  override fun toString(): String {
    return "NoBonusesTypeItem(isBonusTypeChecked=${isBonusTypeChecked()})"
  }
}
