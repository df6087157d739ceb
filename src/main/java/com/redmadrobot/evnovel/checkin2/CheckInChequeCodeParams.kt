/*
 * Serializable arguments for the cheque-code check-in screen: the organization, the navigation
 * style and an Events screen type.
 */
package com.redmadrobot.evnovel.checkin2

import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import ru.evnovel.meyramgroup.R
import java.io.Serializable

class CheckInChequeCodeParams(
  val organization: OrganizationCheckInInfo,
  val navigationType: ChequeCodeNavigationType,
  var screen: Events.ChequeCodeScreenType
) : Serializable {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CheckInChequeCodeParams) return false

    if (organization != other.organization) return false
    if (navigationType != other.navigationType) return false
    return screen == other.screen
  }

  override fun hashCode(): Int {
    var result = organization.hashCode()
    result = 31 * result + navigationType.hashCode()
    result = 31 * result + screen.hashCode()
    return result
  }

  override fun toString(): String {
    return "CheckInChequeCodeParams(organization=$organization, navigationType=$navigationType, screen=$screen)"
  }

  /**
   * Each navigation type carries its icon resource; NONE carries null, meaning no icon.
   */
  enum class ChequeCodeNavigationType(
    val iconRes: Int?
  ) {
    NONE(null),
    CLOSE(R.drawable.ic_close_grey),
    BACK(R.drawable.ic_back_black);

  }
}
