/*
 * Turns a checkout context into a payment request and maps the outcome into screen actions.
 * runPayment starts duration tracking and then picks one of two requests: a payment-result request
 * when the order is completed with zero tips, or a check-in payment request otherwise. It splits
 * the reactive result into success, API-error, connection-error and unknown-error branches, and
 * each branch pairs a CheckContext with a list of PaymentAction. The error branches share
 * buildErrorResults and logError, which send analytics and call the tracker's fail methods for the
 * duration events that trackChequeDuration may have started. buildWalletPayments, calcPayableSum
 * and resolveLoyaltyResult work out bonus, card and loyalty amounts from the payment limits and
 * order state.
 */
package com.redmadrobot.plazius.checkout2

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.evnovel.ids.AppResources
import com.redmadrobot.evnovel.model.analytics.ChequeToPaymentResultDurationEvent
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.GooglePayData
import com.redmadrobot.evnovel.model.app.OrderPaymentResult
import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app.WalletPayment
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResultPreview
import com.redmadrobot.evnovel.model.app_logic.order.OrderState
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.isCompleted
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode
import com.redmadrobot.evnovel.model.ui_data.payment.PaymentControlType
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.repository2.OrderPaymentApi
import com.redmadrobot.evnovel.checkout2.PaymentResultData
import com.redmadrobot.evnovel.extensions.ConnectionErrorChecker
import com.redmadrobot.evnovel.extensions.ListUtils
import com.redmadrobot.evnovel.extensions.mapResultSplitError
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage

object CheckPaymentUtils {

    /**
     * Public entry for the unknown-error case; the throwable is not used, and the result is a
     * ShowError with the generic unknown-error string.
     */
    fun unknownErrorResult(e: Throwable, resourceManager: ResourceProvider): PaymentAction {
        return buildUnknownErrorResult(e, resourceManager)
    }

    /**
     * Public entry that delegates to buildErrorResults, which reports the error to analytics
     * before choosing the actions.
     */
    fun errorResults(
        checkContext: CheckContext,
        e: XException,
        resourceManager: ResourceProvider,
        analytics: AnalyticsTracker,
        reporter: CrashReporter
    ): List<PaymentAction> {
        return buildErrorResults(checkContext, e, resourceManager, analytics, reporter)
    }

    fun trackError(eventDurationTracker: EventDurationTracker, e: Throwable, tag: String) {
        logError(eventDurationTracker, e, tag)
    }

    /**
     * Emits the context paired with the actions for the screen; only the success branch returns an
     * updated context, and every error branch returns the context it was given.
     */
    fun runPayment(
        checkContext: CheckContext,
        bonusesEnabled: Boolean,
        orderRepository: OrderPaymentApi,
        eventDurationTracker: EventDurationTracker,
        resourceManager: ResourceProvider,
        analytics: AnalyticsTracker,
        crashReporter: CrashReporter
    ): io.reactivex.Single<Pair<CheckContext, List<PaymentAction>>> {
        // Starts the cheque and tips duration events before the request is built, so the fail
        // calls in logError can close them if the request errors.
        trackChequeDuration(checkContext.orderState, eventDurationTracker, checkContext.paymentData.orderType)

        val paymentData = checkContext.paymentData

        // The organization id is used as the tag passed to the tracker's fail methods when the
        // request errors.
        val tag = paymentData.organization.id
        val earnableBonuses = checkContext.earnableBonuses
        // A null earnableBonuses stays null, so neither request receives a preview.
        val earnableBonusesCase = earnableBonuses?.let(::LoyaltyResultPreview)

        // The payment-result request is used only when the order is completed and zero tips are
        // selected; in every other case the check-in request is sent, and it also receives the
        // payment method.
        val paymentSingle = if (paymentData.order.isCompleted() && checkContext.orderState.tipsState.zeroTipsSelected()) {
            // the leading order id parameter keeps its default value
            orderRepository.getPaymentResult2(
                orderState = checkContext.orderState,
                paymentData = checkContext.paymentData,
                preview = earnableBonusesCase,
                loyaltyResult = checkContext.loyaltyResult
            )
        } else {
            // The tips analytics event is sent before the request runs, whenever a non-zero tip is
            // selected.
            if (!checkContext.orderState.tipsState.zeroTipsSelected()) {
                trackTipsPayment(analytics, checkContext)
            }
            orderRepository.getCheckInPaymentResult(
                checkContext.paymentData.checkInData,
                checkContext.orderState,
                checkContext.paymentData,
                checkContext.paymentMethod,
                checkContext.loyaltyResult,
                earnableBonusesCase
            )
        }
        // The five lambdas handle, in order: success, an XException, a connection error, any other
        // throwable, and a side step that runs on errors and only logs.
        return paymentSingle.mapResultSplitError(
            { orderPaymentAndLoyaltyResult ->
                timber.log.Timber.tag("RunPaymentUtils").d("onPaySucceeded: $orderPaymentAndLoyaltyResult")

                val orderPaymentResult = orderPaymentAndLoyaltyResult.orderPaymentResult

                val newContext = checkContext.copy(
                    loyaltyResult = orderPaymentAndLoyaltyResult.loyaltyResult,
                    paymentResult = orderPaymentResult
                )
                // Bonuses are reported as 0 when bonusesEnabled is false; for example, a loyalty
                // result with 150 bonuses shows 0 when bonuses are disabled.
                val data = PaymentResultData(
                    checkContext.paymentData,
                    if (bonusesEnabled) orderPaymentAndLoyaltyResult.loyaltyResult.bonuses else 0,
                    orderPaymentAndLoyaltyResult.loyaltyResult.marketingCampaignsResult,
                    orderPaymentAndLoyaltyResult.orderPaymentResult
                )

                // The new context carries the loyalty and payment results from the server, so
                // later steps use those values instead of the earlier ones.
                newContext to ListUtils.singletonList(PaymentAction.SwitchToPaymentResultScreen(data))
            },
            { e -> checkContext to errorResults(checkContext, e, resourceManager, analytics, crashReporter) },
            {
                checkContext to ListUtils.singletonList(
                    PaymentAction.ShowError(resourceManager.getString(AppResources.StringRes.error_server_no_connection_text))
                )
            },
            { e -> checkContext to ListUtils.singletonList(unknownErrorResult(e, resourceManager)) },
            { th ->
                if (th is XException.OrderException.UserNotBindException) {
                    // This exception sends its own analytics event in addition to the
                    // duration-failure tracking below.
                    analytics.trackEvent(Events.orderErrorUserNotBound())
                }
                trackError(eventDurationTracker, th, tag)
                timber.log.Timber.tag("RunPaymentUtils").e(th)
            }
        )
    }

    /**
     * Looks only at the first tips wallet payment and sends no event when the list is empty or its
     * code is null; any code other than card or GPay is reported as "other".
     */
    fun trackTipsPayment(analytics: AnalyticsTracker, checkContext: CheckContext) {
        val paymentCard = checkContext.orderState.tipsState.walletPaymentList.firstOrNull()
        val paymentCode = paymentCard?.code
        if (paymentCode != null) {
            val typeCode = when (paymentCode) {
                PaymentTypeCode.EVNOVEL_CARD -> {
                    "card"
                }

                PaymentTypeCode.EVNOVEL_GPAY -> {
                    "googlepay"
                }

                else -> "other"
            }
            analytics.trackEvents(
                Events.checkTipsPaymentSuccess(
                    checkContext.paymentData.orderId,
                    paymentType = typeCode,
                    placeId = checkContext.paymentData.organization.id,
                    name = checkContext.paymentData.organization.name
                )
            )
        }
    }

    /**
     * Builds the ShowError returned by unknownErrorResult.
     */
    private fun buildUnknownErrorResult(e: Throwable, resourceManager: ResourceProvider): PaymentAction {
        return PaymentAction.ShowError(resourceManager.getString(AppResources.StringRes.unknown_error))
    }

    private fun buildErrorResults(
        checkContext: CheckContext,
        e: XException,
        resourceManager: ResourceProvider,
        analytics: AnalyticsTracker,
        reporter: CrashReporter
    ): List<PaymentAction> {
        val organizationInfo = checkContext.paymentData.organization
        // The message is resolved once and used for both the analytics event and the UI action.
        val errorMessage =
            e.getErrorMessage(resourceManager, reporter, "RunPaymentUtils")
        analytics.trackEvent(
            Events.checkPaymentError(
                e.httpCode,
                errorMessage,
                organizationInfo,
                checkContext.paymentData.orderId
            )
        )

        return when {
            // Connection errors are shown as a dialog, not as an inline error.
            ConnectionErrorChecker.isConnectionError(e) ->
                ListUtils.singletonList(PaymentAction.ShowErrorDialog(errorMessage))

            // Errors about the sum or the card add an Idle action after ShowError, so these cases
            // emit two actions instead of one.
            e is XException.PaymentException.IncorrectTipsSumException ||
                    e is XException.PaymentException.IncorrectBonusSumException ||
                    e is XException.PaymentException.IncorrectPaymentSumException ||
                    e is XException.PaymentException.PaymentCardProblemException ->
                listOf(
                    PaymentAction.ShowError(errorMessage),
                    PaymentAction.Idle
                )

            else -> ListUtils.singletonList(PaymentAction.ShowError(errorMessage))
        }
    }

    /**
     * A completed order gets no wallet payments. Otherwise the bonus part is added first at the
     * bonus limit's maxLimit, then a card or GPay part at the amount from calcPayableSum; when
     * that amount is null, only the bonus part remains.
     */
    fun buildWalletPayments(
        orderState: OrderState,
        paymentData: PaymentData,
        paymentMethod: PaymentMethod,
        data: GooglePayData?,
    ): List<WalletPayment> {
        return if (paymentData.order.isCompleted()) {
            emptyList()
        } else {
            val result = ArrayList<WalletPayment>()
            orderState.overallState.selectedPaymentBonusType?.paymentTypeCode?.let {
                paymentData.limits.findLimit(it)?.let { bonusLimit ->
                    result += WalletPayment(
                        code = bonusLimit.paymentTypeCode,
                        sum = bonusLimit.maxLimit
                    )
                }
            }

            calcPayableSum(orderState, paymentData, paymentMethod)?.let { payableSum ->
                when (paymentMethod) {
                    PaymentMethod.BANK_CARD -> {
                        result += WalletPayment(PaymentTypeCode.EVNOVEL_CARD, payableSum)
                    }

                    PaymentMethod.GOOGLE_PAY -> {
                        // Choosing Google Pay without a payment token throws IllegalStateException
                        // with this message instead of sending a payment without a token.
                        val googlePayToken = checkNotNull(data?.orderPaymentToken) {
                            "Отсутствует токен оплаты GPay"
                        }
                        result += WalletPayment(
                            code = PaymentTypeCode.EVNOVEL_GPAY,
                            sum = payableSum,
                            gPayToken = googlePayToken
                        )
                    }

                    // These methods add no wallet payment; calcPayableSum already returns null for
                    // them, so this branch is not reached in practice.
                    PaymentMethod.CASH,
                    PaymentMethod.NEW_BANK_CARD,
                    PaymentMethod.NOTHING -> {

                    }
                }
            }
            result
        }
    }

    fun resolveLoyaltyResult(
        orderState: OrderState,
        paymentResult: OrderPaymentResult,
        paymentData: PaymentData,
        preview: LoyaltyResultPreview?,
        oldLoyaltyResult: LoyaltyResult,
    ): LoyaltyResult {
        // Checked in order: a Spasibo payment resets to the default result, a CLOSED order keeps
        // the previous result, and otherwise the preview entry whose calcType matches the current
        // calculation type is used, falling back to the default when there is no match or no
        // preview.
        return when {
            paymentResult.paidWithSpasibo() -> LoyaltyResult.defaultObject

            paymentData.orderStatus == OrderStatus.CLOSED -> oldLoyaltyResult

            else ->
                preview?.earnableBonusesCase
                    ?.firstOrNull { it.calcType == orderState.overallState.calculationType() }
                    ?.loyaltyResult
                    ?: LoyaltyResult.defaultObject
        }
    }

    /**
     * Returns the first limit with the given code, or null when none matches.
     */
    fun List<PaymentLimit>.findLimit(paymentTypeCode: PaymentTypeCode): PaymentLimit? {
        return find { it.paymentTypeCode == paymentTypeCode }
    }

    /**
     * Subtracts the selected bonus limit's maxLimit from the order sum, then fits the rest into
     * the card or GPay limit. Example: sum 1000 with bonus max 300 leaves 700; with a card limit
     * of 100..500 the result is 500, and a remainder of 50 gives null. The result is also null
     * when there is no matching limit or the method is not card or GPay.
     */
    fun calcPayableSum(orderState: OrderState, paymentData: PaymentData, paymentMethod: PaymentMethod): Int? {
        var payableSum = paymentData.order.orderSumToPay
        orderState.overallState.selectedPaymentBonusType?.paymentTypeCode?.let {
            paymentData.limits.findLimit(it)?.let { bonusLimit ->
                payableSum -= bonusLimit.maxLimit
            }
        }

        val paymentLimitType = when (paymentMethod) {
            PaymentMethod.BANK_CARD -> PaymentTypeCode.EVNOVEL_CARD

            PaymentMethod.GOOGLE_PAY -> PaymentTypeCode.EVNOVEL_GPAY

            PaymentMethod.CASH,
            PaymentMethod.NEW_BANK_CARD,
            PaymentMethod.NOTHING -> null
        }

        return paymentLimitType
            ?.let { paymentData.limits.findLimit(it) }
            ?.let {
                val (min, max) = it.minLimit to it.maxLimit
                when {
                    // An amount above the maximum is capped at the maximum instead of being
                    // rejected.
                    payableSum > it.maxLimit -> it.maxLimit
                    payableSum in min..max -> payableSum

                    else -> null
                }

            }
    }

    /**
     * Starts the cheque event only for an uncompleted order paid by card or Google Pay, and only
     * for the REGULAR and PREORDER types. Separately, it starts the tips event when any tips
     * wallet payment has a positive sum.
     */
    private fun trackChequeDuration(state: OrderState, tracker: EventDurationTracker, type: OrderType) {
        state.paymentState.controlState.type
            .let { controlType ->
                !state.commonState.isOrderCompleted && (controlType == PaymentControlType.CARD || controlType == PaymentControlType.GOOGLE_PAY)
            }
            .let { call ->
                if (call) {
                    when (type) {
                        OrderType.REGULAR -> tracker.startEvent(ChequeToPaymentResultDurationEvent.RegularChequeToPaymentResultEvent())
                        OrderType.PREORDER -> tracker.startEvent(ChequeToPaymentResultDurationEvent.PreorderByCardChequeToPaymentResultEvent())
                        OrderType.ABONEMENT,
                        OrderType.VITRINA -> Unit
                    }
                }
            }

        state.tipsState.walletPaymentList
            .firstOrNull { it.sum > 0 }
            ?.let {
                tracker.startEvent(DurationEvent.TipsByCardToPaymentResultEvent())
            }
    }

    private fun logError(
        tracker: EventDurationTracker,
        e: Throwable,
        tag: String?
    ) {
        // Both fail calls run on every error, whether or not trackChequeDuration started each
        // event.
        tracker.failTipsByCardToPaymentResultEvent(e, tag)
        tracker.failChequeToPaymentResultEvent(e, tag)
    }
}
