/*
 * Runs table check-in and its waiting step. It gets a visit and its order, adds status and split
 * flags to the order, and turns the result into one screen transition. checkIn creates a visit by
 * table number and checkInFromCurrentOrder starts from the order the server already holds; both
 * end in routeByVisit. Repository failures are mapped into an OrderWaitingError Left, so callers
 * receive a Single of Either. Along the way the duration events in eventDurationTracker are
 * renamed, completed, started or failed, and mapError is where failures are recorded.
 */
package com.redmadrobot.evnovel.dialogs

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.flatMapResult
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.extensions.toSingle
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams
import com.redmadrobot.evnovel.i.ordering.OrderWaitingParams
import com.redmadrobot.evnovel.i.split.OrderUpdating
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.analytics.TableCheckInDurationEvent
import com.redmadrobot.evnovel.model.app.ActiveVisit
import com.redmadrobot.evnovel.model.app.CreateVisitData
import com.redmadrobot.evnovel.model.app.Order
import com.redmadrobot.evnovel.model.app.VisitOrder
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.Table
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.repository2.OrderPaymentApi
import com.redmadrobot.evnovel.repository2.VisitApi
import com.redmadrobot.plazius.usecase.checkin.getCheckInError
import com.redmadrobot.plazius.usecase.checkin.CheckInErrorType
import io.reactivex.Single
import timber.log.Timber

class OrderWaitingUseCase(
    private val visitRepository: VisitApi,
    private val orderRepository: OrderPaymentApi,
    private val analytics: AnalyticsTracker,
    private val resourceManager: ResourceProvider,
    private val eventDurationTracker: EventDurationTracker,
    private val crashReporter: CrashReporter
) : BaseViewModel() {

    companion object

    /**
     * Check-in by table number
     */
    fun checkIn(params: OrderWaitingParams): Single<Either<OrderWaitingError, OrderWaitingAction>> {
        // The chain creates the visit, resolves it to an ActiveVisit, then routes it. The onError
        // branch turns an earlier error into a Left and fails the duration events for this
        // organization. Success analytics fire only for Right results, because a routed error also
        // arrives as a successful emission.
        return visitRepository
            .createVisit(
                orgId = params.organizationCheckInInfo.id,
                number = params.tableNumber
            )
            .flatMap { createVisitData ->
                resolveVisitFromCreateData(
                    createVisitData,
                    params.organizationCheckInInfo.id
                )
            }
            .flatMapResult(
                onSuccess = { routeByVisit(it, params) },
                onError = { error ->
                    Single.just(
                        mapError(
                            error,
                            organizationId = params.organizationCheckInInfo.id
                        ).left()
                    )
                }
            )
            .doOnSuccess { if (it.isRight()) trackTableSuccess(params) }
    }

    /**
     * Works on a visit that already exists: getOrderWithMessage yields a pair whose first item is
     * the order and whose second is the visit id. Errors are mapped with skipTracking = true, so
     * no duration event is failed on this path.
     */
    fun checkInFromCurrentOrder(params: OrderWaitingParams): Single<Either<OrderWaitingError, OrderWaitingAction>> =
        visitRepository
            .getOrderWithMessage()
            .flatMap {
                resolveVisitFromOrder(
                    visitId = it.second,
                    order = it.first
                )
            }
            .flatMapResult(
                onSuccess = { routeByVisit(it, params) },
                onError = { error ->
                    Single.just(
                        mapError(
                            error,
                            true,
                            params.organizationCheckInInfo.id
                        ).left()
                    )
                }
            )

    /**
     * Completion becomes Right(Unit), and an error becomes a Left through mapError, which fails
     * both duration events with no organization id. If the subscriber disposes before the close
     * finishes, the empty-order-to-order timer is cancelled instead.
     */
    fun cancel(): Single<Either<OrderWaitingError, Unit>> {
        return visitRepository.closeVisit().doOnDispose {
            eventDurationTracker.cancelEmptyOrderToOrderEvent()
        }.toSingle({
            Unit.right()
        }, { error -> mapError(error).left() })
    }

    /**
     * The path depends on whether the create response already holds an order. The tracker calls
     * run inside the flatMap, so they happen only after createVisit has emitted.
     */
    private fun resolveVisitFromCreateData(
        createVisitData: CreateVisitData,
        organizationId: String
    ): Single<ActiveVisit> {
        // An order returned with the visit is used as is, with no extra-info request; the table
        // check-in event is only renamed, not completed.
        return if (createVisitData.order != null) {
            eventDurationTracker.renameTableCheckInEvent(
                TableCheckInDurationEvent.TableCheckInWithOrderEvent()
            )
            Single.just(
                ActiveVisit(
                    id = createVisitData.visitId,
                    order = createVisitData.order
                )
            )
        } else {
            // With no order yet, the table check-in counts as finished and timing from an empty
            // order to a real order begins; mapError later fails this timer, or cancel cancels it.
            eventDurationTracker.completeTableCheckInEvent(organizationId)
            eventDurationTracker.startEvent(DurationEvent.EmptyOrderToOrderEvent())
            visitRepository.getCurrentOrder()
                .flatMap { order ->
                    resolveVisitFromOrder(
                        visitId = createVisitData.visitId,
                        order = order
                    )
                }
        }
    }

    /**
     * Takes the ids from the order and takes status, isSplit and isSubOrder from the extra-info
     * request; visitId is passed in separately and becomes the ActiveVisit id.
     */
    private fun resolveVisitFromOrder(visitId: String, order: Order): Single<ActiveVisit> =
        orderRepository.getOrderExtraInfo(order.orderId)
            .map { orderExtraInfo ->
                ActiveVisit(
                    id = visitId,
                    order = VisitOrder(
                        status = orderExtraInfo.orderStatus,
                        id = order.orderId,
                        isSplit = orderExtraInfo.isSplit,
                        isSubOrder = orderExtraInfo.isSubOrder,
                        organizationId = order.organizationId
                    )
                )
            }

    /**
     * Branch order matters. A split parent goes to the split screen whatever its status, an
     * ORDERING order goes to order updating, and everything else goes to payment. Example: isSplit
     * = true, isSubOrder = true, status ORDERING skips the first branch and yields
     * SwitchToOrderUpdatingScreen with isSubOrder = true.
     */
    fun routeByVisit(
        activeVisit: ActiveVisit,
        params: OrderWaitingParams
    ): Single<Either<OrderWaitingError, OrderWaitingAction>> {
        val toSubmitResult: Single<Either<OrderWaitingError, OrderWaitingAction>> = when {
            // splitReturnParams describe the order-updating state to return to from the split
            // screen, with the same order id and the TABLE check-in type.
            activeVisit.order.isSplit && !activeVisit.order.isSubOrder -> {
                Single.just(
                    OrderWaitingAction.SwitchToSplitScreen(
                        params = SplitOrderParams(
                            orderId = activeVisit.order.id,
                            visitId = activeVisit.id,
                            checkInType = CheckInType.TABLE,
                            isSplitActivationNeeded = false,
                            splitReturnParams = OrderUpdating(
                                checkInType = CheckInType.TABLE,
                                isFromSplash = params.isFromSplash,
                                orderId = activeVisit.order.id,
                                organizationCheckInInfo = params.organizationCheckInInfo
                            ),
                            organizationCheckInInfo = params.organizationCheckInInfo
                        )
                    ).right()
                )
            }
            activeVisit.order.status == OrderStatus.ORDERING -> {
                Single.just(
                    OrderWaitingAction.SwitchToOrderUpdatingScreen(
                        params = OrderUpdatingParams(
                            orderId = activeVisit.order.id,
                            visitId = activeVisit.id,
                            isFromSplash = params.isFromSplash,
                            isSubOrder = activeVisit.order.isSubOrder,
                            organizationCheckInInfo = params.organizationCheckInInfo
                        )
                    ).right()
                )
            }
            else -> {
                // Only this branch makes a request here; it relabels the table check-in event as
                // one whose order is already past ordering.
                eventDurationTracker.renameTableCheckInEvent(
                    TableCheckInDurationEvent.TableCheckInWithOrderInPaymentEvent()
                )
                // The same Table value is sent in the request and passed on as checkInData, so the
                // payment screen gets the identical order id.
                val dataByTable = Table(orderId = activeVisit.order.id)
                // Errors from this request become a Left through mapResult and fail the duration
                // events for the organization, while successes carry the loaded elements into
                // CheckParams.
                orderRepository.getCheckInElements(dataByTable)
                    .applyIoToMain()
                    .mapResult(
                        {
                            OrderWaitingAction.SwitchToPaymentScreen(
                                CheckParams(
                                    isFromCheckIn = true,
                                    shouldOpenMainAfter = params.isFromSplash,
                                    orderType = OrderType.REGULAR,
                                    checkInType = CheckInType.TABLE,
                                    organizationId = params.organizationCheckInInfo.id,
                                    checkInData = dataByTable,
                                    orderElements = it
                                )
                            ).right()
                        },
                        { error -> mapError(error, organizationId = params.organizationCheckInInfo.id).left() }
                    )
            }
        }
        return toSubmitResult
    }

    /**
     * Converts a Throwable into an OrderWaitingError. It logs the error, gets the message and type
     * from getCheckInError, and fails both the table check-in and the empty-order-to-order events
     * unless skipTracking is set. organizationId may be null, as it is in cancel.
     */
    fun mapError(
        throwable: Throwable,
        skipTracking: Boolean = false,
        organizationId: String? = null
    ): OrderWaitingError {
        Timber.tag("OrderWaitingUseCase").e(throwable)

        val checkInError =
            throwable.getCheckInError(resourceManager, crashReporter)
        if (!skipTracking) {
            eventDurationTracker.failTableCheckInEvent(throwable, organizationId)
            eventDurationTracker.failEmptyOrderToOrderEvent(throwable, organizationId)
        }
        // The when has no else branch, so each CheckInErrorType maps one-to-one to the
        // OrderWaitingError case of the same name, and a new type needs a case here.
        return when (checkInError.errorType) {
            CheckInErrorType.Common -> OrderWaitingError.Common(checkInError.message)
            CheckInErrorType.Dialog -> OrderWaitingError.Dialog(checkInError.message)
            CheckInErrorType.TableDialog -> OrderWaitingError.TableDialog(checkInError.message)
        }
    }

    /**
     * These two trackers only send analytics events and leave the duration events untouched.
     */
    fun trackCheckInWaitingClose(organizationCheckInInfo: OrganizationCheckInInfo) {
        analytics.trackEvent(Events.checkInWaitingScreenClose(organizationCheckInInfo.id))
    }

    fun trackTapToSubmitExit(organization: OrganizationCheckInInfo) {
        analytics.trackEvent(Events.checkInTapToSubmitExitEvent(organization, null, false))
    }

    /**
     * Runs from checkIn for Right results only; it sends the organization id, name and
     * split-support flag, and the table-number source enum name in lower case.
     */
    private fun trackTableSuccess(params: OrderWaitingParams) {
        with(params.organizationCheckInInfo) {
            analytics.trackEvent(
                Events.checkInTableSuccessEvent(
                    id,
                    name,
                    isSplitOrderSupported(),
                    params.tableNumber.tableNumberSource.name.toLowerCase()
                )
            )
        }
    }
}
