/*
 * Drives an order screen for a table check-in by turning order info from the order API into a list
 * of Command values. Failures become an ErrorEffect through mapError. observeOrder polls, while
 * loadOrder, createPreCheque, submitCheckIn and finishVisit each return a single Either result.
 * buildSections is the shared core of both order paths; it also records analytics and start,
 * complete or fail steps on eventDurationTracker. The currencies list is mutable state filled by
 * loadCurrencies and read by findCurrency when an order is shown. If loadCurrencies has not
 * completed first, order sums fall back to the organization's currency.
 */
package com.redmadrobot.evnovel.checkout.order

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.extensions.repeatWithDelay
import com.redmadrobot.evnovel.extensions.retryWhenOrError
import com.redmadrobot.evnovel.extensions.toSingle
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams
import com.redmadrobot.evnovel.i.split.OrderUpdating
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.Order
import com.redmadrobot.evnovel.model.app.OrderElements
import com.redmadrobot.evnovel.model.app.OrderInfo
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.Table
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.repository2.OnboardingStorage
import com.redmadrobot.evnovel.repository2.OrderApi
import com.redmadrobot.evnovel.repository2.OrderPaymentApi
import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi
import com.redmadrobot.evnovel.repository2.UserApi
import com.redmadrobot.evnovel.repository2.VisitApi
import com.redmadrobot.plazius.usecase.checkin.getCheckInError
import com.redmadrobot.plazius.usecase.checkin.CheckInErrorType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.repository.CurrencyRepository
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase
import java.util.concurrent.TimeUnit

/**
 * Holds the APIs and trackers for one order screen and extends BaseViewModel. Its only own state
 * is the cached currency list.
 */
class OrderUpdatingUseCase(
    private val visitRepository: VisitApi,
    private val orderUpdatingRepository: OrderApi,
    private val orderRepository: OrderPaymentApi,
    private val orderHintsRepository: OnboardingStorage,
    private val profileRepository: UserApi,
    private val organizationRepository: OrganizationDetailsApi,
    private val preChequeUseCase: PreChequeUseCase,
    private val currencyRepository: CurrencyRepository,
    private val analytics: AnalyticsTracker,
    private val eventDurationTracker: EventDurationTracker,
    private val resourceManager: ResourceProvider,
    private val crashReporter: CrashReporter
) : BaseViewModel() {

    /**
     * Starts empty and is replaced as a whole by each loadCurrencies run. While it is empty,
     * findCurrency always returns the organization's currency.
     */
    private var currencies = emptyList<CurrencyInfo>()

    /**
     * Never signals an error: a failed fetch becomes an empty list and still overwrites
     * currencies. A failure after an earlier success therefore clears the cache.
     */
    fun loadCurrencies(): Completable = currencyRepository
        .getCurrenciesList()
        .onErrorReturn { emptyList() }
        .map { currencies = it }
        .ignoreElement()

    /**
     * Returns the first cached currency whose name equals currencyName, otherwise
     * organization.currency. A null name falls back unless a cached entry's name is also null.
     */
    fun findCurrency(currencyName: String?, organization: OrganizationCheckInInfo) = currencies
        .firstOrNull { currency -> currency.currencyName == currencyName }
        ?: organization.currency

    // Polls the order every 3 seconds
    fun observeOrder(
        params: OrderUpdatingParams,
        isOrderShown: () -> Boolean,
        isEmptyOrderShawn: () -> Boolean,
    ): Observable<Either<ErrorEffect, List<Command>>> = orderUpdatingRepository
        .getOrderInfo(params.orderId)
        .toObservable()
        .repeatWhen { it.delay(3, TimeUnit.SECONDS) }
        .retryWhen { it.retryWhenOrError() }
        .mapResult(
            { orderInfo -> buildSections(orderInfo, params, isOrderShown, isEmptyOrderShawn).right() },
            { error -> mapError(error, params.organizationCheckInInfo.id).left() }
        )

    /**
     * Fetches the order once and maps it the same way observeOrder does, but with no repeat or
     * retry. Here mapError receives the organization id, which it forwards to the failure calls on
     * the duration tracker.
     */
    fun loadOrder(
        params: OrderUpdatingParams,
        isOrderShown: () -> Boolean,
        isEmptyOrderShawn: () -> Boolean,
    ): Single<Either<ErrorEffect, List<Command>>> = orderUpdatingRepository
        .getOrderInfo(params.orderId)
        .mapResult(
            { orderInfo -> buildSections(orderInfo, params, isOrderShown, isEmptyOrderShawn).right() },
            { error -> mapError(error, params.organizationCheckInInfo.id).left() }
        )

    // Waits until the order leaves the ORDERING state before loading its elements
    fun createPreCheque(params: OrderUpdatingParams): Single<Either<ErrorEffect, OrderElements>> = preChequeUseCase
        .createPreCheque(params.orderId)
        .andThen(
            orderUpdatingRepository
                .getOrderInfo(params.orderId)
                .repeatWithDelay(15, 1)
                .filter { orderInfo -> orderInfo.order.status != OrderStatus.ORDERING }
                .firstOrError()
        )
        .flatMap { orderRepository.getCheckInElements(Table(params.orderId)) }
        .applyIoToMain()
        .mapResult(
            { splitItems -> splitItems.right() },
            { error -> mapError(error, params.organizationCheckInInfo.id).left() }
        )

    /**
     * Loads the check-in elements for the table keyed by the order id and wraps them in
     * CheckParams. The first flag is fixed to true, with REGULAR order type and TABLE check-in
     * type. Errors go through mapError.
     */
    fun submitCheckIn(params: OrderUpdatingParams): Single<Either<ErrorEffect, CheckParams>> = orderRepository
        .getCheckInElements(Table(params.orderId))
        .applyIoToMain()
        .mapResult(
            { splitItems ->
                CheckParams(
                    true,
                    params.isFromSplash,
                    OrderType.REGULAR,
                    CheckInType.TABLE,
                    params.organizationCheckInInfo.id,
                    Table(params.orderId),
                    splitItems
                ).right()
            },
            { error -> mapError(error, params.organizationCheckInInfo.id).left() }
        )

    /**
     * Builds the request synchronously with no network call. The nested OrderUpdating always has
     * isFromSplash = false, even though submitCheckIn passes params.isFromSplash through.
     */
    fun buildCheckInRequest(params: OrderUpdatingParams) = SplitOrderParams(
        params.orderId,
        params.visitId,
        CheckInType.TABLE,
        true,
        OrderUpdating(
            CheckInType.TABLE,
            isFromSplash = false,
            orderId = params.orderId,
            organizationCheckInInfo = params.organizationCheckInInfo
        ),
        params.organizationCheckInInfo
    )

    /**
     * Marks the order hints done in storage; buildSections reads isCompleted on the same storage
     * when deciding whether to append Command.Empty.
     */
    fun clearOrderHints() {
        orderHintsRepository.complete()
    }

    /**
     * Always returns Idle, then one section command, then optionally Empty, so the list has two or
     * three entries. For example, an ORDERING order with items that is not split, in an
     * organization with split support and completed hints, gives [Idle, ShowOrder, Empty]. Any
     * other status gives [Idle, Close], with Empty after it under the same two conditions.
     */
    fun buildSections(
        orderInfo: OrderInfo,
        params: OrderUpdatingParams,
        isOrderShown: () -> Boolean,
        isEmptyOrderShown: () -> Boolean
    ): List<Command> = orderInfo.run {
        // An order with no items is never split-capable, so ShowOrder is not built for it and
        // Empty is not appended.
        val isSplitSupported =
            order.orderItems.isNotEmpty() && params.organizationCheckInInfo.isSplitOrderSupported() && !params.isSubOrder
        val commands = mutableListOf<Command>(Command.Idle)
        // Only ORDERING keeps the order on screen; every other status yields Close.
        commands += when (order.status) {
            OrderStatus.ORDERING -> {
                val id = params.organizationCheckInInfo.id
                // Runs on every ORDERING response, so when polling it is called again every three
                // seconds.
                eventDurationTracker.completeTableCheckInEvent(id)
                val section = when {
                    // A split order takes precedence and yields Refresh even when it has items.
                    // The empty-order timing below still runs for it.
                    orderInfo.isSplit -> Command.Refresh
                    order.orderItems.isEmpty() -> {
                        trackCheckInOrderShown(params, isEmptyOrderShown)
                        Command.Loading
                    }
                    else -> {
                        trackCheckInApproved(params, isOrderShown)
                        buildOrderSection(order, params.organizationCheckInInfo, isSplitSupported)
                    }
                }
                // Timing is chosen by item count regardless of the split branch above.
                if (order.orderItems.isEmpty()) {
                    val event = DurationEvent.EmptyOrderToOrderEvent()
                    // The check against isTracking stops repeated empty polls from restarting the
                    // event, and nothing starts while the empty order is already shown. For
                    // example, three empty polls in a row start it once.
                    if (!isEmptyOrderShown() && !eventDurationTracker.isTracking(event)) {
                        eventDurationTracker.startEvent(event)
                    }
                } else {
                    // The first response with items completes the empty-order event.
                    eventDurationTracker.completeEmptyOrderToOrderEvent(id)
                }
                section
            }
            else -> Command.Close
        }
        if (isSplitSupported && orderHintsRepository.isCompleted()) commands += Command.Empty
        commands
    }

    /**
     * Resolves the currency through order.getCurrency with findCurrency as the lookup. It
     * therefore depends on loadCurrencies having filled the cache.
     */
    private fun buildOrderSection(
        order: Order,
        organization: OrganizationCheckInInfo,
        isSplitSupported: Boolean,
    ) = Command.ShowOrder(
        order.orderItems,
        order.orderFullSum,
        order.getCurrency { findCurrency(it, organization) },
        isSplitSupported
    )

    /**
     * Turns any failure into a snack or a dialog effect. It logs under a fixed tag and fails all
     * three duration events with the same error and id.
     */
    fun mapError(exception: Throwable, orderId: String?): ErrorEffect {
        val tag = "OrderUpdatingUseCase"
        // RxJava's firstOrError, as used in createPreCheque, signals an empty stream with
        // NoSuchElementException, which is reported here as a payment error.
        val error = when (exception) {
            is NoSuchElementException -> XException.CustomException.PaymentErrorException()
            else -> exception
        }.also { Timber.tag(tag).e(it) }
        with(error.getCheckInError(resourceManager, crashReporter)) {
            eventDurationTracker.failTableCheckInEvent(error, orderId)
            eventDurationTracker.failOrderToChequeEvent(error, orderId)
            eventDurationTracker.failEmptyOrderToOrderEvent(error, orderId)
            // Common errors become a snack; Dialog and TableDialog errors become a dialog with the
            // same message.
            return when (errorType) {
                CheckInErrorType.Common -> ErrorEffect.ShowErrorSnack(message)
                CheckInErrorType.Dialog,
                CheckInErrorType.TableDialog -> {
                    // Tests the original exception rather than the substituted one. The two differ
                    // only for NoSuchElementException, which is not the user-not-bound case.
                    when (exception) {
                        is XException.OrderException.UserNotBindException -> trackOrderErrorUserNotBound()
                    }
                    ErrorEffect.ShowErrorDialog(message)
                }
            }
        }
    }

    /**
     * Cancels the empty-order timer only when closeVisit completes. Errors are mapped with a null
     * id, so the failure calls on the tracker receive no id.
     */
    fun finishVisit(): Single<Either<ErrorEffect, Unit>> = visitRepository
        .closeVisit()
        .doOnComplete {
            eventDurationTracker.cancelEmptyOrderToOrderEvent()
        }
        .toSingle(
            { Unit.right() },
            { error -> mapError(error, orderId = null).left() }
        )

    fun getUserInfo(): Single<UserInfo> = profileRepository.getUserInfo()

    fun getOrganization(organizationId: String): Single<OrganizationInfo> =
        organizationRepository.getOrganizationInfo(organizationId)

    /**
     * Passes the nullable sendToServer flag straight into the event.
     */
    fun trackOrderUnbind(orderId: String, sendToServer: Boolean?) {
        analytics.trackEvent(Events.orderUnbind(orderId, sendToServer))
    }

    fun trackCheckInSubmitExit(organization: OrganizationCheckInInfo, orderId: String, paidStatus: Boolean) {
        analytics.trackEvent(Events.checkInTapToSubmitExitEvent(organization, orderId, paidStatus))
    }

    fun trackCheckInExit(organization: OrganizationCheckInInfo) {
        analytics.trackEvent(Events.checkInTapToExitEvent(organization))
    }

    fun trackCheckInCancelExit(organization: OrganizationCheckInInfo) {
        analytics.trackEvent(Events.checkInTapToCancelExitEvent(organization))
    }

    /**
     * Sends false as the final event argument, where the pay-tap event below sends true.
     */
    fun trackCheckInSplitTap(organizationId: String, organizationName: String, orderId: String) {
        analytics.trackEvent(Events.checkInSplitTapEvent(organizationId, organizationName, orderId, false))
    }

    fun trackCheckInPayTap(params: OrderUpdatingParams) {
        analytics.trackEvent(
            Events.checkInTapToPayBtnEvent(
                params.organizationCheckInInfo.id,
                params.organizationCheckInInfo.name,
                params.orderId,
                true
            )
        )
    }

    fun trackCheckInPayError(params: OrderUpdatingParams) {
        analytics.trackEvent(
            Events.checkInOnErrorGoToPayEvent(
                params.organizationCheckInInfo.id,
                params.organizationCheckInInfo.name,
                params.orderId
            )
        )
    }

    private fun trackOrderErrorUserNotBound() {
        analytics.trackEvent(Events.orderErrorUserNotBound())
    }

    private fun trackCheckInApproved(
        params: OrderUpdatingParams,
        isOrderShown: () -> Boolean,
    ) {
        // The lambda is called on each section build, so the event fires on every build while it
        // returns false.
        if (!isOrderShown.invoke()) {
            analytics.trackEvent(
                Events.checkInApprovedStateEvent(
                    params.organizationCheckInInfo.id,
                    params.organizationCheckInInfo.name,
                    true,
                    params.orderId,
                )
            )
        }
    }

    private fun trackCheckInOrderShown(
        params: OrderUpdatingParams,
        isEmptyOrderShown: () -> Boolean,
    ) {
        // Fires for an empty ORDERING order each time isEmptyOrderShown returns false. It shares
        // that flag with the empty-order timer in buildSections.
        if (!isEmptyOrderShown.invoke()) {
            analytics.trackEvent(
                Events.checkInOrderShown(
                    params.organizationCheckInInfo.id,
                    params.organizationCheckInInfo.name,
                    params.orderId,
                    true
                )
            )
        }
    }

    fun trackCheckInSwipeRefresh(params: OrderUpdatingParams) {
        analytics.trackEvent(
            Events.checkInSwipeToRefreshEvent(
                params.organizationCheckInInfo.id,
                params.organizationCheckInInfo.name,
                params.orderId
            )
        )
    }

    fun trackOrderToCheque() {
        // Starts the order-to-cheque duration event that mapError fails on any later error.
        eventDurationTracker.startEvent(DurationEvent.OrderToChequeEvent())
    }

    companion object {
    }
}
