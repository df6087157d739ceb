/*
 * Saves an email to the user's profile and reports the add-email dialog's open, save, skip and
 * cancel events to analytics. Saving first fetches the current user info, then writes back a copy
 * that differs only in its email, so the other fields stay as the server returned them. Each
 * tracking method builds one event from the organization id and name, order id and order type
 * value of the given OrderInfo2, and the save event also carries the entered email.
 */
package com.redmadrobot.plazius.usecase.checkin

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.repository2.UserApi
import com.redmadrobot.evnovel.i.ordering.OrderInfo2
import io.reactivex.Completable

class AddEmailUseCase(
    private val profileRepository: UserApi,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Nothing runs until the Completable is subscribed. It completes only when the update
     * completes, and an error from either the read or the update reaches the subscriber.
     */
    fun saveEmail(email: String): Completable =
        profileRepository.getUserInfo2()
            .flatMapCompletable { userInfo ->
                val userInfoWithEmail = userInfo.copy(email = email)
                profileRepository.updateUserInfo(userInfoWithEmail)
            }

    fun trackDialogOpen(params: OrderInfo2) {
        analytics.trackEvent(
            Events.checkInAddEmailDialogOpen(
                params.organizationId,
                params.organizationName,
                params.orderId,
                params.type.value
            )
        )
    }

    fun trackDialogSave(params: OrderInfo2, email: String) {
        analytics.trackEvent(
            Events.checkInAddEmailDialogSave(
                params.organizationId,
                params.organizationName,
                params.orderId,
                email,
                params.type.value
            )
        )
    }

    fun trackDialogSkip(params: OrderInfo2) {
        analytics.trackEvent(
            Events.checkInAddEmailDialogSkip(
                params.organizationId,
                params.organizationName,
                params.orderId,
                params.type.value
            )
        )
    }

    fun trackDialogCancel(params: OrderInfo2) {
        analytics.trackEvent(
            Events.checkInAddEmailDialogCancel(
                params.organizationId,
                params.organizationName,
                params.orderId,
                params.type.value
            )
        )
    }
}
