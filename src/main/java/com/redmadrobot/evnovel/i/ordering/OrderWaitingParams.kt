/*
 * Java-serializable holder of a table number, a splash flag and organization check-in info, all
 * required and non-null.
 */
package com.redmadrobot.evnovel.i.ordering

import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import java.io.Serializable

data class OrderWaitingParams(
    val tableNumber: TableNumber,
    val isFromSplash: Boolean,
    val organizationCheckInInfo: OrganizationCheckInInfo
) : Serializable
