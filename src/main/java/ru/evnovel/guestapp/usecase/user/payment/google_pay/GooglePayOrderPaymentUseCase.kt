/*
 * Pays for an order or tips with Google Pay through the repository, then polls until the payment
 * leaves PAYMENT_IN_PROGRESS and pairs the final result with a loyalty result. Order and tips
 * flows both read their inputs from a CheckContext and share the private polling method. The order
 * flow checks its payment parameters and sends a check-button analytics event before it sends any
 * request. The tips flow logs its own analytics event and may return a payment result already held
 * in the context instead of the one just polled.
 */
package ru.evnovel.guestapp.usecase.user.payment.google_pay

import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.plazius.checkout2.CheckContext
import com.redmadrobot.plazius.checkout2.CheckPaymentUtils
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.extensions.toSingle
import com.redmadrobot.evnovel.ids.AppResources
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.GooglePayData
import com.redmadrobot.evnovel.model.app.OrderPaymentAndLoyaltyResult
import com.redmadrobot.evnovel.model.app.OrderPaymentResult
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResultPreview
import com.redmadrobot.evnovel.model.app_logic.order.OrderState
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.order_state.isCashChosen
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderPaymentResultStatus

import io.reactivex.Single

import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.repository.payment.GooglePayOrderPaymentRepository

class GooglePayOrderPaymentUseCase(
    private val googlePayOrderPayRepository: GooglePayOrderPaymentRepository,
    private val resourceManager: ResourceProvider,
    private val analytics: AnalyticsTracker,
) : BaseViewModel() {

    /**
     * Errors at once with no request sent if there are no bonus calculation variants; otherwise it
     * logs analytics, pays, then polls for the final status.
     */
    fun processOrderPayment(
        checkContext: CheckContext,
        googlePayData: GooglePayData,
    ): Single<OrderPaymentAndLoyaltyResult> {
        val paymentData = checkContext.paymentData
        if (paymentData.bonusesCalculationVariants.isEmpty()) {
            return Single.error(
                XException.PaymentException.IncorrectPaymentParamsException(
                    resourceManager.getString(AppResources.StringRes.exception_message_wrong_payment_params_for_gpay)
                )
            )
        }

        val orderState = checkContext.orderState
        val loyaltyResult = checkContext.loyaltyResult

        // The event is logged before the payment request, so a click is recorded even when the
        // payment later fails.
        analytics.trackEvent(
            Events.checkButtonClicked(
                paymentData.organization.name,
                paymentData.organization.id,
                orderState.overallState.useBonuses(),
                !orderState.paymentState.isCashChosen(),
                orderState.tipsState.percentage,
                orderState.tipsState.manual,
                paymentData.paymentCard != null,
                paymentData.orderId
            )
        )

        return googlePayOrderPayRepository.payForOrderByGPay(
            orderState = orderState,
            paymentData = checkContext.paymentData,
            paymentMethod = checkContext.paymentMethod,
            googlePayData = googlePayData,
        ).flatMap { orderPaymentResult: OrderPaymentResult ->
            getPaymentResultDependingOnState(
                result = orderPaymentResult,
                orderState = orderState,
                paymentData = paymentData,
                context = loyaltyResult,
                paymentResultPreview = checkContext.earnableBonuses?.let(::LoyaltyResultPreview),
            )
        }
    }

    /**
     * Calls itself recursively: each PAYMENT_IN_PROGRESS result triggers another getPaymentResult
     * and is fed back in, until another status ends the chain. For example, an in-progress result
     * with nextRetryMs 2000 asks the repository for a new result with waitTimeMs 2000. The same
     * orderState, paymentData, loyalty context and preview are carried through every round.
     */
    private fun getPaymentResultDependingOnState(
        result: OrderPaymentResult,
        orderState: OrderState,
        paymentData: PaymentData,
        context: LoyaltyResult,
        paymentResultPreview: LoyaltyResultPreview?,
    ): Single<OrderPaymentAndLoyaltyResult> {
        return when (result.state) {
            OrderPaymentResultStatus.PAYMENT_IN_PROGRESS -> {
                googlePayOrderPayRepository.getPaymentResult(
                    waitTimeMs = result.nextRetryMs.toLong(),
                    orderState = orderState,
                    paymentData = paymentData,
                ).flatMap { nextResult: OrderPaymentResult ->
                    getPaymentResultDependingOnState(
                        result = nextResult,
                        orderState = orderState,
                        paymentData = paymentData,
                        context = context,
                        paymentResultPreview = paymentResultPreview,
                    )
                }
            }

            else -> {
                // The final status, preview and previous loyalty result together give the loyalty
                // result returned with the payment.
                val updatedLoyaltyResult = CheckPaymentUtils.resolveLoyaltyResult(
                    orderState = orderState,
                    paymentResult = result,
                    paymentData = paymentData,
                    preview = paymentResultPreview,
                    oldLoyaltyResult = context,
                )

                OrderPaymentAndLoyaltyResult(
                    orderPaymentResult = result,
                    loyaltyResult = updatedLoyaltyResult,
                ).toSingle()
            }
        }
    }


    /**
     * Sends the tips payment, then either polls its result or, if the context already holds a
     * payment result, returns that.
     */
    fun processTipsPayment(
        checkContext: CheckContext,
        googlePayData: GooglePayData,
    ): Single<OrderPaymentAndLoyaltyResult> {
        CheckPaymentUtils.trackTipsPayment(analytics, checkContext)

        val orderState = checkContext.orderState
        val paymentData = checkContext.paymentData

        return googlePayOrderPayRepository.payForTipsByGPay(
            orderState = orderState,
            paymentData = paymentData,
            googlePayData = googlePayData,
        ).flatMap { orderPaymentResult ->
            val firstPayOrderPaymentAndLoyaltyResult = checkContext.paymentResult
            // With no earlier payment result, the tips result is polled like an order payment and
            // its loyalty result recomputed. Otherwise the result from the tips request is dropped
            // and the stored result is returned with the context's loyalty result unchanged.
            if (firstPayOrderPaymentAndLoyaltyResult == null) {
                getPaymentResultDependingOnState(
                    result = orderPaymentResult,
                    orderState = orderState,
                    paymentData = paymentData,
                    context = checkContext.loyaltyResult,
                    paymentResultPreview = checkContext.earnableBonuses?.let(::LoyaltyResultPreview),
                )
            } else OrderPaymentAndLoyaltyResult(
                orderPaymentResult = firstPayOrderPaymentAndLoyaltyResult,
                loyaltyResult = checkContext.loyaltyResult,
            ).toSingle()
        }
    }

    companion object {
        private const val TAG = "GooglePayOrderPaymentUseCase"
    }

}
