/*
 * Turns an invite token and organization id into a single SplitInviteEffect for the invite screen.
 * When the repository reports it is available, the organization and a string fetched by token are
 * zipped into split order parameters. Otherwise only the short organization data is loaded to
 * build an invite message. In the first branch failures map to error effects; in the second, every
 * outcome becomes invite data.
 */
package com.redmadrobot.plazius.splitorder

import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.i.split.OrderUpdating
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.i.split.SplitSource
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.plazius.model.app.toCheckInPlaceInfo
import com.redmadrobot.plazius.resources.R
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.repository2.OrganizationApi
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.processError

class SplitInviteUseCase(
    private val splitInviteRepository: OrganizationApi,
    private val resourceManager: ResourceProvider,
    private val crashReporter: CrashReporter
) {

    companion object {
        /**
         * Passed with the crash reporter when a server business error message is resolved.
         */
        private const val TAG = "SplitInviteUseCase"
    }

    /**
     * isAvailable is read once, when this method is called, not when the returned Single is
     * subscribed.
     */
    fun loadSplitInvite(inviteToken: String, organizationId: String): Single<SplitInviteEffect> =
        if (splitInviteRepository.isAvailable()) {
            // Zip emits only if both requests succeed; if either fails, the error goes to the
            // onError mapping below.
            Single.zip(
                splitInviteRepository.getOrganization(organizationId),
                splitInviteRepository.getLogoUrl(inviteToken),
                BiFunction { organizationInfo: OrganizationInfo, orderId: String ->
                    organizationInfo
                        .toCheckInPlaceInfo()
                        .let {
                            // The string from the second request is the order id both here and
                            // inside OrderUpdating. The same check-in place info is shared by both
                            // objects.
                            SplitOrderParams(
                                orderId,
                                null,
                                CheckInType.TABLE,
                                false,
                                OrderUpdating(
                                    checkInType = CheckInType.TABLE,
                                    isFromSplash = true,
                                    orderId = orderId,
                                    organizationCheckInInfo = it
                                ),
                                it,
                                SplitSource.INVITE
                            )
                        }
                }
            )
                .mapResult(
                    onSuccess = { SplitInviteEffect.SwitchToSplitScreen(it) },
                    onError = {
                        it.processError(
                            onServerBusinessError = { SplitInviteEffect.ShowError(it.getErrorMessage(resourceManager, crashReporter, TAG)) },
                            onNetworkConnectionError = { SplitInviteEffect.ShowError(resourceManager.getString(R.string.error_server_no_connection_text)) },
                            onAppBusinessError = { SplitInviteEffect.ShowError(resourceManager.getString(R.string.unknown_error)) }
                        )
                    }
                )
        } else {
            // This branch never yields an error effect. On success the message is the company
            // label, a space and the name (label "Invite from" and name "Cafe" give "Invite from
            // Cafe") with its logo. On failure the default label is shown with no logo.
            splitInviteRepository.getOrganizationShort(organizationId)
                .mapResult(
                    onSuccess = {
                        val message = resourceManager.getString(R.string.split_order_invite_label_with_company) + " " +
                                "${it.name}"
                        SplitInviteEffect.ShowSplitInviteData(message, it.logoImageUrl)
                    },
                    onError = {
                        val message = resourceManager.getString(R.string.split_order_invite_label_default)
                        SplitInviteEffect.ShowSplitInviteData(message, null)
                    }
                )
        }
}
