/*
 * Serializable arguments for the RPK check-in screen: the organization and the navigation style.
 */
package com.redmadrobot.evnovel.checkin2

import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import ru.evnovel.meyramgroup.R
import java.io.Serializable

class CheckInRpkParams(
  val organization: OrganizationCheckInInfo,
  val navigationType: RpkNavigationType
) : Serializable {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CheckInRpkParams) return false

    if (organization != other.organization) return false
    return navigationType == other.navigationType
  }

  /**
   * Combines the organization hash and the enum hash with multiplier 31, matching the two fields
   * used by equals.
   */
  override fun hashCode(): Int {
    var result = organization.hashCode()
    result = 31 * result + navigationType.hashCode()
    return result
  }

  override fun toString(): String {
    return "CheckInRpkParams(organization=$organization, navigationType=$navigationType)"
  }

  /**
   * Has the same constants and icons as ChequeCodeNavigationType, but the two enums are separate
   * types and their values are not interchangeable.
   */
  enum class RpkNavigationType(
    val iconRes: Int?
  ) {
    NONE(null),
    CLOSE(R.drawable.ic_close_grey),
    BACK(R.drawable.ic_back_black);

  }
}
