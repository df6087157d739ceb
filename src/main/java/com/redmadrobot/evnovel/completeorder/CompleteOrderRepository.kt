/*
 * Sends an order-completion call for the current user: completeOrder hands a lambda to
 * makeAuthRequestCompletable, which supplies a token, and the Api taken from the holder performs
 * the request, reporting only success or error.
 */
package com.redmadrobot.evnovel.completeorder

import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.CompleteOrderRequest
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.evnovel.repository2.OrderCompletionApi
import io.reactivex.Completable

class CompleteOrderRepository(
    private val api: ApiHolder<Api>,
    authHolder: UserSession
) : BaseRepository(authHolder), OrderCompletionApi {

    override fun completeOrder(
        orderId: String,
        chequeCode: String?,
        canceled: Boolean?
    ): Completable =
        makeAuthRequestCompletable { token ->
            val request = CompleteOrderRequest(token, orderId, canceled, chequeCode)
            api.provide().completeOrder(request)
        }
}
