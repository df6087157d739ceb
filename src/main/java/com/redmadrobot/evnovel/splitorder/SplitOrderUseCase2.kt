/*
 * Turns a request to pay part of a split order into an effect for the UI. prepareToPay uses the
 * known sub-order id, or first polls createSplitOrder through getSubOrderId until an id appears.
 * checkSubOrderAndPrepareToPay then polls the sub-order until its status is PAYMENT, loads its
 * check-in elements and wraps them in a payment-screen effect. Failures on either path become an
 * error-dialog effect through buildErrorAction, which also logs and records the failure.
 * createPaymentRequest is a separate, synchronous choice of which screen to open.
 */
package com.redmadrobot.evnovel.splitorder

import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.i.split.SubOrderParams
import com.redmadrobot.evnovel.extensions.flatMapResult
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.extensions.toSingle
import com.redmadrobot.evnovel.ids.AppResources
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.OrderElements
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.Table
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus
import com.redmadrobot.evnovel.repository2.OrderPaymentApi
import com.redmadrobot.evnovel.repository2.SplitOrderApi

import io.reactivex.Single

import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

import timber.log.Timber

import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage

/**
 * Its own members hold only injected collaborators. Each method builds a new Rx chain, so no
 * request runs until the returned Single is subscribed.
 */
class SplitOrderUseCase2(
    private val repository: SplitOrderApi,
    private val paymentRepository: OrderPaymentApi,
    private val resourceManager: ResourceProvider,
    private val eventDurationTracker: EventDurationTracker,
    private val crashReporter: CrashReporter
) : BaseViewModel() {

    /**
     * Both steps are function parameters with defaults pointing at this class's own methods, so
     * callers or tests can replace either step.
     */
    fun prepareToPay(
        params: SubOrderParams,
        prepareSubOrderToPay: (subOrderId: String, params: SubOrderParams) -> Single<OrderEffect> = this::prepareSubOrderToPay,
        getSubOrderIdAndPrepareToPay: (params: SubOrderParams) -> Single<OrderEffect> = this::getSubOrderIdAndPrepareToPay
    ): Single<OrderEffect> {
        // The Elvis branch runs only when subOrderId is null, because prepareSubOrderToPay returns
        // a non-null Single. A known id therefore skips the creation polling entirely.
        val action = params.subOrderId?.let { subOrderId ->
            prepareSubOrderToPay(subOrderId, params)
        } ?: getSubOrderIdAndPrepareToPay(params)
        return action
    }

    /**
     * Makes no network calls. It only maps whether a sub-order exists onto one of two route
     * effects.
     */
    fun createPaymentRequest(subOrderId: String?, params: SubOrderParams): SplitRouteEffect {
        return if (subOrderId != null) {
            // есть подзаказ, открываем экран заказа в режиме оплаты
            val orderUpdatingParams = OrderUpdatingParams(
                orderId = subOrderId,
                visitId = null,
                isFromSplash = false,
                isSubOrder = true,
                organizationCheckInInfo = params.organizationCheckInInfo
            )
            // Both route effects set visitId to null, and both reuse the organization info from
            // params.
            SplitRouteEffect.SwitchToOrderingScreen(orderUpdatingParams)
        } else {
            // подзаказ не создан, открываем экран разделения заказа
            val screenParams = SplitOrderParams(
                orderId = params.orderId,
                visitId = null,
                checkInType = params.checkInType,
                isSplitActivationNeeded = false,
                splitReturnParams = params.splitReturnParams,
                organizationCheckInInfo = params.organizationCheckInInfo
            )
            // Passes the parent orderId, not a sub-order id, because no sub-order exists on this
            // branch.
            SplitRouteEffect.SwitchToSplitScreen(screenParams)
        }
    }

    // опрашиваем заказ раз в 2 секунды (не более 15 раз), пока он не перейдёт в статус оплаты
    fun waitForPaymentStatus(
        subOrderId: String,
        loadPaymentData: (String) -> Single<OrderElements> = this::loadPaymentData
    ) = paymentRepository.getOrderExtraInfo(subOrderId)
        .toObservable()
        .repeatWhen { it.delay(2, TimeUnit.SECONDS) }
        .take(15)
        .filter { it.orderStatus == OrderStatus.PAYMENT }
        .firstOrError()
        .flatMap { loadPaymentData(subOrderId) }

    /**
     * The error branch passes no subOrderId to buildErrorAction, since none was obtained. When all
     * 15 polls end without an id, firstOrError fails with NoSuchElementException, which is then
     * handled here.
     */
    private fun getSubOrderIdAndPrepareToPay(
        params: SubOrderParams
    ): Single<OrderEffect> = getSubOrderId(params.orderId)
        .flatMapResult(onSuccess = { subOrderId ->
            prepareSubOrderToPay(subOrderId, params)
        }, onError = {
            Single.just(
                buildErrorAction(
                    it,
                    params.organizationCheckInInfo.id
                )
            )
        })

    // опрашиваем раз в секунду (не более 15 раз), пока не появится id подзаказа
    fun getSubOrderId(orderId: String) = repository.createSplitOrder(orderId)
        .toObservable()
        .repeatWhen { it.delay(1, TimeUnit.SECONDS) }
        .take(15)
        .filter { it.subOrderId != null }
        .firstOrError()
        .map { it.subOrderId!! }

    /**
     * Binds waitForPaymentStatus to its default loader and serves as the default check in
     * checkSubOrderAndPrepareToPay.
     */
    internal fun checkSubOrderUpdated(subOrderId: String): Single<OrderElements> =
        waitForPaymentStatus(subOrderId)

    internal fun prepareSubOrderToPay(
        subOrderId: String,
        params: SubOrderParams
    ): Single<OrderEffect> = checkSubOrderAndPrepareToPay(subOrderId, params)

    /**
     * The sub-order id becomes the Table id in CheckParams. Error effects keep that id so the
     * dialog can refer to the sub-order.
     */
    fun checkSubOrderAndPrepareToPay(
        subOrderId: String,
        params: SubOrderParams,
        checkSubOrderUpdated: (String) -> Single<OrderElements> = this::checkSubOrderUpdated
    ): Single<OrderEffect> = checkSubOrderUpdated(subOrderId)
        .mapResult(onSuccess = { order ->
            OrderEffect.SwitchToPaymentScreen(
                params = CheckParams(
                    isFromCheckIn = true,
                    shouldOpenMainAfter = false,
                    orderType = OrderType.REGULAR,
                    checkInType = params.checkInType,
                    organizationId = params.organizationCheckInInfo.id,
                    checkInData = Table(subOrderId),
                    orderElements = order
                )
            )
        }, onError = {
            buildErrorAction(it, params.organizationCheckInInfo.id, subOrderId)
        })

    fun buildErrorAction(
        exception: Throwable,
        placeId: String,
        subOrderId: String? = null
    ): OrderEffect.ShowErrorDialog {
        // firstOrError emits NoSuchElementException when a polling loop takes 15 responses without
        // a match. That case is reported as PaymentErrorException, and every other error is passed
        // on unchanged.
        val e = if (exception is NoSuchElementException) XException.CustomException.PaymentErrorException()
        else exception
        Timber.tag("SplitOrderUseCase").e(e)
        // Uses the replaced exception, so the tracker and the message both see
        // PaymentErrorException rather than the Rx error.
        eventDurationTracker.failSubOrderToChequeEvent(e, placeId)
        return OrderEffect.ShowErrorDialog(
            message = e.getErrorMessage(
                resourceManager,
                crashReporter,
                "SplitOrderUseCase",
                AppResources.StringRes.split_order_suborder_error_not_received
            ),
            subOrderId = subOrderId
        )
    }

    /**
     * The sub-order id is used as the Table's orderId when asking for check-in elements.
     */
    private fun loadPaymentData(tableId: String): Single<OrderElements> {
        return paymentRepository.getCheckInElements(Table(orderId = tableId))
    }

    companion object

}
