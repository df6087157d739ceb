/*
 * Pairs a place's check-in info with whether other places also exist.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

data class PopupData(
  val placeInfo: OrganizationCheckInInfo,
  val hasOtherPlaces: Boolean,
)
