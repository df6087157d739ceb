/*
 * Loads what the payment screen needs for a checked-in order and then pays for it, with every
 * authenticated call going through the makeAuthRequest helpers of BaseRepository, whose lambda
 * value is passed on as the auth token. The check-in data decides how the raw payment data is
 * fetched. Extra order info and organization info are then merged into PaymentData. The order
 * status chooses between earnable-bonus previews and the final loyalty result, which are loaded
 * together with a payment state. Paying sends a request with a fresh idempotence key, logs an
 * analytics event, and then polls the payment result while the server reports it in progress.
 */
package com.redmadrobot.plazius.completeorder

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrderElements
import com.redmadrobot.evnovel.model.app.OrderExtraInfo
import com.redmadrobot.evnovel.model.app.OrderPaymentAndLoyaltyResult
import com.redmadrobot.evnovel.model.app.OrderPaymentResult
import com.redmadrobot.evnovel.model.app.OrderPaymentState
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.PaymentDataResponse
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResultPreview
import com.redmadrobot.evnovel.model.app_logic.BonusesCalculationVariant
import com.redmadrobot.evnovel.model.app_logic.EarnableBonusesCase
import com.redmadrobot.evnovel.model.app_logic.order.AbonementOrder
import com.redmadrobot.evnovel.model.app_logic.order.CheckInData
import com.redmadrobot.evnovel.model.app_logic.order.ChequeCode
import com.redmadrobot.evnovel.model.app_logic.order.OrderState
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.toPaymentData
import com.redmadrobot.evnovel.model.app_logic.order.PreOrder
import com.redmadrobot.evnovel.model.app_logic.order.Table
import com.redmadrobot.evnovel.model.app_logic.order.VitrinaOrder
import com.redmadrobot.evnovel.model.app_logic.order.order_state.isCashChosen
import com.redmadrobot.evnovel.model.converter.OrderExtraInfoConverter
import com.redmadrobot.evnovel.model.converter.OrderPaymentResultConverter
import com.redmadrobot.evnovel.model.converter.OrganizationInfoConverter
import com.redmadrobot.evnovel.model.converter.PaymenResponseConverter
import com.redmadrobot.evnovel.model.converter.WalletPaymentConverter
import com.redmadrobot.evnovel.model.converter.loyalty.LoyaltyResultConverter
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderPaymentResultStatus
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.ActivateChequeCodeRequest
import com.redmadrobot.evnovel.network.request.PayForOrderRequest
import com.redmadrobot.evnovel.network.request.marketing_campaigns.LoyaltyResultPreviewRequest
import com.redmadrobot.evnovel.repository2.OrderPaymentApi
import com.redmadrobot.plazius.checkout2.CheckPaymentUtils.buildWalletPayments
import com.redmadrobot.plazius.checkout2.CheckPaymentUtils.resolveLoyaltyResult
import com.redmadrobot.evnovel.extensions.applySchedulers
import com.redmadrobot.evnovel.extensions.toSingle
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.response.getResponseData as extractData

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Holds no mutable state of its own; the API is obtained through api.provide() on each call rather
 * than kept as a field.
 */
class OrderDataRepository(
    private val api: ApiHolder<Api>,
    private val resourceManager: ResourceProvider,
    private val analytics: AnalyticsTracker,
    authHolder: UserSession
) : BaseRepository(authHolder), OrderPaymentApi {

    /**
     * Cancelling is done by unbinding the order from the current user, using the token supplied by
     * makeAuthRequestCompletable.
     */
    override fun cancelOrder(orderId: String): Completable = makeAuthRequestCompletable { api.provide().unbindOrder(orderId, it) }

    override fun getOrderExtraInfo(orderId: String): Single<OrderExtraInfo> = makeAuthRequestSingle {
        api.provide().getOrderExtraInfo(orderId, it).extractData().map { OrderExtraInfoConverter.fromNetwork(it) }
    }

    /**
     * Runs in stages: the payment data response comes first because its order id and organization
     * id are needed by the next two requests. Its result is then zipped with those two into
     * PaymentData, and finally the elements and payment state are loaded. Errors are only logged
     * here and still reach the subscriber.
     */
    override fun getCheckInElements(checkInData: CheckInData): Single<OrderElements> = makeAuthRequestSingle { userId ->
        fetchPaymentDataResponse(userId, checkInData).flatMap {
            val extraInfoSingle = api.provide().getOrderExtraInfo(it.order.orderId, userId).extractData().map { OrderExtraInfoConverter.fromNetwork(it) }
            val loyaltyProgramSingle = api.provide().getOrganizationInfo(it.order.organizationId, userId).map { OrganizationInfoConverter.fromNetwork(it) }

            // Single.just wraps the response that is already fetched so it can join the zip,
            // letting toPaymentData receive all three values at once; if either request fails, the
            // zip fails.
            Single.zip(
                Single.just(it),
                extraInfoSingle,
                loyaltyProgramSingle,
                Function3 { p: PaymentDataResponse, e: OrderExtraInfo, l: OrganizationInfo -> p.toPaymentData(checkInData, e, l) }
            )
        }.flatMap { loadOrderElements(it, userId) }.doOnError { timber.log.Timber.tag("OrderDataRepository").e(it, "Payment data failed to load") }
    }

    /**
     * A cheque code is activated, while table, pre-order, abonement and vitrina orders are looked
     * up by order id with their matching OrderType. Any other CheckInData subtype throws right
     * away instead of returning a failing Single.
     */
    private fun fetchPaymentDataResponse(authToken: String, checkInData: CheckInData): Single<PaymentDataResponse> {
        return when (checkInData) {
            is ChequeCode -> activateChequeCode(authToken, checkInData.chequeCode)
            is Table -> fetchPaymentDataByOrderId(authToken, checkInData.orderId, OrderType.REGULAR)
            is PreOrder -> fetchPaymentDataByOrderId(authToken, checkInData.orderId, OrderType.PREORDER)
            is AbonementOrder -> fetchPaymentDataByOrderId(authToken, checkInData.orderId, OrderType.ABONEMENT)
            is VitrinaOrder -> fetchPaymentDataByOrderId(authToken, checkInData.orderId, OrderType.VITRINA)
            else -> throw UnsupportedOperationException("Данный тип заказа не поддерживается")
        }
    }

    private fun fetchPaymentDataByOrderId(authToken: String, orderId: String, type: OrderType): Single<PaymentDataResponse> =
        api.provide().getPaymentDataByOrderId(orderId, authToken).extractData().map { PaymenResponseConverter.fromNetwork(it, type) }

    /**
     * Activation sends the token in the request body, not as a separate argument, and always
     * converts the result as a REGULAR order.
     */
    private fun activateChequeCode(authToken: String, chequeCode: String): Single<PaymentDataResponse> =
        api.provide().activateChequeCode(chequeCode, ActivateChequeCodeRequest(authToken)).extractData().map { PaymenResponseConverter.fromNetwork(it, OrderType.REGULAR) }

    /**
     * Both sources must succeed for a result. The payment state from the second source replaces
     * whatever orderPaymentState the elements were built with.
     */
    private fun loadOrderElements(paymentData: PaymentData, authToken: String): Single<OrderElements> = Single.zip(
        calculateElements(paymentData),
        loadEarnableBonusesCaseStatus(paymentData.orderId, paymentData.orderStatus, authToken),
        BiFunction { elements: OrderElements, paymentState: OrderPaymentState -> elements.copy(orderPaymentState = paymentState) }
    )

    /**
     * Split orders skip loading bonuses and loyalty, returning elements built from the payment
     * data alone. Otherwise the when over OrderStatus has no else branch, so adding a status value
     * breaks compilation until it is handled here and in loadEarnableBonusesCaseStatus.
     */
    private fun calculateElements(paymentData: PaymentData): Single<OrderElements> {
        when {
            paymentData.isSplit -> return OrderElements(paymentData).toSingle()
            else -> return when (paymentData.orderStatus) {
                OrderStatus.ORDERING, OrderStatus.PAYMENT, OrderStatus.PAID -> loadOpenedOrderElements(paymentData)
                OrderStatus.CLOSED -> loadClosedOrderElements(paymentData)
            }
        }
    }

    /**
     * Only PAID triggers a network call; the other statuses map to fixed states.
     */
    private fun loadEarnableBonusesCaseStatus(orderId: String, orderStatus: OrderStatus, authToken: String): Single<OrderPaymentState> {
        return when (orderStatus) {
            OrderStatus.ORDERING, OrderStatus.PAYMENT -> Single.just(OrderPaymentState.NOT_PAID)
            OrderStatus.PAID -> api.provide().getPaymentResult(orderId, authToken).map { OrderPaymentResultConverter.fromNetwork(it) }
                .map {
                    // The checks run in order. If requiredCashPaymentSum is 0, the state is PAID
                    // even when payment results exist. If it is 500 and at least one payment
                    // result exists, the state is PARTIALLY_PAID. If it is 500 and there are none,
                    // the state is NOT_PAID.
                    when {
                        it.requiredCashPaymentSum == 0 -> OrderPaymentState.PAID
                        it.paymentResults.isNotEmpty() -> OrderPaymentState.PARTIALLY_PAID
                        else -> OrderPaymentState.NOT_PAID
                    }
                }
                // при ошибке запроса результата оплаты заказ считается оплаченным
                .onErrorReturn { OrderPaymentState.PAID }
            OrderStatus.CLOSED -> Single.just(OrderPaymentState.PAID)
        }.applySchedulers()
    }

    /**
     * Sends one loyalty preview request per calculation variant and collects the cases. An empty
     * variant list gives an empty list, and one failed preview fails the whole list. flatMapSingle
     * does not keep input order, so the cases can come back in a different order from the
     * variants.
     */
    fun getEarnableBonuses(paymentData: PaymentData): Single<List<EarnableBonusesCase>> {
        return Observable.fromIterable(paymentData.bonusesCalculationVariants).flatMapSingle { it ->
            calculateBonusesCase(paymentData.orderId, it)
        }.toList().applySchedulers()
    }

    /**
     * Fetches the final loyalty result for an order; used for closed orders.
     */
    fun getLoyaltyResult(paymentData: PaymentData): Single<LoyaltyResult> = makeAuthRequestSingle {
        api.provide().loyaltyResult(paymentData.orderId, it).map { LoyaltyResultConverter.fromNetwork(it) }.applySchedulers()
    }

    /**
     * Wraps payForOrder so it receives the auth token.
     */
    override fun getCheckInPaymentResult(
        checkInData: CheckInData,
        orderState: OrderState,
        paymentData: PaymentData,
        paymentMethod: PaymentMethod,
        loyaltyResult: LoyaltyResult,
        loyaltyResultPreview: LoyaltyResultPreview?
    ): Single<OrderPaymentAndLoyaltyResult> = makeAuthRequestSingle {
        payForOrder(it, orderState, paymentData, paymentMethod, loyaltyResult, loyaltyResultPreview)
    }

    /**
     * Returns the sum of the first wallet payment in the tips state whose sum is positive, or null
     * when there is none. For example, sums 0, 150 and 300 give 150.
     */
    override fun getOrderStateCode(orderState: OrderState): Int? = orderState.tipsState.walletPaymentList.filter { it.sum > 0 }.map { it.sum }.firstOrNull()

    /**
     * Asks the server how many bonuses the variant's wallet payments would earn, and tags the
     * result with the variant's calcType so cases can be told apart.
     */
    private fun calculateBonusesCase(orderId: String, variant: BonusesCalculationVariant): Single<EarnableBonusesCase> {
        return makeAuthRequestSingle {
            api.provide().loyaltyResultPreview(orderId, LoyaltyResultPreviewRequest(it, variant.walletPayments.map { WalletPaymentConverter.toNetwork(it) }))
                .map { LoyaltyResultConverter.fromNetwork(it) }.map { EarnableBonusesCase(variant.calcType, it) }
        }
    }

    private fun payForOrder(
        authToken: String,
        orderState: OrderState,
        paymentData: PaymentData,
        paymentMethod: PaymentMethod,
        loyaltyResult: LoyaltyResult,
        loyaltyResultPreview: LoyaltyResultPreview?
    ): Single<OrderPaymentAndLoyaltyResult> {
        // Only wallet payments with a positive sum are sent as bonuses; zero entries are dropped.
        val bonuses = orderState.tipsState.walletPaymentList.filter { it.sum > 0 }.map { WalletPaymentConverter.toNetwork(it) }
        val walletPayments = buildWalletPayments(orderState, paymentData, paymentMethod, null).map { WalletPaymentConverter.toNetwork(it) }
        // A new key is made on every call, so each call of payForOrder is a separate payment
        // attempt. The polling that follows only reads the result and sends no key.
        val idempotenceKey = UUID.randomUUID().toString()

        val payRequest = PayForOrderRequest(
            authToken,
            paymentData.orderId,
            walletPayments,
            bonuses,
            idempotenceKey
        )
        // The event is tracked when the request is built, before the payment call is subscribed,
        // so it is recorded even if the payment later fails.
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
        // The first response goes through handlePaymentResult, which either finishes or starts
        // polling.
        return api.provide().payForOrder(payRequest).map { OrderPaymentResultConverter.fromNetwork(it) }.applySchedulers()
            .flatMap { handlePaymentResult(it, authToken, orderState, paymentData, loyaltyResult, loyaltyResultPreview) }
    }

    /**
     * Lets a caller resume polling the payment result with its own delay, for example after the
     * screen is recreated.
     */
    override fun getPaymentResult2(
        nextRetryMs: Long,
        orderState: OrderState,
        paymentData: PaymentData,
        loyaltyResultPreview: LoyaltyResultPreview?,
        loyaltyResult: LoyaltyResult
    ): Single<OrderPaymentAndLoyaltyResult> = makeAuthRequestSingle {
        retryPaymentResultFor(it, nextRetryMs, orderState, paymentData, loyaltyResultPreview, loyaltyResult)
    }

    /**
     * Works with retryPaymentResultFor in a loop: polling continues until a status other than
     * PAYMENT_IN_PROGRESS arrives, and that status is then paired with the resolved loyalty
     * result.
     */
    private fun handlePaymentResult(
        orderPaymentResult: OrderPaymentResult,
        authToken: String,
        orderState: OrderState,
        paymentData: PaymentData,
        loyaltyResult: LoyaltyResult,
        loyaltyResultPreview: LoyaltyResultPreview?
    ): Single<OrderPaymentAndLoyaltyResult> {
        // пока оплата в процессе, результат запрашивается повторно
        return if (orderPaymentResult.state == OrderPaymentResultStatus.PAYMENT_IN_PROGRESS) {
            retryPaymentResultFor(authToken, orderPaymentResult.nextRetryMs.toLong(), orderState, paymentData, loyaltyResultPreview, loyaltyResult)
        } else {
            // resolveLoyaltyResult picks the loyalty result to show from the order state, the
            // payment outcome, and the preview and loyalty result passed down from the start of
            // the payment.
            val payment = OrderPaymentAndLoyaltyResult(orderPaymentResult, resolveLoyaltyResult(orderState, orderPaymentResult, paymentData, loyaltyResultPreview, loyaltyResult))

            return payment.toSingle()
        }
    }

    /**
     * delaySubscription holds back the request itself, not only its result. For example, a
     * nextRetryMs of 500 waits 2000 ms, and 5000 waits 5000 ms. This method takes
     * loyaltyResultPreview before loyaltyResult, while handlePaymentResult takes them the other
     * way round, so keep the order when editing the calls.
     */
    private fun retryPaymentResultFor(
        authToken: String,
        nextRetryMs: Long,
        orderState: OrderState,
        paymentData: PaymentData,
        loyaltyResultPreview: LoyaltyResultPreview?,
        loyaltyResult: LoyaltyResult
    ): Single<OrderPaymentAndLoyaltyResult> {
        // повторный запрос не раньше чем через 2 секунды
        return api.provide().getPaymentResult(paymentData.orderId, authToken)
            .delaySubscription(max(2_000L, nextRetryMs), TimeUnit.MILLISECONDS).map { OrderPaymentResultConverter.fromNetwork(it) }
            .flatMap { handlePaymentResult(it, authToken, orderState, paymentData, loyaltyResult, loyaltyResultPreview) }.applySchedulers()
    }

    /**
     * Used for orders that are still ordering, in payment or paid: it shows bonus previews,
     * because the final loyalty result is not available yet.
     */
    private fun loadOpenedOrderElements(paymentData: PaymentData): Single<OrderElements> =
        getEarnableBonuses(paymentData).map { variants -> OrderElements(paymentData, earnableBonuses = variants) }.doOnError {
            timber.log.Timber.tag("OrderDataRepository").e(it, "calculate bonuses failed")
        }

    /**
     * Used for closed orders: it shows the final loyalty result instead of previews.
     */
    private fun loadClosedOrderElements(paymentData: PaymentData): Single<OrderElements> =
        getLoyaltyResult(paymentData).map { loyaltyResult -> OrderElements(paymentData, loyaltyResult = loyaltyResult) }.doOnError {
            timber.log.Timber.tag("OrderDataRepository").e(it, "complete order failed")
        }

    companion object

}
