/*
 * Drives the order check screen. It builds a CheckContext from loaded order elements and
 * recomputes the OrderState when the user picks a payment method, bonus type or tips, turning each
 * before/after difference into UI actions. Each select method returns a new context copy together
 * with those actions, so the caller must keep the returned context and pass it to the next call. A
 * pay-button press runs the tips-limit check first, then a payment-limit check and confirmation,
 * and then navigation that depends on whether the order is completed. The currency list cached by
 * loadGooglePayAvailability is shared state: getCurrencyByName reads it whenever states are built
 * or Google Pay sums are given a currency.
 */
package com.redmadrobot.plazius.checkout2

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.plazius.domain.R
import com.redmadrobot.evnovel.checkout.BonusesState
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.checkout.OrderOverallSumData
import com.redmadrobot.evnovel.checkout.OrderSumData
import com.redmadrobot.evnovel.checkout.OverallData
import com.redmadrobot.evnovel.checkout.PaymentInfo
import com.redmadrobot.evnovel.checkout.PaymentTypeAdditionalData
import com.redmadrobot.evnovel.checkout.SumType as PreOverallLabel
import com.redmadrobot.evnovel.checkout.TipsData
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.i.split.SplitReturnParams
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.asSingletonList
import com.redmadrobot.evnovel.extensions.isNull
import com.redmadrobot.evnovel.extensions.mapResult as mapEachResult
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.plazius.extensions.repeatWhenOrError
import com.redmadrobot.evnovel.extensions.retryWhenOrError
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.CardLimit
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.GooglePayData
import com.redmadrobot.evnovel.model.app.OrderElements
import com.redmadrobot.evnovel.model.app.OrderExtraInfo
import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app.TipsLimits
import com.redmadrobot.plazius.model.app.toCheckInPlaceInfo
import com.redmadrobot.evnovel.model.app.contains
import com.redmadrobot.evnovel.model.app_logic.BonusesCalculationType
import com.redmadrobot.evnovel.model.app_logic.EarnableBonusesCase
import com.redmadrobot.evnovel.model.app_logic.order.CheckInData
import com.redmadrobot.evnovel.model.app_logic.order.OrderState
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.isCompleted
import com.redmadrobot.evnovel.model.app_logic.order.hasAvailableCashPayment
import com.redmadrobot.plazius.model.app_logic.order.cardPayLimitWithCurrency
import com.redmadrobot.plazius.model.app_logic.order.gPayLimitWithCurrency
import com.redmadrobot.evnovel.model.app_logic.order.order_state.ManageBonusesState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OverallState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PaymentState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.isGPayChosen
import com.redmadrobot.evnovel.model.app_logic.order.order_state.isCashChosen
import com.redmadrobot.evnovel.model.app_logic.order.order_state.SelectedTipsData
import com.redmadrobot.evnovel.model.app_logic.order.order_state.TipsState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.TipsViewState
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode
import com.redmadrobot.evnovel.model.ui_data.check.SelectedBonusType
import com.redmadrobot.evnovel.model.ui_data.payment.PaymentControlType
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.evnovel.repository2.OnboardingStorage
import com.redmadrobot.evnovel.repository2.OrderPaymentApi
import com.redmadrobot.evnovel.checkout.payment.resolvePaymentTypeChange as changePaymentType
import com.redmadrobot.evnovel.checkout.payment.buildPaymentMethodsWithGooglePay as createCompletedPaymentMethodsData
import com.redmadrobot.evnovel.checkout.payment.createOrderState
import com.redmadrobot.evnovel.checkout.payment.buildCheckPaymentMethods as createPaymentMethodsData
import com.redmadrobot.evnovel.checkout.payment.getPaymentStateForMethod as createPaymentState
import com.redmadrobot.evnovel.checkout.payment.getPaymentMethod as getInitialPaymentMethod
import com.redmadrobot.evnovel.checkout.payment.updatePaymentState as updateOrderState
import com.redmadrobot.evnovel.checkout.payment.recalcWithBonusType as updateOrderStateWithBonuses
import com.redmadrobot.evnovel.checkout.payment.updateTips as updateOrderStateWithTips
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.payment.PaymentLimitState
import ru.evnovel.guestapp.repository.CurrencyRepository
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.processError
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import timber.log.Timber
import com.redmadrobot.evnovel.checkout2.NavigationBase as OrderStateAction
import com.redmadrobot.evnovel.checkout2.OrderStateAction as ReactivateOrderAction
import com.redmadrobot.evnovel.checkout2.PaymentResultAction as PaymentTypeChangeAction
import com.redmadrobot.evnovel.checkout2.PaymentResultBase as CheckAction
import com.redmadrobot.evnovel.checkout2.PaymentNavigation
import com.redmadrobot.evnovel.checkout2.PaymentResultData
import com.redmadrobot.evnovel.checkout2.ShowOverallInfo
import com.redmadrobot.evnovel.checkout2.ShowPayButtonInfo
import com.redmadrobot.evnovel.checkout2.ShowPaymentLimitDialog
import com.redmadrobot.evnovel.checkout2.ShowPromocodeButtonInfo
import com.redmadrobot.evnovel.checkout2.SwitchToLinkCardScreen
import com.redmadrobot.evnovel.checkout2.TipsAction
import com.redmadrobot.evnovel.checkout2.UpdatePaymentInfo
import com.redmadrobot.evnovel.checkout2.UpdateTipsInfo
import com.redmadrobot.evnovel.checkout2.toOrderElements
import com.redmadrobot.evnovel.checkout2.toPayForOrderAction
import com.redmadrobot.evnovel.i.split.Payment
import com.redmadrobot.plazius.checkout2.CheckPaymentUtils.calcPayableSum as getGooglePaySum

/**
 * The only mutable field is the cached currency list. The current CheckContext is owned by the
 * caller and passed into each call, and a new copy is passed back.
 */
class CheckUseCase(
    private val orderRepository: OrderPaymentApi,
    private val orderHintsRepository: OnboardingStorage,
    private val googlePayUseCase: GooglePayUseCase,
    private val currencyRepository: CurrencyRepository,
    private val appConfigManager: FeatureToggles,
    private val resourceManager: ResourceProvider,
    private val eventDurationTracker: EventDurationTracker,
    private val analytics: AnalyticsTracker,
    private val crashReporter: CrashReporter
) {

    /**
     * Stays empty until loadGooglePayAvailability's currency fetch completes, and stays empty if
     * that fetch fails. While it is empty, getCurrencyByName returns the supplied default for
     * every name.
     */
    private var currencies: List<CurrencyInfo> = emptyList()

    /**
     * Runs the currency fetch and the Google Pay state query in parallel, and emits only the
     * Google Pay flag. The currency result is used only for the side effect of filling currencies.
     * A failed currency fetch becomes an empty list so that it cannot fail the zip. An error from
     * the Google Pay state query still fails the returned Single.
     */
    fun loadGooglePayAvailability(): Single<Boolean> {
        return Single.zip(
            currencyRepository.getCurrenciesList()
                .onErrorReturn { emptyList() }
                .map { currencies = it },
            googlePayUseCase.getGooglePayState(),
            BiFunction { _, googlePayState -> googlePayState }
        ).applyIoToMain()
    }

    /**
     * Returns the first entry whose name equals currencyName, so duplicate names resolve to the
     * earliest entry. For example, with currencies empty or holding no match, the result is
     * defaultCurrency. This is passed by reference to the order-state builders, so results depend
     * on what has been cached when they call it.
     */
    fun getCurrencyByName(currencyName: String?, defaultCurrency: CurrencyInfo): CurrencyInfo {
        return currencies.firstOrNull { it.currencyName == currencyName } ?: defaultCurrency
    }

    /**
     * Keeps re-requesting the order's extra info while subscribed: repeatWhen re-subscribes after
     * each success and retryWhen after errors, both controlled by the project's
     * repeatWhenOrError/retryWhenOrError. The orderId is read from getCheckContext only once, when
     * the chain is built. The context passed to shouldShowSplitButton, however, is fetched again
     * on every emission, so it reflects the latest payment data. The second lambda of
     * mapEachResult supplies an empty action list for the failure branch.
     */
    fun observeSplitState(
        getCheckContext: () -> CheckContext,
        shouldShowSplitButton: (CheckContext, OrderExtraInfo) -> Boolean = ::shouldShowSplitButton,
        shouldShowSplitHint: (Boolean) -> Boolean = ::shouldShowSplitHintCurried
    ): Observable<List<SplitAction>> {
        return orderRepository.getOrderExtraInfo(getCheckContext().paymentData.orderId)
            .toObservable()
            .repeatWhen { it.repeatWhenOrError() }
            .retryWhen { it.retryWhenOrError() }
            .mapEachResult(
                { orderExtraInfo ->
                    val isSplitButtonVisible = shouldShowSplitButton(getCheckContext(), orderExtraInfo)
                    // The button's visibility is the argument of the hint predicate, so with the
                    // default predicate the hint can only be shown while the button is visible.
                    listOf(
                        SplitAction.SplitButton(isSplitButtonVisible),
                        SplitAction.SplitHint(shouldShowSplitHint(isSplitButtonVisible))
                    )
                },
                { emptyList() }
            )
    }

    /**
     * Returns null both when no case has the requested calcType and when the list is empty.
     * Otherwise it takes the bonuses of the first matching case.
     */
    private fun findEarnableBonuses(type: BonusesCalculationType, earnableBonuses: List<EarnableBonusesCase>): Int? {
        val earnableBonusesCase = earnableBonuses.firstOrNull { it.calcType == type }
        return earnableBonusesCase?.bonuses
    }

    /**
     * A null limit means no dialog. The comparison uses orderSumToPayWithBonuses and is strictly
     * greater. For example, with maxLimit 5000, a sum of 5000 gives null and a sum of 5001 gives
     * ShowPaymentLimitDialog.
     */
    private fun buildLimitAction(limit: CardLimit?, state: OverallState): ShowPaymentLimitDialog? {
        return limit?.let {
            if (state.orderSumToPayWithBonuses > it.maxLimit) {
                ShowPaymentLimitDialog(it)
            } else {
                null
            }
        }
    }

    /**
     * All five conditions must hold: the feature toggle, organization support, a REGULAR order
     * type, an order that is not a sub-order, and an order that is not completed. Any one of them
     * failing hides the button.
     */
    internal fun shouldShowSplitButton(checkContext: CheckContext, orderExtraInfo: OrderExtraInfo): Boolean {
        val paymentData = checkContext.paymentData
        return appConfigManager.isSplitOnPaymentEnabled() &&
                paymentData.organization.isSplitOrderSupported() &&
                paymentData.orderType == OrderType.REGULAR &&
                !orderExtraInfo.isSubOrder &&
                !paymentData.order.isCompleted()
    }

    /**
     * Delegates to shouldShowSplitHint with a single parameter, so that it fits the (Boolean) ->
     * Boolean default of observeSplitState.
     */
    private fun shouldShowSplitHintCurried(isSplitOnPaymentEnabled: Boolean): Boolean {
        return shouldShowSplitHint(isSplitOnPaymentEnabled)
    }

    /**
     * observeSplitState passes the computed split-button visibility as the argument. The result is
     * true only when that value is true and the hints storage reports isCompleted.
     */
    fun shouldShowSplitHint(isSplitOnPaymentEnabled: Boolean): Boolean {
        return isSplitOnPaymentEnabled && orderHintsRepository.isCompleted()
    }

    /**
     * The close-button command is always present and comes first. The Spasibo hint follows only
     * when it applies. Building this list can mark the hint as shown, as a side effect of
     * getSpasiboHintCommand.
     */
    fun getCheckScreenCommands(checkContext: CheckContext): List<CheckScreenCommand> {
        return listOfNotNull(getCloseButtonCommand(checkContext), getSpasiboHintCommand(checkContext))
    }

    /**
     * && binds tighter than ||, so the condition reads as (the type is none of ABONEMENT, VITRINA,
     * PREORDER) || isPaidOrClosed. Therefore CloseButton(true) is produced only for an ABONEMENT,
     * VITRINA or PREORDER order whose status is neither PAID nor CLOSED. For example, PREORDER
     * with status PAYMENT gives true, and REGULAR gives false for any status.
     */
    private fun getCloseButtonCommand(checkContext: CheckContext): CheckScreenCommand {
        return if (checkContext.paymentData.orderType != OrderType.ABONEMENT &&
            checkContext.paymentData.orderType != OrderType.VITRINA &&
            checkContext.paymentData.orderType != OrderType.PREORDER ||
            isPaidOrClosed(checkContext.paymentData.order.status)
        ) {
            CheckScreenCommand.CloseButton(false)
        } else {
            CheckScreenCommand.CloseButton(true)
        }
    }

    /**
     * Once the predicate says yes, the hint is marked shown in storage before the command is
     * returned. Later calls through the default predicate then return null for as long as isShown
     * reports true.
     */
    fun getSpasiboHintCommand(
        checkContext: CheckContext,
        shouldShowSpasiboHint: (CheckContext) -> Boolean = ::shouldShowSpasiboHint
    ): CheckScreenCommand.ShowSpasiboHint? {
        return if (shouldShowSpasiboHint(checkContext)) {
            orderHintsRepository.markShown()
            CheckScreenCommand.ShowSpasiboHint
        } else {
            null
        }
    }

    /**
     * Requires a limit entry with code SPASIBO_BONUS in state UNAVAILABLE. Without such an entry,
     * spasiboLimit is null and its state compares unequal, so the result is false. The order
     * status must also be PAYMENT, and the hint must not have been shown yet.
     */
    internal fun shouldShowSpasiboHint(checkContext: CheckContext): Boolean {
        val paymentData = checkContext.paymentData
        val spasiboLimit = paymentData.limits.firstOrNull { it.paymentTypeCode == PaymentTypeCode.SPASIBO_BONUS }
        return spasiboLimit?.state == PaymentLimitState.UNAVAILABLE &&
                paymentData.orderStatus == OrderStatus.PAYMENT &&
                !orderHintsRepository.isShown()
    }

    /**
     * When createPaymentState returns null, the current payment state is kept and only the rest of
     * the order state is recomputed. Actions come from diffing the old and new order states, so
     * only blocks that changed are redrawn. The returned context also stores paymentMethod, which
     * getOrderPaymentNavigation later reads to compute the Google Pay sum.
     */
    fun selectPaymentMethod(
        paymentMethod: PaymentMethod,
        checkContext: CheckContext,
        compareAndUpdateOrderState: (OrderState, OrderState) -> List<OrderStateAction> = ::compareAndUpdateOrderStateCurried
    ): Pair<CheckContext, List<OrderStateAction>> {
        val orderElements = checkContext.toOrderElements()
        val orderState = checkContext.orderState
        val paymentState = createPaymentState(
            paymentMethod, checkContext.paymentData, checkContext.isGooglePayAvailable, resourceManager
        )
        val newOrderState = updateOrderState(
            orderElements,
            orderState,
            paymentState ?: checkContext.orderState.paymentState,
            ::getCurrencyByName,
            resourceManager
        )
        val actions = compareAndUpdateOrderState(checkContext.orderState, newOrderState)
        return checkContext.copy(orderState = newOrderState, paymentMethod = paymentMethod) to actions
    }

    /**
     * Recomputes the order state for the chosen bonus type and diffs it against the old state.
     * Unlike selectPaymentMethod, it leaves paymentMethod and the rest of the context unchanged.
     */
    fun selectBonusType(
        selectedBonusType: SelectedBonusType,
        checkContext: CheckContext,
        compareAndUpdateOrderState: (OrderState, OrderState) -> List<OrderStateAction> = ::compareAndUpdateOrderStateCurried
    ): Pair<CheckContext, List<OrderStateAction>> {
        val newOrderState = updateOrderStateWithBonuses(
            selectedBonusType, checkContext.orderState, checkContext.toOrderElements(), ::getCurrencyByName
        )
        val actions = compareAndUpdateOrderState(checkContext.orderState, newOrderState)
        return checkContext.copy(orderState = newOrderState) to actions
    }

    /**
     * The order state and the initial payment method are both derived from the same
     * isGooglePayAvailable value, so they agree on whether Google Pay is offered. Promocode
     * availability is read from the feature toggles at the time of this call. Currency lookups use
     * whatever is cached when this runs. If loadGooglePayAvailability has not completed yet, every
     * lookup falls back to its default.
     */
    fun createCheckContext(orderElements: OrderElements, isGooglePayAvailable: Boolean): CheckContext {
        return CheckContext(
            createOrderState(
                orderElements,
                isGooglePayAvailable,
                appConfigManager.isPromocodesAvailable(),
                ::getCurrencyByName,
                resourceManager
            ),
            orderElements.paymentData,
            orderElements.earnableBonuses,
            getInitialPaymentMethod(orderElements.paymentData, isGooglePayAvailable),
            isGooglePayAvailable,
            orderElements.loyaltyResult
        )
    }

    /**
     * Both the selected position and the sum go to updateTips. As with the other select methods,
     * the new state replaces orderState in the returned copy, and the actions are the diff between
     * the old and new states.
     */
    fun selectTips(
        tipsPosition: Int,
        tipsSum: Int,
        checkContext: CheckContext,
        compareAndUpdateOrderState: (OrderState, OrderState) -> List<OrderStateAction> = ::compareAndUpdateOrderStateCurried
    ): Pair<CheckContext, List<OrderStateAction>> {
        val newOrderState = updateOrderStateWithTips(
            checkContext.paymentData,
            checkContext.orderState,
            tipsPosition,
            tipsSum,
            ::getCurrencyByName,
            resourceManager
        )
        val actions = compareAndUpdateOrderState(checkContext.orderState, newOrderState)
        return checkContext.copy(orderState = newOrderState) to actions
    }

    /**
     * Dispatches on the current button state. LinkCard goes straight to card linking. PayGPay
     * checks tips and then the Google Pay limit. PayCard and PayBonuses check tips, then the card
     * limit and confirmation. Every Tips state, PayCash and Continue skip those checks and go to
     * getPaymentNavigation. A branch that lists several types does not smart-cast, hence the
     * explicit MobilePayment cast. Because when is used as an expression, a new button state must
     * get a branch here.
     */
    fun onPayButtonClicked(checkContext: CheckContext): List<CheckAction> {
        val orderState = checkContext.orderState
        return when (val orderButtonState = orderState.orderButtonState) {
            is OrderButtonState.LinkCard -> {
                val payWithOnlyCard = checkContext.paymentData.isPayWithOnlyCard
                SwitchToLinkCardScreen(payWithOnlyCard).asSingletonList()
            }
            is OrderButtonState.MobilePayment.PayGPay ->
                checkTipsBeforeGooglePay(checkContext, orderState.overallState)
            is OrderButtonState.MobilePayment.PayCard, is OrderButtonState.MobilePayment.PayBonuses ->
                checkTipsBeforeMobilePayment(
                    checkContext,
                    orderButtonState as OrderButtonState.MobilePayment,
                    orderState.overallState
                )
            is OrderButtonState.Tips.DontPayTips,
            is OrderButtonState.Tips.PayTipsGPay,
            is OrderButtonState.Tips.PayTipsCard,
            is OrderButtonState.PayCash,
            is OrderButtonState.Continue -> getPaymentNavigation(checkContext)
        }
    }

    /**
     * Completed orders get a single navigation chosen from the button state. Active orders re-run
     * the tips check and may get two items.
     */
    fun getPaymentNavigation(checkContext: CheckContext): List<PaymentNavigation> {
        return if (checkContext.paymentData.order.isCompleted()) {
            getCompletedOrderNavigation(checkContext).asSingletonList()
        } else {
            getActiveOrderNavigation(checkContext)
        }
    }

    /**
     * Loads the order elements and the Google Pay state in parallel, and both must succeed for
     * OrderLoaded. The error lambda turns a failure into an action through
     * processErrorOrderRetrieving. Both collaborators are injectable for tests.
     */
    fun loadOrder(
        checkInData: CheckInData,
        loadPaymentData: (CheckInData) -> Single<OrderElements> = orderRepository::getCheckInElements,
        processErrorOrderRetrieving: (Throwable) -> ReactivateOrderAction = ::processErrorOrderRetrievingCurried
    ): Single<ReactivateOrderAction> {
        val orderSingle = Single.zip(
            loadPaymentData(checkInData),
            googlePayUseCase.getGooglePayState(),
            BiFunction { orderElements: OrderElements, googlePayState ->
                orderElements to googlePayState
            }
        )
        return orderSingle.mapResult(
            { (orderElements, isGooglePayAvailable) ->
                ReactivateOrderAction.OrderLoaded(orderElements, isGooglePayAvailable)
            },
            { processErrorOrderRetrieving(it) }
        ).applyIoToMain()
    }

    /**
     * Any order that is not completed only logs its payment data at debug level and yields
     * NoAction.
     */
    fun getCompletionAction(checkContext: CheckContext): CompletionAction {
        return if (checkContext.paymentData.order.isCompleted()) {
            CompletionAction.Completed
        } else {
            Timber.tag("CheckUseCase").d("do nothing if state is " + checkContext.paymentData)
            CompletionAction.NoAction
        }
    }

    /**
     * Only a custom tips amount is checked against limits. Predefined variants, tips whose view is
     * not Available, and orders without tipsInfo all come out Valid. For example, if contains
     * reports a custom amount of 20 as outside the limits, the result is OutOfLimits. The same 20
     * with the tips view not Available gives Valid, because getCustomTips returns null.
     */
    fun checkTips(
        checkContext: CheckContext,
        getCustomTips: (CheckContext) -> Int? = ::getCustomTips,
        getTipsLimits: (CheckContext) -> TipsLimits? = ::getTipsLimits
    ): TipsAction {
        val customTips = getCustomTips(checkContext)
        val tipsLimits = getTipsLimits(checkContext)
        return if (customTips != null && tipsLimits != null && !tipsLimits.contains(customTips)) {
            TipsAction.OutOfLimits(tipsLimits)
        } else {
            TipsAction.Valid
        }
    }

    /**
     * Null when the order has no tipsInfo, which makes checkTips skip validation. The limits take
     * the organization's currency, not the order's.
     */
    internal fun getTipsLimits(checkContext: CheckContext): TipsLimits? {
        val paymentData = checkContext.paymentData
        val currency = paymentData.organization.currency
        val tipsInfo = paymentData.tipsInfo
        return if (tipsInfo != null) TipsLimits(tipsInfo.minLimit, tipsInfo.maxLimit, currency) else null
    }

    /**
     * Yields the sum only when the selection is Custom and the tips view state is Available. Any
     * other combination yields null.
     */
    internal fun getCustomTips(checkContext: CheckContext): Int? {
        val selectedTipsData = checkContext.orderState.tipsState.selectedTipsData
        val customTips = selectedTipsData as? SelectedTipsData.Custom
        return if (customTips != null &&
            checkContext.orderState.tipsState.tipsViewState == TipsViewState.Available
        ) {
            customTips.sum
        } else {
            null
        }
    }

    /**
     * The return params embed order elements rebuilt from the current context, not
     * params.orderElements, so the screen reopened after the split gets the current selections.
     * orderId and organization still come from params.
     */
    fun getSplitOrderParams(params: CheckParams, checkContext: CheckContext): SplitOrderParams {
        val orderElements = params.orderElements
        val orderId = orderElements.paymentData.orderId
        val organization = orderElements.paymentData.organization
        val returnParams = Payment(
            params.isFromCheckIn,
            params.shouldOpenMainAfter,
            params.orderType,
            params.checkInType,
            checkContext.toOrderElements()
        )
        return SplitOrderParams(
            orderId,
            null,
            params.checkInType,
            true,
            returnParams,
            organization.toCheckInPlaceInfo()
        )
    }

    /**
     * Delegates the whole payment flow to CheckPaymentUtils.runPayment, passing this class's
     * repository, trackers and resources. The result pairs an updated context with payment
     * actions, which the caller must adopt.
     */
    fun pay(checkContext: CheckContext, isGooglePay: Boolean): Single<Pair<CheckContext, List<PaymentAction>>> {
        return CheckPaymentUtils.runPayment(
            checkContext,
            isGooglePay,
            orderRepository,
            eventDurationTracker,
            resourceManager,
            analytics,
            crashReporter
        )
    }

    /**
     * For a completed order, the method list is built only from the saved card and the Google Pay
     * flag. Otherwise it is built from the full context.
     */
    fun getPaymentMethodsData(checkContext: CheckContext): PaymentMethodsData {
        val paymentData = checkContext.paymentData
        val isGooglePayAvailable = checkContext.isGooglePayAvailable
        return if (paymentData.order.isCompleted()) {
            createCompletedPaymentMethodsData(paymentData.paymentCard, isGooglePayAvailable, resourceManager)
        } else {
            createPaymentMethodsData(checkContext, isGooglePayAvailable, resourceManager)
        }
    }

    /**
     * Choosing the type that is already selected only closes the selector. Otherwise
     * changePaymentType resolves the change and calls back into trackCardAttached with the
     * resulting data and orderId.
     */
    fun onPaymentTypeSelected(
        checkContext: CheckContext,
        oldPaymentMethodData: PaymentMethodsData,
        newPaymentTypeData: PaymentTypeData
    ): PaymentTypeChangeAction {
        return if (newPaymentTypeData.selected) {
            PaymentTypeChangeAction.PaymentResultClose
        } else {
            changePaymentType(checkContext, oldPaymentMethodData, newPaymentTypeData) { data, orderId ->
                trackCardAttached(checkContext, data, orderId)
            }
        }
    }

    /**
     * A Valid tips result is still emitted first, followed by the limit, confirmation or
     * navigation actions. OutOfLimits is returned alone, so no payment step follows it.
     */
    fun checkTipsBeforeMobilePayment(
        checkContext: CheckContext,
        buttonState: OrderButtonState.MobilePayment,
        overallState: OverallState,
        handleOnSuccessTipsCheckAction: (CheckContext, OverallState, OrderButtonState.MobilePayment) -> List<CheckAction> =
            ::handleOnSuccessTipsCheckActionCurried
    ): List<CheckAction> {
        return when (val tipsAction = checkTips(checkContext)) {
            is TipsAction.OutOfLimits -> tipsAction.asSingletonList()
            TipsAction.Valid -> tipsAction.asSingletonList() +
                    handleOnSuccessTipsCheckAction(checkContext, overallState, buttonState)
        }
    }

    /**
     * Same shape as checkTipsBeforeMobilePayment, but the follow-up uses the Google Pay limit and
     * has no confirmation step.
     */
    private fun checkTipsBeforeGooglePay(checkContext: CheckContext, overallState: OverallState): List<CheckAction> {
        return when (val tipsAction = checkTips(checkContext)) {
            is TipsAction.OutOfLimits -> tipsAction.asSingletonList()
            TipsAction.Valid -> tipsAction.asSingletonList() + getGooglePayActions(checkContext, overallState)
        }
    }

    /**
     * A Google Pay limit dialog replaces navigation entirely. Navigation is built only when the
     * payable sum is within the limit or no limit is set.
     */
    private fun getGooglePayActions(checkContext: CheckContext, overallState: OverallState): List<CheckAction> {
        return getGPayLimitAction(checkContext, overallState)?.asSingletonList()
            ?: getPaymentNavigation(checkContext)
    }

    /**
     * Fixed-arity wrapper so that handleOnSuccessTipsCheckAction can serve as the default
     * parameter of checkTipsBeforeMobilePayment.
     */
    private fun handleOnSuccessTipsCheckActionCurried(
        checkContext: CheckContext,
        overallState: OverallState,
        buttonState: OrderButtonState.MobilePayment
    ): List<CheckAction> {
        return handleOnSuccessTipsCheckAction(checkContext, overallState, buttonState)
    }

    /**
     * The checks run in priority order: the limit dialog, then confirmation, then navigation. For
     * example, a sum over the card limit with needConfirmation true yields only the limit dialog.
     * The confirmation appears only once the sum fits the limit.
     */
    fun handleOnSuccessTipsCheckAction(
        checkContext: CheckContext,
        overallState: OverallState,
        buttonState: OrderButtonState.MobilePayment,
        getShowPaymentLimitDialogAction: (CheckContext, OverallState) -> ShowPaymentLimitDialog? =
            ::getShowCardPaymentLimitDialogAction
    ): List<CheckAction> {
        val limitAction = getShowPaymentLimitDialogAction(checkContext, overallState)
        return if (limitAction != null) {
            limitAction.asSingletonList()
        } else if (buttonState.needConfirmation) {
            // The dialog shows the sum and currency held by the button state itself, not values
            // recomputed from the overall state.
            ShowConfirmPaymentDialog(buttonState.sum, buttonState.currency).asSingletonList()
        } else {
            getPaymentNavigation(checkContext)
        }
    }

    /**
     * Uses the card limit paired with its currency from the payment data, checked through
     * buildLimitAction.
     */
    internal fun getShowCardPaymentLimitDialogAction(
        checkContext: CheckContext,
        overallState: OverallState
    ): ShowPaymentLimitDialog? {
        return buildLimitAction(checkContext.paymentData.cardPayLimitWithCurrency, overallState)
    }

    /**
     * Uses the Google Pay limit from the payment data, compared by the same strict greater-than
     * rule.
     */
    fun getGPayLimitAction(checkContext: CheckContext, overallState: OverallState): ShowPaymentLimitDialog? {
        return buildLimitAction(checkContext.paymentData.gPayLimitWithCurrency, overallState)
    }

    /**
     * The tips result always becomes the first navigation item. On Valid, the order payment
     * navigation follows it. When reached from onPayButtonClicked, tips were already checked
     * there, so this second check repeats it against the same context.
     */
    fun getActiveOrderNavigation(checkContext: CheckContext): List<PaymentNavigation> {
        return when (val tipsAction = checkTips(checkContext)) {
            is TipsAction.OutOfLimits -> tipsAction.toPayForOrderAction().asSingletonList()
            TipsAction.Valid -> listOf(tipsAction.toPayForOrderAction(), getOrderPaymentNavigation(checkContext))
        }
    }

    /**
     * For a completed order, only tips can still be paid. PayTipsGPay launches Google Pay with a
     * null order sum and the tips sum. DontPayTips and PayTipsCard navigate nowhere. Other states
     * show the payment result when the context holds one.
     */
    fun getCompletedOrderNavigation(checkContext: CheckContext): PaymentNavigation {
        return when (val orderButtonState = checkContext.orderState.orderButtonState) {
            is OrderButtonState.LinkCard -> {
                val payWithOnlyCard = checkContext.paymentData.isPayWithOnlyCard
                PaymentNavigation.OpenLinkCard(payWithOnlyCard)
            }
            is OrderButtonState.Tips.DontPayTips, OrderButtonState.Tips.PayTipsCard -> PaymentNavigation.None
            is OrderButtonState.Tips.PayTipsGPay -> {
                val tipsSum = getTipsSum(checkContext.orderState)
                // The order's currency name is resolved through the cached list, falling back to
                // the organization's currency.
                val currency = checkContext.paymentData.order.getCurrency { currencyName ->
                    getCurrencyByName(currencyName, checkContext.paymentData.organization.currency)
                }
                if (tipsSum != null) {
                    PaymentNavigation.PayWithGooglePay(GooglePayData(currency, null, tipsSum))
                } else {
                    PaymentNavigation.None
                }
            }
            else -> if (checkContext.paymentResult != null) {
                PaymentNavigation.ShowPaymentResult(
                    PaymentResultData(
                        checkContext.paymentData,
                        checkContext.loyaltyResult.bonuses,
                        checkContext.loyaltyResult.marketingCampaignsResult,
                        checkContext.paymentResult
                    )
                )
            } else {
                PaymentNavigation.None
            }
        }
    }

    /**
     * Cash verification and the link-card suggestion take priority over Google Pay. When neither
     * applies, Google Pay is launched only if it is the chosen method and there is an order or
     * tips sum. When both apply, cash verification is shown, but the suggestion hint is still
     * dismissed. For example: cash is chosen, verification is on, there is no card, and the
     * suggestion is active. Then dismiss is called and CashPaymentVerification(false, true,
     * orderId) is returned.
     */
    fun getOrderPaymentNavigation(checkContext: CheckContext): PaymentNavigation {
        val shouldSuggestLinkCard = shouldSuggestLinkCard(checkContext)
        val isCashPaymentVerification = isCashPaymentVerification(checkContext)
        val canLinkCard = canLinkCard(checkContext)
        val hasPaymentCard = checkContext.paymentData.paymentCard != null
        return if (!isCashPaymentVerification && !shouldSuggestLinkCard) {
            if (checkContext.orderState.paymentState.isGPayChosen()) {
                // The payable sum depends on the stored paymentMethod as well as the order state,
                // which is why selectPaymentMethod records the method in the context.
                val orderSum = getGooglePaySum(
                    checkContext.orderState, checkContext.paymentData, checkContext.paymentMethod
                )
                val tipsSum = getTipsSum(checkContext.orderState)
                val currency = checkContext.paymentData.order.getCurrency { currencyName ->
                    getCurrencyByName(currencyName, checkContext.paymentData.organization.currency)
                }
                // Both sums null means nothing to charge. If only one is null, it is passed as
                // null inside GooglePayData.
                if (orderSum == null && tipsSum == null) {
                    PaymentNavigation.None
                } else {
                    PaymentNavigation.PayWithGooglePay(GooglePayData(currency, orderSum, tipsSum))
                }
            } else {
                PaymentNavigation.None
            }
        } else {
            val paymentData = checkContext.paymentData
            val payWithOnlyCard = paymentData.isPayWithOnlyCard
            val organization = paymentData.organization
            if (shouldSuggestLinkCard) {
                // The suggestion is dismissed as soon as it has been chosen. shouldSuggestLinkCard
                // checks isDismissed, so later calls stop suggesting for as long as storage keeps
                // that flag.
                orderHintsRepository.dismiss()
            }
            if (isCashPaymentVerification) {
                PaymentNavigation.CashPaymentVerification(hasPaymentCard, canLinkCard, checkContext.paymentData.orderId)
            } else {
                PaymentNavigation.SuggestLinkCard(payWithOnlyCard, organization.id, organization.name)
            }
        }
    }

    /**
     * The tips sum of the order state's tips payment, or null when no tips are to be paid.
     */
    private fun getTipsSum(orderState: OrderState): Int? {
        // Takes the first wallet payment with a positive sum and skips zero or negative entries.
        // For example, sums [0, 150] give 150, and [0, 0] gives null.
        return orderState.tipsState.walletPaymentList.firstOrNull { it.sum > 0 }?.sum
    }

    /**
     * All six conditions must hold. Compared with canLinkCard, this additionally requires the hint
     * not to be dismissed and a cash payment to be available.
     */
    fun shouldSuggestLinkCard(checkContext: CheckContext): Boolean {
        return !orderHintsRepository.isDismissed() &&
                checkContext.paymentData.organization.supportsMobilePaymentCard() &&
                checkContext.orderState.paymentState.isCashChosen() &&
                checkContext.paymentData.hasAvailableCashPayment() &&
                checkContext.paymentData.paymentCard == null &&
                appConfigManager.isUserPermittedPayByCard()
    }

    /**
     * The same card-related conditions as shouldSuggestLinkCard, but independent of the hint
     * storage and of cash availability.
     */
    fun canLinkCard(checkContext: CheckContext): Boolean {
        return checkContext.paymentData.organization.supportsMobilePaymentCard() &&
                checkContext.orderState.paymentState.isCashChosen() &&
                checkContext.paymentData.paymentCard == null &&
                appConfigManager.isUserPermittedPayByCard()
    }

    /**
     * True only while cash is the chosen payment and the order's payment data asks for cash
     * verification.
     */
    fun isCashPaymentVerification(checkContext: CheckContext): Boolean {
        return checkContext.orderState.paymentState.isCashChosen() &&
                checkContext.paymentData.isCashPaymentVerification
    }

    /**
     * Every should* differ here follows one rule. With a null old state (the first render),
     * orderState?.x is null and differs from any new value, so the block is emitted. Otherwise the
     * block is emitted only when equals reports a change.
     */
    internal fun shouldShowCommonInfo(orderState: OrderState?, newOrderState: OrderState): ShowCommonInfo? {
        return if (orderState?.commonState != newOrderState.commonState) {
            ShowCommonInfo(newOrderState.commonState.isOrderCompleted, newOrderState.commonState.orderPaymentState)
        } else {
            null
        }
    }

    /**
     * Emits the whole new organization state when it differs from the old one, including on the
     * first render.
     */
    internal fun shouldShowOrganizationInfo(orderState: OrderState?, newOrderState: OrderState): ShowOrganizationInfo? {
        return if (orderState?.organizationState != newOrderState.organizationState) {
            ShowOrganizationInfo(newOrderState.organizationState)
        } else {
            null
        }
    }

    /**
     * Emits the new item list state under the same diff rule.
     */
    internal fun shouldShowOrderInfo(orderState: OrderState?, newOrderState: OrderState): ShowOrderInfo? {
        return if (orderState?.orderItemsState != newOrderState.orderItemsState) {
            ShowOrderInfo(newOrderState.orderItemsState)
        } else {
            null
        }
    }

    /**
     * Emits the new promocode button state under the same diff rule.
     */
    internal fun shouldShowPromocodeButtonInfo(orderState: OrderState?, newOrderState: OrderState): ShowPromocodeButtonInfo? {
        return if (orderState?.promocodeButtonState != newOrderState.promocodeButtonState) {
            ShowPromocodeButtonInfo(newOrderState.promocodeButtonState)
        } else {
            null
        }
    }

    /**
     * Fixed-arity wrapper so that shouldShowOverallInfo fits the two-argument differ slot in
     * compareAndUpdateOrderState.
     */
    private fun shouldShowOverallInfoCurried(orderState: OrderState?, newOrderState: OrderState): ShowOverallInfo? {
        return shouldShowOverallInfo(orderState, newOrderState)
    }

    /**
     * When the overall state changed, the block data is built from the new state. The second
     * argument is true when an old state existed, and false on the first render.
     */
    fun shouldShowOverallInfo(
        orderState: OrderState?,
        newOrderState: OrderState,
        getOverallBlockState: (OverallState, Boolean) -> OverallData = ::getOverallBlockState
    ): ShowOverallInfo? {
        return if (orderState?.overallState != newOrderState.overallState) {
            ShowOverallInfo(getOverallBlockState(newOrderState.overallState, orderState != null))
        } else {
            null
        }
    }

    /**
     * Chooses the bonus block as follows. Switch hidden gives Hidden. WithoutBonuses gives
     * Unavailable. With payment by bonuses available and bonus types known, OnlyBonuses gives the
     * only-bonuses block and HasBonuses gives the paid-by-bonuses block. Anything else gives
     * Unavailable. For example, a shown switch with HasBonuses but paymentBonusAvailable false
     * gives Unavailable.
     */
    private fun getOverallBlockState(overallState: OverallState, isInitialLoading: Boolean): OverallData {
        val formattedFullSum = CurrencyFormatter.format(overallState.orderSumFull, overallState.currency, resourceManager)
        val formattedPayableSum = CurrencyFormatter.format(overallState.orderSumToPay, overallState.currency, resourceManager)
        val orderButtonOverallData = OrderSumData(
            overallState.orderPreOverallLabel,
            formattedPayableSum,
            overallState.orderPreOverallPopupInfo
        )
        // The button summary and the overall row share formattedPayableSum. Only the full sum is
        // formatted separately.
        val overallOrderData = OrderOverallSumData(
            resourceManager.getString(R.string.cheque_overall_to_pay),
            formattedPayableSum
        )
        val manageBonusesState = if (overallState.showBonusesSwitch) {
            val bonuses = overallState.manageBonusesState
            if (bonuses is ManageBonusesState.WithoutBonuses) {
                createBonusesBlockWhenUnavailable(overallState)
            } else {
                val availablePaymentBonusTypes = overallState.availablePaymentBonusTypes
                when {
                    overallState.paymentBonusAvailable && availablePaymentBonusTypes != null
                            && bonuses is ManageBonusesState.OnlyBonuses -> createBonusesBlockWhenOnlyBonuses(
                        bonuses, overallState, availablePaymentBonusTypes
                    )

                    overallState.paymentBonusAvailable && availablePaymentBonusTypes != null
                            && bonuses is ManageBonusesState.HasBonuses -> createBonusesBlockWhenPaidByBonuses(
                        bonuses, overallState, availablePaymentBonusTypes
                    )

                    else -> createBonusesBlockWhenUnavailable(overallState)
                }
            }
        } else {
            BonusesState.Hidden
        }

        // The bonuses switch flag passed here needs both showBonusesSwitch and
        // paymentBonusAvailable, while the bonus block above is chosen from showBonusesSwitch
        // first.
        return OverallData(
            orderButtonOverallData,
            formattedFullSum,
            overallOrderData,
            isInitialLoading,
            overallState.earnableBonusesVisible,
            overallState.showBonusesSwitch && overallState.paymentBonusAvailable,
            overallState.spasiboNAVisible,
            manageBonusesState,
            overallState.currency
        )
    }

    /**
     * When checked, the shown sum is orderSumToPay minus the selected bonus type's maxLimit, or
     * minus 0 when no type is selected. For example, 1000 minus 300 is formatted as 700.
     * Unchecked, the full orderSumToPay is shown. The additional amount and the
     * ROUBLES_AND_BONUSES lookup apply only when checked with a non-null type. Otherwise earnable
     * bonuses come from the ROUBLES case.
     */
    private fun createBonusesBlockWhenPaidByBonuses(
        manageBonusesState: ManageBonusesState.HasBonuses,
        overallState: OverallState,
        availableBonusTypes: List<PaymentLimit>
    ): BonusesState.Available {
        val selectedBonusType = manageBonusesState.selectedBonusType
        val orderSumToPay = overallState.orderSumToPay
        val currency = overallState.currency
        val bonusesOrderSumToPay: String = if (selectedBonusType.isChecked) {
            CurrencyFormatter.format(
                orderSumToPay - (overallState.selectedPaymentBonusType?.maxLimit ?: 0),
                currency, resourceManager
            )
        } else {
            CurrencyFormatter.format(orderSumToPay, currency, resourceManager)
        }
        val additionalLimitAmount = if (selectedBonusType.isChecked && !isNull(selectedBonusType.type)) {
            CurrencyFormatter.format(orderSumToPay, currency, resourceManager)
        } else {
            null
        }
        val accruedBonusesNum = findEarnableBonuses(
            if (selectedBonusType.isChecked && !isNull(selectedBonusType.type)) {
                BonusesCalculationType.ROUBLES_AND_BONUSES
            } else {
                BonusesCalculationType.ROUBLES
            }, overallState.earnableBonuses
        )
        return BonusesState.Available(
            availableBonusTypes,
            selectedBonusType,
            bonusesOrderSumToPay,
            additionalLimitAmount,
            accruedBonusesNum,
            true
        )
    }

    /**
     * Shows the full orderSumToPay, gives no additional amount, and looks up earnable bonuses
     * under the BONUSES calculation type.
     */
    private fun createBonusesBlockWhenOnlyBonuses(
        manageBonusesState: ManageBonusesState.OnlyBonuses,
        overallState: OverallState,
        availableBonusTypes: List<PaymentLimit>
    ): BonusesState.Available {
        val selectedBonusType = manageBonusesState.selectedBonusType
        val formattedBonusOrderSumToPay: String = CurrencyFormatter.format(
            overallState.orderSumToPay, overallState.currency, resourceManager
        )
        val accruedBonusesNum = findEarnableBonuses(BonusesCalculationType.BONUSES, overallState.earnableBonuses)
        return BonusesState.Available(
            availableBonusTypes,
            selectedBonusType,
            formattedBonusOrderSumToPay,
            null,
            accruedBonusesNum,
            false
        )
    }

    /**
     * The combined "payment and accumulation unavailable" text is used only when bonus payment is
     * unavailable and earnable bonuses are hidden. Otherwise only the payment-unavailable text is
     * shown. Earnable bonuses use the ROUBLES case either way.
     */
    private fun createBonusesBlockWhenUnavailable(overallInfo: OverallState): BonusesState.Unavailable {
        val accruedBonusesNum = findEarnableBonuses(BonusesCalculationType.ROUBLES, overallInfo.earnableBonuses)
        val infoText = if (!overallInfo.paymentBonusAvailable && !overallInfo.earnableBonusesVisible) {
            resourceManager.getString(R.string.cheque_bonuses_payment_and_accumulation_unavailable)
        } else {
            resourceManager.getString(R.string.cheque_bonuses_payment_unavailable)
        }
        return BonusesState.Unavailable(overallInfo.currency, accruedBonusesNum, infoText)
    }

    /**
     * Fixed-arity wrapper used as the tips slot default in compareAndUpdateOrderState.
     */
    private fun shouldUpdateTipsInfoCurried(orderState: OrderState?, newOrderState: OrderState): UpdateTipsInfo? {
        return shouldUpdateTipsInfo(orderState, newOrderState)
    }

    /**
     * Emits a tips update only when the tips state changed, or on the first render. The mapper is
     * injectable.
     */
    fun shouldUpdateTipsInfo(
        orderState: OrderState?,
        newOrderState: OrderState,
        getUpdateTipsInfoAction: (TipsState) -> UpdateTipsInfo = ::getUpdateTipsInfoActionCurried
    ): UpdateTipsInfo? {
        return if (orderState?.tipsState != newOrderState.tipsState) {
            getUpdateTipsInfoAction(newOrderState.tipsState)
        } else {
            null
        }
    }

    private fun getUpdateTipsInfoActionCurried(tipsState: TipsState): UpdateTipsInfo {
        return getUpdateTipsInfoAction(tipsState)
    }

    /**
     * The view state may be replaced by Gone, and the selector's initial position comes from the
     * current selection. Subtitle, currency and variants are copied from the tips state as they
     * are.
     */
    fun getUpdateTipsInfoAction(
        tipsViewInfo: TipsState,
        getTipsViewState: (TipsState) -> TipsViewState = ::getTipsViewState,
        getTipsInitPosition: (SelectedTipsData) -> Int = ::getTipsInitPosition
    ): UpdateTipsInfo {
        val tipsViewState = getTipsViewState(tipsViewInfo)
        val initPosition = getTipsInitPosition(tipsViewInfo.selectedTipsData)
        val tipsData = TipsData(
            tipsViewState,
            tipsViewInfo.subtitle,
            initPosition,
            tipsViewInfo.currency,
            tipsViewInfo.tipsInfo.variants
        )
        return UpdateTipsInfo(tipsData)
    }

    /**
     * Unavailable becomes Gone only when the user is not permitted to pay by card. For example,
     * permitted plus Unavailable stays Unavailable. Any other view state passes through unchanged.
     */
    internal fun getTipsViewState(tipsViewInfo: TipsState): TipsViewState {
        return if (appConfigManager.isUserPermittedPayByCard().not()
            && tipsViewInfo.tipsViewState is TipsViewState.Unavailable
        ) {
            TipsViewState.Gone
        } else {
            tipsViewInfo.tipsViewState
        }
    }

    /**
     * Returns the selector index for the tips data: a Predefined selection keeps its own position.
     */
    internal fun getTipsInitPosition(selectedTipsData: SelectedTipsData) = when (selectedTipsData) {
        is SelectedTipsData.Predefined -> selectedTipsData.position
        // position of the custom tips option
        is SelectedTipsData.Custom -> 3
    }

    private fun shouldUpdatePaymentInfoCurried(orderState: OrderState?, newOrderState: OrderState): UpdatePaymentInfo? {
        return shouldUpdatePaymentInfo(orderState, newOrderState)
    }

    /**
     * Emits a payment update only when the payment state changed, or on the first render.
     */
    fun shouldUpdatePaymentInfo(
        orderState: OrderState?,
        newOrderState: OrderState,
        getUpdatePaymentInfoAction: (PaymentState) -> UpdatePaymentInfo = ::getUpdatePaymentInfoActionCurried
    ): UpdatePaymentInfo? {
        return if (orderState?.paymentState != newOrderState.paymentState) {
            getUpdatePaymentInfoAction(newOrderState.paymentState)
        } else {
            null
        }
    }

    private fun getUpdatePaymentInfoActionCurried(paymentState: PaymentState): UpdatePaymentInfo {
        return getUpdatePaymentInfoAction(paymentState)
    }

    /**
     * Combines three values derived from the payment state, each through an injectable function so
     * that tests can fix them independently.
     */
    fun getUpdatePaymentInfoAction(
        paymentState: PaymentState,
        isCardSupported: (PaymentState) -> Boolean = ::isCardSupported,
        isPaymentAvailable: (PaymentState) -> Boolean = ::isPaymentAvailable,
        getPaymentTypeAdditionalData: (PaymentState) -> PaymentTypeAdditionalData = ::getPaymentTypeAdditionalData
    ): UpdatePaymentInfo {
        val isCardSupportedValue = isCardSupported(paymentState)
        val isPaymentAvailableValue = isPaymentAvailable(paymentState)
        val paymentTypeAdditionalData = getPaymentTypeAdditionalData(paymentState)
        val paymentInfo = PaymentInfo(
            isPaymentAvailableValue,
            isCardSupportedValue,
            paymentTypeAdditionalData
        )
        return UpdatePaymentInfo(paymentInfo)
    }

    /**
     * Every control type except CARD_NOT_SUPPORTED counts as supported.
     */
    internal fun isCardSupported(paymentState: PaymentState) =
        paymentState.controlState.type != PaymentControlType.CARD_NOT_SUPPORTED

    /**
     * All three conditions must hold. For example, a permitted user with a CARD control that is
     * not visible gives false.
     */
    internal fun isPaymentAvailable(paymentState: PaymentState) =
        appConfigManager.isUserPermittedPayByCard() && isCardSupported(paymentState)
                && paymentState.isVisible

    /**
     * Google Pay always gets its logo. A CARD control gets an icon only for the exact strings
     * "MasterCard" and "VISA", with a case-sensitive match, and any other system gets a null icon.
     * ADD_NEW_CARD carries no data. Every remaining type keeps only its label.
     */
    internal fun getPaymentTypeAdditionalData(paymentState: PaymentState): PaymentTypeAdditionalData {
        val label = paymentState.controlState.name
        return when (paymentState.controlState.type) {
            PaymentControlType.GOOGLE_PAY ->
                PaymentTypeAdditionalData.Card(label, R.drawable.ic_gpay_logo)

            PaymentControlType.CARD -> {
                val labelCardIcon = when (paymentState.controlState.cardPaymentSystem) {
                    "MasterCard" -> R.drawable.ic_master_card
                    "VISA" -> R.drawable.ic_visa
                    else -> null
                }
                PaymentTypeAdditionalData.Card(label, labelCardIcon)
            }

            PaymentControlType.ADD_NEW_CARD ->
                PaymentTypeAdditionalData.Empty
            else ->
                PaymentTypeAdditionalData.Other(label)
        }
    }

    /**
     * Emits the optional button state under the same diff rule.
     */
    internal fun shouldShowOrderOptionalButtonInfo(
        orderState: OrderState?,
        newOrderState: OrderState
    ): ShowOrderOptionalButtonInfo? {
        return if (orderState?.orderOptionalButtonState != newOrderState.orderOptionalButtonState) {
            ShowOrderOptionalButtonInfo(newOrderState.orderOptionalButtonState)
        } else {
            null
        }
    }

    /**
     * Emits the pay button state under the same diff rule. onPayButtonClicked later dispatches on
     * this same orderButtonState.
     */
    internal fun shouldShowPayButtonInfo(orderState: OrderState?, newOrderState: OrderState): ShowPayButtonInfo? {
        return if (orderState?.orderButtonState != newOrderState.orderButtonState) {
            ShowPayButtonInfo(newOrderState.orderButtonState)
        } else {
            null
        }
    }

    /**
     * Runs nine differs in a fixed order, and listOfNotNull drops the ones that found no change.
     * The resulting order is the order in which the UI receives the actions. A null old state
     * yields all nine actions. Old and new states that are equal in every compared field yield an
     * empty list.
     */
    fun compareAndUpdateOrderState(
        orderState: OrderState?,
        newOrderState: OrderState,
        shouldShowCommonInfo: (OrderState?, OrderState) -> ShowCommonInfo? = ::shouldShowCommonInfo,
        shouldShowOrganizationInfo: (OrderState?, OrderState) -> ShowOrganizationInfo? = ::shouldShowOrganizationInfo,
        shouldShowOrderInfo: (OrderState?, OrderState) -> ShowOrderInfo? = ::shouldShowOrderInfo,
        shouldShowOverallInfo: (OrderState?, OrderState) -> ShowOverallInfo? = ::shouldShowOverallInfoCurried,
        shouldShowPromocodeButtonInfo: (OrderState?, OrderState) -> ShowPromocodeButtonInfo? = ::shouldShowPromocodeButtonInfo,
        shouldUpdateTipsInfo: (OrderState?, OrderState) -> UpdateTipsInfo? = ::shouldUpdateTipsInfoCurried,
        shouldUpdatePaymentInfo: (OrderState?, OrderState) -> UpdatePaymentInfo? = ::shouldUpdatePaymentInfoCurried,
        shouldShowPayButtonInfo: (OrderState?, OrderState) -> ShowPayButtonInfo? = ::shouldShowPayButtonInfo,
        shouldShowOrderOptionalButtonInfo: (OrderState?, OrderState) -> ShowOrderOptionalButtonInfo? =
            ::shouldShowOrderOptionalButtonInfo
    ): List<OrderStateAction> {
        return listOfNotNull(
            shouldShowCommonInfo(orderState, newOrderState),
            shouldShowOrganizationInfo(orderState, newOrderState),
            shouldShowOrderInfo(orderState, newOrderState),
            shouldShowOverallInfo(orderState, newOrderState),
            shouldShowPromocodeButtonInfo(orderState, newOrderState),
            shouldUpdateTipsInfo(orderState, newOrderState),
            shouldUpdatePaymentInfo(orderState, newOrderState),
            shouldShowPayButtonInfo(orderState, newOrderState),
            shouldShowOrderOptionalButtonInfo(orderState, newOrderState)
        )
    }

    /**
     * Fixed-arity form used as the default comparison in selectPaymentMethod, selectBonusType and
     * selectTips.
     */
    fun compareAndUpdateOrderStateCurried(orderState: OrderState?, newOrderState: OrderState): List<OrderStateAction> {
        return compareAndUpdateOrderState(orderState, newOrderState)
    }

    /**
     * Returns a percentage, not an amount: the default variant's percentageOfOrderSum.
     * trackCheckOpen sends it as the initial tips value.
     */
    internal fun getInitialTips(paymentData: PaymentData): Int? {
        val tipsInfo = paymentData.tipsInfo

        return if (tipsInfo != null) {
            if (tipsInfo.defaultVariantIndex != -1) { // -1 значит чаевые не предусмотрены
                val defaultTipsPercentage = tipsInfo.variants[tipsInfo.defaultVariantIndex]
                defaultTipsPercentage.percentageOfOrderSum
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Business errors always allow a retry, with the message resolved through getErrorMessage.
     */
    internal fun mapReactivateOrderAppBusinessErrorToOrderAction(error: Throwable): ReactivateOrderAction {
        return ReactivateOrderAction.ShowErrorWithRetryAction(
            error.getErrorMessage(resourceManager, crashReporter, "CheckUseCase")
        )
    }

    /**
     * WrongParams and unknown XExceptions show an error without retry. A timeout allows a retry. A
     * closed order shows an error and exits.
     */
    internal fun mapReactivateOrderServerErrorToOrderAction(error: XException): ReactivateOrderAction {
        return when (error) {
            is XException.WrongParamsException ->
                ReactivateOrderAction.ShowErrorAction(
                    resourceManager.getString(R.string.check_in_error_invalid_order_status)
                )

            is XException.TimeOutException ->
                ReactivateOrderAction.ShowErrorWithRetryAction(
                    error.getErrorMessage(resourceManager, crashReporter, "CheckUseCase")
                )

            is XException.OrderException.OrderIsClosedException -> {
                ReactivateOrderAction.ShowErrorAndExitAction(
                    resourceManager.getString(R.string.check_in_error_order_is_closed)
                )
            }

            is XException.OrderException.InvalidOrderStateException -> {
                // For an invalid order state, the detailed message is logged and reported to the
                // crash reporter as an IllegalStateException. The user sees only the generic
                // unknown-error text.
                val errorMessage = error.getErrorMessage(resourceManager, crashReporter, "CheckUseCase")
                Timber.tag("CheckUseCase").d(errorMessage)
                crashReporter.recordException(IllegalStateException(errorMessage))
                ReactivateOrderAction.ShowErrorAction(resourceManager.getString(R.string.unknown_error))
            }

            else ->
                ReactivateOrderAction.ShowErrorAction(
                    error.getErrorMessage(resourceManager, crashReporter, "CheckUseCase")
                )
        }
    }

    private fun processErrorOrderRetrievingCurried(error: Throwable): ReactivateOrderAction {
        return processErrorOrderRetrieving(error)
    }

    /**
     * processError receives, in order: the server XException mapper, a lambda giving a retryable
     * no-connection message, the business error mapper, and a trailing lambda. Which handler runs
     * for a given error is decided inside processError. The trailing lambda logs the error it
     * receives and also tracks an analytics event for UserNotBindException.
     */
    fun processErrorOrderRetrieving(
        error: Throwable,
        mapReactivateOrderServerErrorToOrderAction: (XException) -> ReactivateOrderAction =
            ::mapReactivateOrderServerErrorToOrderAction,
        mapReactivateOrderAppBusinessErrorToOrderAction: (Throwable) -> ReactivateOrderAction =
            ::mapReactivateOrderAppBusinessErrorToOrderAction
    ): ReactivateOrderAction {
        return error.processError(
            mapReactivateOrderServerErrorToOrderAction,
            {
                ReactivateOrderAction.ShowErrorWithRetryAction(
                    resourceManager.getString(R.string.error_server_no_connection_text)
                )
            },
            mapReactivateOrderAppBusinessErrorToOrderAction
        ) {
            if (it is XException.OrderException.UserNotBindException) {
                analytics.trackEvent(Events.orderErrorUserNotBound())
            }
            Timber.tag("CheckUseCase").e(it)
        }
    }

    companion object

    /**
     * Takes the order id from order.orderId rather than paymentData.orderId. The final flag is
     * always true.
     */
    fun trackSplitButtonClicked(
        checkContext: CheckContext,
        getSplitOrderButtonClickedEvent: (String, String, String, Boolean) -> AnalyticEvent = Events::checkInSplitTapEvent
    ) {
        val paymentData = checkContext.paymentData
        val event = getSplitOrderButtonClickedEvent(
            paymentData.organization.id,
            paymentData.organization.name,
            paymentData.order.orderId,
            true
        )
        analytics.trackEvent(event)
    }

    /**
     * The order type is sent as its enum toString, and the initial tips value is the percentage
     * from getInitialTips, or null. Organization capabilities are read fresh from the payment data
     * on each call.
     */
    fun trackCheckOpen(
        checkContext: CheckContext,
        getCheckOpenEvent: (
            String, String, String, Boolean, Int?, Boolean, Boolean, Boolean, Boolean, Boolean, OrderStatus, String
        ) -> AnalyticEvent = Events::checkOpen,
        getInitialTips: (PaymentData) -> Int? = ::getInitialTips
    ) {
        val paymentData = checkContext.paymentData
        val event = getCheckOpenEvent(
            paymentData.organization.id,
            paymentData.orderType.toString(),
            paymentData.organization.name,
            paymentData.paymentCard != null,
            getInitialTips(paymentData),
            paymentData.paymentCard != null,
            paymentData.organization.supportsMobilePaymentCard(),
            paymentData.organization.supportsPaymentCardTips(),
            paymentData.organization.supportsEvnovelLoyality(),
            paymentData.organization.supportsSpasiboLoyalty(),
            paymentData.orderStatus,
            checkContext.paymentData.orderId
        )
        analytics.trackEvent(event)
    }

    /**
     * Picks the event builder by isChecked. The bonus type may be null and is passed through as it
     * is.
     */
    fun trackBonusesToggled(
        checkContext: CheckContext,
        selectedBonusType: SelectedBonusType,
        getCheckBonusesEnabledEvent: (String, String, PaymentTypeCode?, String) -> AnalyticEvent =
            Events::checkBonusesEnabled,
        getCheckBonusesDisabledEvent: (String, String, PaymentTypeCode?, String) -> AnalyticEvent =
            Events::checkBonusesEnabled
    ) {
        val organization = checkContext.paymentData.organization
        if (selectedBonusType.isChecked) {
            val event = getCheckBonusesEnabledEvent(
                organization.name, organization.id, selectedBonusType.type, checkContext.paymentData.orderId
            )
            analytics.trackEvent(event)
        } else {
            val event = getCheckBonusesDisabledEvent(
                organization.name, organization.id, selectedBonusType.type, checkContext.paymentData.orderId
            )
            analytics.trackEvent(event)
        }
    }

    /**
     * Reports a custom tips choice under the fixed label "manual" instead of a position.
     */
    fun trackManualTipsSelected(
        orderId: String,
        getCheckTipsSelectEvent: (String, String) -> AnalyticEvent = Events::checkTipsSelect
    ) {
        analytics.trackEvent(getCheckTipsSelectEvent("manual", orderId))
    }

    /**
     * Sends the position as its decimal string. For example, position 2 is sent as "2".
     */
    fun trackTipsSelected(
        tipsPosition: Int,
        orderId: String,
        getCheckTipsSelectEvent: (String, String) -> AnalyticEvent = Events::checkTipsSelect
    ) {
        analytics.trackEvent(getCheckTipsSelectEvent(tipsPosition.toString(), orderId))
    }

    /**
     * Sends nothing when getPaymentMethodEvent returns null, which happens for NEW_BANK_CARD and
     * NOTHING.
     */
    fun trackPaymentMethodSelected(checkContext: CheckContext, paymentMethod: PaymentMethod) {
        val organization = checkContext.paymentData.organization
        val event = getPaymentMethodEvent(
            paymentMethod, organization.name, organization.id, checkContext.paymentData.orderId
        )
        if (event != null) {
            analytics.trackEvent(event)
        }
    }

    /**
     * CASH maps to the card-disabled event, BANK_CARD to card-enabled, and GOOGLE_PAY to its own
     * event. NEW_BANK_CARD and NOTHING produce no event. As a when expression, it must list every
     * PaymentMethod.
     */
    fun getPaymentMethodEvent(
        paymentMethod: PaymentMethod,
        name: String,
        id: String,
        orderId: String,
        getCheckCardDisabledEvent: (String, String, String) -> AnalyticEvent = Events::checkCardDisabled,
        getCheckCardEnabledEvent: (String, String, String) -> AnalyticEvent = Events::checkCardEnabled,
        getGPayEnabledEvent: (String, String, String) -> AnalyticEvent = Events::checkGPayEnabled
    ): AnalyticEvent? {
        return when (paymentMethod) {
            PaymentMethod.CASH -> getCheckCardDisabledEvent(name, id, orderId)
            PaymentMethod.BANK_CARD -> getCheckCardEnabledEvent(name, id, orderId)
            PaymentMethod.GOOGLE_PAY -> getGPayEnabledEvent(name, id, orderId)
            PaymentMethod.NEW_BANK_CARD, PaymentMethod.NOTHING -> null
        }
    }

    /**
     * Passed as the callback from onPaymentTypeSelected. Null data tracks nothing.
     */
    fun trackCardAttached(
        checkContext: CheckContext,
        data: PaymentTypeData?,
        orderId: String,
        getCheckCardAttached: (String, String, String) -> AnalyticEvent = Events::checkCardAttached
    ) {
        if (data != null) {
            val organization = checkContext.paymentData.organization
            analytics.trackEvent(getCheckCardAttached(organization.name, organization.id, orderId))
        }
    }

    /**
     * Sends the organization, the order id and the tapped pre-overall label.
     */
    fun trackPromoInfoClicked(checkContext: CheckContext, preOverAllLabel: PreOverallLabel) {
        val organization = checkContext.paymentData.organization
        analytics.trackEvent(
            Events.checkPromoInfoClicked(
                organization.name,
                organization.id,
                checkContext.paymentData.orderId,
                preOverAllLabel
            )
        )
    }

    /**
     * Calls complete on the hints storage, the same storage that shouldShowSplitHint reads through
     * isCompleted.
     */
    fun clearOrderHints() {
        orderHintsRepository.complete()
    }

    /**
     * Cancels the order with the repository. getClosePaymentAction uses this when leaving an open
     * order.
     */
    fun unbindUser(paymentData: PaymentData): Completable {
        return orderRepository.cancelOrder(paymentData.orderId)
    }

    /**
     * True for any PREORDER, VITRINA or ABONEMENT order, whatever its status, and for any order
     * that is PAID or CLOSED.
     */
    private fun isOrderClosed(status: OrderStatus, type: OrderType): Boolean {
        return type in setOf(OrderType.PREORDER, OrderType.VITRINA, OrderType.ABONEMENT) ||
                isPaidOrClosed(status)
    }

    /**
     * Only PAID and CLOSED count. Every other status returns false.
     */
    fun isPaidOrClosed(orderStatus: OrderStatus): Boolean {
        return orderStatus in setOf(OrderStatus.PAID, OrderStatus.CLOSED)
    }

    /**
     * The checks run in order. A closed order closes at once. Otherwise, if check-in after the
     * precheque is blocked, an exit dialog is shown. Otherwise the order is cancelled, and
     * ClosePayment is emitted only after cancelOrder completes, with a cancel failure surfacing as
     * the Single's error. For example, a REGULAR order in PAYMENT that is not blocked first
     * cancels, then closes.
     */
    fun getClosePaymentAction(paymentData: PaymentData): Single<out ClosePaymentAction> {
        return when {
            isOrderClosed(paymentData.orderStatus, paymentData.orderType) -> {
                Single.just(ClosePaymentAction.ClosePayment)
            }

            paymentData.organization.isCheckInAfterPrechequeBlocked() -> {
                Single.just(ClosePaymentAction.ShowExitDialog)
            }

            else -> {
                unbindUser(paymentData).toSingle { ClosePaymentAction.ClosePayment }
            }
        }
    }

    /**
     * Passes orgId before orderId to the event builder, the reverse of this method's parameter
     * order.
     */
    fun checkClosePreorderBill(orderId: String, orgId: String) {
        analytics.trackEvent(Events.checkClosePreorderBillScreen(orgId, orderId))
    }

    /**
     * Forwards both values unchanged to the card-binding attempt event.
     */
    fun trackTryToBindCard(isFromSbp: Boolean, sourceScreen: String) {
        analytics.trackEvent(Events.tryToBindCard(isFromSbp, sourceScreen))
    }
}
