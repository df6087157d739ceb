/*
 * Sends a call-waiter request for an order, taking the user id straight from secure storage; when
 * no user id is stored, no request is made and the result comes from
 * processAuthorizationErrorCompletable.
 */
package com.redmadrobot.plazius.repository

import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.CallWaiterRequest
import com.redmadrobot.evnovel.repository2.RatingApi
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Completable

class CallWaiterUseCase(
    private val api: ApiHolder<Api>,
    authHolder: UserSession,
    private val storage: PersistentStorage
) : BaseRepository(authHolder), RatingApi {

    override fun submitRating(orderId: String, requestId: String, comment: String?): Completable {

        // The comment becomes the request message and may be null; requestId is sent as the
        // request id.
        return storage.secureStorage().userId?.let { userId ->

            val request =
                CallWaiterRequest(
                    id = requestId,
                    userId = userId,
                    orderId = orderId,
                    message = comment
                )

            // The response value is dropped, so callers see only completion or error.
            api.provide()
                .callWaiter(request)
                .toCompletable()

        } ?: processAuthorizationErrorCompletable()
    }
}
