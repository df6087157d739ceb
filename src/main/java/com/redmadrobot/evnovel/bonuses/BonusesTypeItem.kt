/*
 * Sealed base for bonus-type list entries, holding a checked flag that subclasses may override.
 */
package com.redmadrobot.evnovel.bonuses

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

sealed class BonusesTypeItem(private val bonusTypeChecked: Boolean) : DisplayableItem {

  open fun isBonusTypeChecked(): Boolean {
    return bonusTypeChecked
  }
}
