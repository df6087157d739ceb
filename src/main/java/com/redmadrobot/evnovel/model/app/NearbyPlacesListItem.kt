/*
 * Wraps an organization check-in record as a displayable item in the nearby places list.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class NearbyPlacesListItem(
    val place: OrganizationCheckInInfo
) : DisplayableItem
