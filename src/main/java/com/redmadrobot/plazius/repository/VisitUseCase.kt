/*
 * Tracks the user's visit: it creates a visit, finds the active one, reads its order and finishes
 * it. A volatile visit id is set when createVisit or getActiveVisit succeeds. The order and close
 * calls read that id, so one of those two calls must succeed before they reach the network.
 */
package com.redmadrobot.plazius.repository

import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.evnovel.extensions.retryWhenOrError
import com.redmadrobot.evnovel.model.app.ActiveVisit
import com.redmadrobot.evnovel.model.app.CreateVisitData
import com.redmadrobot.evnovel.model.app.Order
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.converter.ActiveVisitListResultConverter
import com.redmadrobot.evnovel.model.converter.ActiveVisitResultConverter
import com.redmadrobot.evnovel.model.converter.CreateVisitResultConverter
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.CreateVisitRequest
import com.redmadrobot.evnovel.repository2.VisitApi
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.exception.XException.CheckInException.CheckInProcessingException

class VisitUseCase(
    private val api: ApiHolder<Api>,
    private val storage: PersistentStorage,
    authHolder: UserSession
) : BaseRepository(authHolder), VisitApi {

    /**
     * Volatile so that an id written in a success callback on one thread is seen by calls made
     * later on another thread; null means no visit is known.
     */
    @Volatile
    private var visitId: String? = null

    override fun createVisit(
        organizationId: String,
        tableNumber: TableNumber
    ): Single<CreateVisitData> {
        return makeAuthRequestSingle { userId ->
            val createVisitRequest =
                CreateVisitRequest(
                    userId = userId,
                    organizationId = organizationId,
                    tableNumber = tableNumber.tableNumber,
                    tableNumberSource = tableNumber.tableNumberSource
                )

            val create = api.provide()
                .createVisit(createVisitRequest)
                .map(CreateVisitResultConverter::fromNetwork)

            // The id is stored only on success; an error leaves the previous visitId in place.
            create.map { it.data }.doOnSuccess { visitId = it.visitId }
        }
    }

    override fun getActiveVisit(): Single<ActiveVisit?> {
        return makeAuthRequestSingle{ userId ->
            api.provide()
                .getActiveVisits(userId)
                .map(ActiveVisitListResultConverter::fromNetwork)
                .map { it.visits.firstOrNull { it.order.status != OrderStatus.CLOSED } }
                .doOnSuccess {
                    // The visit chosen is the first one whose order is not CLOSED; when the list
                    // is empty or every order is closed, the id is reset to null.
                    visitId = it?.id
                }
        }
    }

    override fun getOrderWithMessage(): Single<Pair<Order, String>> {
        // With no stored id, this fails at once with CheckInProcessingException and makes no
        // request. The String in the pair is the visit id.
        return visitId
            ?.let { visitId ->
                makeAuthRequestSingle { userId ->
                    api.provide().getActiveOrder(visitId, userId = userId)
                        .map(ActiveVisitResultConverter::fromNetwork)
                        .map {
                            // A response without an order also fails the Single with
                            // CheckInProcessingException.
                            val order: Order =
                                it.data.order ?: throw CheckInProcessingException()

                            return@map order to visitId
                        }

                }

            } ?: Single.error(CheckInProcessingException())
    }

    /**
     * Errors, including a missing visit id, go to retryWhenOrError, which decides whether to
     * resubscribe; firstOrError then turns the stream back into a Single.
     */
    override fun getCurrentOrder(): Single<Order> {
        return this.getOrderWithMessage()
            .map { it.first }
            .toObservable()
            .retryWhen { it.retryWhenOrError() }
            .firstOrError()
    }

    override fun closeVisit(): Completable {
        // With no known visit, this completes without a request; visitId is not cleared after the
        // visit is finished.
        return visitId
            ?.let { visitId ->
                makeAuthRequestCompletable { userId ->
                    api.provide().finishVisit(visitId, userId = userId)
                }
            } ?: Completable.complete()
    }
}
