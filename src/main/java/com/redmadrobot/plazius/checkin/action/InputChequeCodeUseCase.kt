/*
 * Activates a cheque code in three steps: it records analytics and starts a duration event, loads
 * order elements for the code, and maps the outcome into an ActivateChequeCodeAction. On success
 * the action depends on the paymentData isSplit flag: a split order becomes a split action,
 * anything else becomes a PayOrder. On failure the error is tracked, the duration event is failed,
 * and the exception type picks an info, blocking or retryable timeout action. The loader and both
 * mapping functions are parameters with defaults, so callers can replace them while the tracking
 * steps stay the same.
 */
package com.redmadrobot.plazius.checkin.action

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.domain.R
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.model.analytics.ChequeCodeDurationEvent
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrderElements
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.plazius.model.app.toCheckInPlaceInfo
import com.redmadrobot.evnovel.model.app_logic.order.CheckInData
import com.redmadrobot.evnovel.model.app_logic.order.ChequeCode
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.ordering.ChequeCodeErrorRetryParams
import com.redmadrobot.evnovel.i.split.Payment as PaymentParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.repository2.OrderPaymentApi
import io.reactivex.Single
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.isNetworkException
import timber.log.Timber

class InputChequeCodeUseCase(
        private val orderRepository: OrderPaymentApi,
        private val resourceManager: ResourceProvider,
        private val analytics: AnalyticsTracker,
        private val eventDurationTracker: EventDurationTracker,
        private val crashReporter: CrashReporter,

        ) {

    companion object {
        /**
         * Passed to Timber and to each getErrorMessage call in this class.
         */
        private const val TAG = "InputChequeCodeUseCase"
    }

    fun activateChequeCode(
            chequeCode: ChequeCode,
            source: String? = null,
            loadPaymentData: (CheckInData) -> Single<OrderElements> = orderRepository::getCheckInElements,
            getErrorActivateChequeCodeAction: (error: Throwable, chequeCode: ChequeCode, source: String?) -> ActivateChequeCodeAction
            = this::getErrorActivateChequeCodeAction,
            getSuccessActivateChequeCodeAction: (orderElements: OrderElements, chequeCode: ChequeCode) -> ActivateChequeCodeAction
            = this::getSuccessActivateChequeCodeAction,
    ): Single<ActivateChequeCodeAction> {
        // This runs when the method is called, not when the Single is subscribed, so the start and
        // activate events are recorded even if the returned Single is never subscribed.
        trackActivation(chequeCode)
        // On failure, trackErrorEvent runs before the error mapper, so the error analytics event
        // is sent before logError fails the duration event.
        return loadPaymentData(chequeCode)
                .applyIoToMain()
                .mapResult(
                        onSuccess = { orderElements ->
                            getSuccessActivateChequeCodeAction(orderElements, chequeCode)
                        },
                        onError = { error: Throwable ->
                            trackErrorEvent(error, chequeCode.screen)
                            getErrorActivateChequeCodeAction(error, chequeCode, source)
                        }
                )
    }

    /**
     * Sends the success analytics event with the organization id and name, then builds the next
     * step from the same orderElements; checkInData is the original cheque code, which PayOrder
     * passes on.
     */
    internal fun getSuccessActivateChequeCodeAction(orderElements: OrderElements, checkInData: ChequeCode): ActivateChequeCodeAction {
        val orgId = orderElements.paymentData.organization.id
        val orgName = orderElements.paymentData.organization.name

        analytics.trackEvent(
                Events.ChequeCodeScreenSuccessEvent(
                        orderId = orderElements.paymentData.orderId,
                        placeId = orgId,
                        placeName = orgName,
                        orderStatus = orderElements.paymentData.orderStatus
                )
        )

        // The split branch reads the order id from paymentData.order, while the analytics event
        // above uses paymentData.orderId.
        return if (orderElements.paymentData.isSplit) {
            // Split orders use table check-in, set no visitId and skip split activation, and the
            // return params carry the same orderElements.
            SplitOrder(
                    SplitOrderParams(
                            orderId = orderElements.paymentData.order.orderId,
                            visitId = null,
                            checkInType = CheckInType.TABLE,
                            isSplitActivationNeeded = false,
                            splitReturnParams = PaymentParams(
                                    true,
                                    true,
                                    orderType = OrderType.REGULAR,
                                    checkInType = CheckInType.TABLE,
                                    orderElements = orderElements),
                            organizationCheckInInfo = orderElements.paymentData.organization.toCheckInPlaceInfo()
                    )
            )
        } else {
            // Non-split orders keep CheckInType.CHEQUE_CODE and pass both leading flags as false,
            // whereas the split return params pass true, true.
            PayOrder(
                    CheckParams(
                            false,
                            false,
                            orderType = OrderType.REGULAR,
                            checkInType = CheckInType.CHEQUE_CODE,
                            organizationId = orgId,
                            checkInData = checkInData,
                            orderElements = orderElements,
                    )
            )
        }

    }

    /**
     * The error is logged before it is dispatched. The two specific XException subtypes are
     * matched before the general is XException branch; moving that branch up would catch them
     * first and skip the no-order and invalid-state handling.
     */
    internal fun getErrorActivateChequeCodeAction(error: Throwable, chequeCode: ChequeCode, source: String?): ActivateChequeCodeAction {
        logError(error, source)

        return when (error) {
            is XException.CustomException.NoOrderException -> {
                ShowInfoError(resourceManager.getString(R.string.payment_codes_error_activation))
            }
            is XException.OrderException.InvalidOrderStateException -> {
                buildInvalidOrderStateAction(error)
            }
            is XException -> {
                buildExceptionAction(error, chequeCode)
            }
            else -> {
                // This branch handles any error that is not an XException. A network failure gives
                // a timeout action whose retry params hold the same cheque code, and any other
                // failure shows the resolved message.
                if (error.isNetworkException())
                    ShowTimeoutError(
                            message = resourceManager.getString(R.string.error_server_no_connection_text),
                            params = ChequeCodeErrorRetryParams(chequeCode)
                    )
                else
                    ShowInfoError(
                            getErrorMessage(error, resourceManager, crashReporter, TAG),
                    )
            }
        }
    }

    /**
     * Maps the remaining XException types to an action. A timeout can be retried with the same
     * code. The five user-binding and ban exceptions and a closed order are blocking, and every
     * other type is informational.
     */
    fun buildExceptionAction(exception: XException, chequeCode: ChequeCode): ActivateChequeCodeAction {
        return when (exception) {
            is XException.TimeOutException -> {
                ShowTimeoutError(
                        message = getErrorMessage(exception, resourceManager, crashReporter, TAG),
                        params = ChequeCodeErrorRetryParams(chequeCode)
                )
            }
            is XException.OrderException.OrderBindToAnotherUserException,
            is XException.OrderException.UserNotBindException,
            is XException.OrderException.UserUnBindException,
            is XException.OrderException.UserDeactivatedInBizException,
            is XException.OrderException.UserBannedByAntifrodException -> {
                ShowBlockingError(
                        message = getErrorMessage(exception, resourceManager, crashReporter, TAG),
                )
            }
            is XException.OrderException.OrderIsClosedException -> {
                // A closed order uses the fixed check-in string instead of the resolved exception
                // message.
                ShowBlockingError(
                        message = resourceManager.getString(R.string.check_in_error_order_is_closed)
                )
            }
            else -> {
                ShowInfoError(getErrorMessage(exception, resourceManager, crashReporter, TAG))
            }
        }
    }

    /**
     * The resolved message goes only to the crash reporter; the user sees the generic
     * invalid-status string.
     */
    private fun buildInvalidOrderStateAction(error: XException.OrderException.InvalidOrderStateException): ActivateChequeCodeAction {
        val errorMessage = getErrorMessage(error, resourceManager, crashReporter, TAG)
        crashReporter.recordException(IllegalStateException(IllegalStateException(errorMessage)))
        return ShowInfoError(resourceManager.getString(R.string.check_in_error_invalid_order_status))
    }

    /**
     * Fails the duration event started in trackActivation, attaching the error and the caller's
     * source, then logs the error under TAG.
     */
    private fun logError(error: Throwable, source: String?) {
        eventDurationTracker.failChequeCodeCheckInEvent(error, source)
        Timber.tag(TAG).e(error)
    }

    private fun trackActivation(chequeCode: ChequeCode) {
        // Starts the duration event that logError fails if activation goes wrong.
        eventDurationTracker.startEvent(ChequeCodeDurationEvent.ChequeCodeCheckInEvent())
        analytics.trackEvent(
                Events.chequeCodeActivateEvent(
                        code = chequeCode.chequeCode,
                        isManuallyEntered =  true,
                        screen = chequeCode.screen
                )
        )
    }

    /**
     * The code field receives error.toString(), not the cheque code, so the event records the
     * exception itself next to its resolved message and the screen it came from.
     */
    private fun trackErrorEvent(error: Throwable, from: Events.ChequeCodeScreenType) {
        analytics.trackEvent(
                Events.chequeCodeActivateErrorEvent(
                        code = error.toString(),
                        message = getErrorMessage(error, resourceManager, crashReporter, TAG),
                        screen = from
                )
        )
    }
}
