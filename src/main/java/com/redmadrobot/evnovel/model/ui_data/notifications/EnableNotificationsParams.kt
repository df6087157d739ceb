/*
 * Carries the organization and order that notifications are enabled for; Serializable, so the
 * whole set can be passed as serialized data.
 */
package com.redmadrobot.evnovel.model.ui_data.notifications

import com.redmadrobot.plazius.model.app.OrganizationInfo
import java.io.Serializable

data class EnableNotificationsParams(
    val organizationName: String,
    val organizationId: String,
    val orderId: String
) : Serializable {

    /**
     * Accepts nullable input and replaces any missing value with an empty string, so the fields
     * are never null; for example, a null info gives an empty name and an empty id.
     */
    constructor(
        info: OrganizationInfo?,
        orderId: String?
    ) : this(
        organizationName = info?.name ?: "",
        organizationId = info?.id ?: "",
        orderId = orderId ?: ""
    )

}
