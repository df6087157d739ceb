/*
 * Holds the icon resource and the organization icon URL for a cheque-code check-in view, with
 * value equality over both nullable fields.
 */
package com.redmadrobot.evnovel.checkin2

import com.redmadrobot.evnovel.model.common.Url

class CheckInChequeCodeData(
  val iconRes: Int?,
  val organizationIconUrl: Url?,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CheckInChequeCodeData) return false

    if (iconRes != other.iconRes) return false
    return organizationIconUrl == other.organizationIconUrl
  }

  override fun hashCode(): Int {
    // A null iconRes hashes as 0, the same as a resource id of 0. For example, both fields null
    // gives 0*31+0 = 0.
    var result = iconRes ?: 0
    result = 31 * result + (organizationIconUrl?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "CheckInChequeCodeData(iconRes=$iconRes, organizationIconUrl=$organizationIconUrl)"
  }
}
