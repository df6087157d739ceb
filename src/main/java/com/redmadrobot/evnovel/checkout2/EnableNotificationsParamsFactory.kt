/*
 * Builds EnableNotificationsParams from an optional organization and device token, passing both
 * through unchanged, nulls included. invoke and createParams give the same result, so callers can
 * use either a function reference or a direct call.
 */
package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.ui_data.notifications.EnableNotificationsParams

internal object EnableNotificationsParamsFactory : (OrganizationInfo?, String?) -> EnableNotificationsParams {

    override fun invoke(organizationInfo: OrganizationInfo?, deviceToken: String?): EnableNotificationsParams =
        createParams(organizationInfo, deviceToken)

    fun createParams(
        organizationInfo: OrganizationInfo?,
        deviceToken: String?
    ): EnableNotificationsParams {
        return EnableNotificationsParams(
            organizationInfo,
            deviceToken
        )
    }
}
