/*
 * State for a table check-in view: an optional organization icon URL and which extra button to
 * show, with value equality over both.
 */
package com.redmadrobot.evnovel.checkin2

import com.redmadrobot.evnovel.model.common.Url

class CheckInTableData2(
  val organizationIconUrl: Url?,
  val additionalButtonState: AdditionalButtonState
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CheckInTableData2) return false

    if (organizationIconUrl != other.organizationIconUrl) return false
    return additionalButtonState == other.additionalButtonState
  }

  override fun hashCode(): Int {
    // A null URL hashes as 0. Enum hashCode is identity-based, so the combined hash is stable
    // within one process but may differ between runs.
    var result = organizationIconUrl?.hashCode() ?: 0
    result = 31 * result + additionalButtonState.hashCode()
    return result
  }

  override fun toString(): String {
    // The label reads CheckInTableData, without the 2 in the class name.
    return "CheckInTableData(organizationIconUrl=$organizationIconUrl, additionalButtonState=$additionalButtonState)"
  }
}
