/*
 * Decides whether a payment-result prompt may be shown: only one at a time, and only while the
 * stored shown count is zero and notifications are disabled; reset ends the current showing and
 * updates the count.
 */
package com.redmadrobot.evnovel.internal.notifications

import com.redmadrobot.evnovel.model.storage.CommonStorage
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.plazius.push.PushController

class PaymentResultTrackerImpl(
    private val storage: CommonStorage,
    private val permissionsManager: LocationPermissions
) : PushController {
    companion object {
        private const val SHOW_LIMIT = 1
    }

    private var inProgress = false

    override fun isEnabled(): Boolean {
        if (inProgress) return false

        inProgress = true
        return storage.paymentResultWasShownCount() == 0 && !permissionsManager.areNotificationsEnabled()
    }

    override fun reset() {
        inProgress = false
        // The count is cleared once the value returned by the increment reaches SHOW_LIMIT or
        // notifications are enabled.
        if (storage.incrementPaymentResultWasShown() >= SHOW_LIMIT || permissionsManager.areNotificationsEnabled())
            storage.clearPaymentResultWasShown()
    }

    override fun isRegistered(): Boolean {
        return permissionsManager.areNotificationsEnabled()
    }
}
