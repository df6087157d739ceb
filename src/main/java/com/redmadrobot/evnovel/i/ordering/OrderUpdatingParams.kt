/*
 * Java-serializable inputs for updating an order; only visitId is nullable, and every other field
 * must be given.
 */
package com.redmadrobot.evnovel.i.ordering

import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import java.io.Serializable

data class OrderUpdatingParams(
    val orderId: String,
    val visitId: String?,
    val isFromSplash: Boolean,
    val isSubOrder: Boolean,
    val organizationCheckInInfo: OrganizationCheckInInfo
) : Serializable
