/*
 * Holds a version number; NULL is one lazily created shared instance with version -1.
 */
package com.redmadrobot.evnovel.model.app_logic.order

data class RateInfo(val version: Int) {
  companion object {
    val NULL: RateInfo by lazy { RateInfo(-1) }
  }
}
