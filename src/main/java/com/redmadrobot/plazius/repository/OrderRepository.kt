/*
 * Wraps the order endpoints in authenticated requests. Each call gets the current user id from
 * BaseRepository's makeAuth helpers, then calls the API from the holder. Order details are
 * converted into the app model, and notification changes are sent as a pre-cheque request.
 */
package com.redmadrobot.plazius.repository

import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.evnovel.repository2.OrderApi
import com.redmadrobot.evnovel.model.app.OrderInfo
import com.redmadrobot.evnovel.model.converter.split_order.OrderInfoConverter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.PreChequeRequest
import io.reactivex.Completable
import io.reactivex.Single

class OrderRepository(
    private val apiHolder: ApiHolder<Api>,
    authHolder: UserSession
) : BaseRepository(authHolder), OrderApi {

    fun getApiHolder(): ApiHolder<Api> = apiHolder

    /**
     * The network response is mapped to OrderInfo inside the authenticated single, so conversion
     * runs only after a user id was supplied.
     */
    override fun getOrderInfo(orderId: String): Single<OrderInfo> = makeAuthRequestSingle { userId ->
        apiHolder.provide().getOrderInfo(orderId, userId)
            .map(OrderInfoConverter::fromNetwork)
    }

    /**
     * The enabled flag goes out as the request's force field, together with the user id and order
     * id.
     */
    override fun setOrderNotificationsEnabled(orderId: String, enabled: Boolean): Completable =
        makeAuthRequestCompletable { userId ->
            apiHolder.provide().createPreCheque(
                PreChequeRequest(
                    userId = userId,
                    orderId = orderId,
                    force = enabled
                )
            )
        }
}
