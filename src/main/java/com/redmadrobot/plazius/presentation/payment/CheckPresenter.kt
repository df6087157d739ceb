/*
 * Drives the check screen around one CheckContext held in this presenter. onFirstViewAttach builds
 * the first context from the screen params and the Google Pay check, then draws the blocks, runs
 * the screen commands, and loads the promo codes and the split state. After that, each view call
 * passes the current context to CheckUseCase and gets back a new context and a list of actions;
 * the context is stored and the actions become view calls. Most view calls return quietly while no
 * context exists, but requireContext throws, so nothing that uses it may run before the first load
 * succeeds.
 */
package com.redmadrobot.plazius.presentation.payment

import android.app.Activity
import android.content.Intent
import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.checkout.GPayPaymentParams
import com.redmadrobot.evnovel.checkout.OrderAppliedCampaignsParams
import com.redmadrobot.evnovel.checkout.SumType
import com.redmadrobot.evnovel.checkout.TipsData
import com.redmadrobot.evnovel.checkout.ValidateCodeParams
import com.redmadrobot.evnovel.checkout2.NavigationBase
import com.redmadrobot.evnovel.checkout2.OrderStateAction
import com.redmadrobot.evnovel.checkout2.PaymentNavigation
import com.redmadrobot.evnovel.checkout2.PaymentResultAction
import com.redmadrobot.evnovel.checkout2.PaymentResultBase
import com.redmadrobot.evnovel.checkout2.PaymentResultData
import com.redmadrobot.evnovel.checkout2.ShowOverallInfo
import com.redmadrobot.evnovel.checkout2.ShowPayButtonInfo
import com.redmadrobot.evnovel.checkout2.ShowPaymentLimitDialog
import com.redmadrobot.evnovel.checkout2.ShowPromocodeButtonInfo
import com.redmadrobot.evnovel.checkout2.SwitchToLinkCardScreen
import com.redmadrobot.evnovel.checkout2.TipsAction
import com.redmadrobot.evnovel.checkout2.UpdatePaymentInfo
import com.redmadrobot.evnovel.checkout2.UpdateTipsInfo
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PromocodeButtonState
import com.redmadrobot.evnovel.model.ui_data.check.SelectedBonusType
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.evnovel.o.b.cardlinking.PaymentScreenView
import com.redmadrobot.evnovel.params.payment.PaymentResultParams
import com.redmadrobot.plazius.checkout2.CheckContext
import com.redmadrobot.plazius.checkout2.CheckScreenCommand
import com.redmadrobot.plazius.checkout2.CheckUseCase
import com.redmadrobot.plazius.checkout2.ClosePaymentAction
import com.redmadrobot.plazius.checkout2.PaymentAction
import com.redmadrobot.plazius.checkout2.ShowCommonInfo
import com.redmadrobot.plazius.checkout2.ShowConfirmPaymentDialog
import com.redmadrobot.plazius.checkout2.ShowOrderInfo
import com.redmadrobot.plazius.checkout2.ShowOrderOptionalButtonInfo
import com.redmadrobot.plazius.checkout2.ShowOrganizationInfo
import com.redmadrobot.plazius.checkout2.SplitAction
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.session.FeatureToggles
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase
import timber.log.Timber
import javax.inject.Inject

/**
 * Presenter of the check (bill) screen. It keeps the current [CheckContext] and turns the actions
 * of [CheckUseCase] into view calls: block updates, dialogs, navigation and the payment itself.
 */
@InjectViewState
class CheckPresenter(private val params: CheckParams) : BasePresenter<PaymentScreenView>() {

    /**
     * All six are injected from the order component in init, so they are set before any other
     * member runs.
     */
    @Inject lateinit var checkUseCase: CheckUseCase
    @Inject lateinit var placeLoyaltyUseCase: PlaceLoyaltyUseCase
    @Inject lateinit var eventDurationTracker: EventDurationTracker
    @Inject lateinit var resourceManager: ResourceProvider
    @Inject lateinit var appConfigManager: FeatureToggles
    @Inject lateinit var crashReporter: CrashReporter

    /**
     * Null until the first order state is built in onFirstViewAttach.
     */
    private var checkContext: CheckContext? = null

    /**
     * The payment methods last shown, needed to resolve the type the user picks from them.
     */
    private var paymentMethodsData: PaymentMethodsData? = null

    /**
     * Set when an error dialog must close the screen once the user accepts it.
     */
    private var closeOnErrorAccepted = false

    init {
        // The order component must already exist when the presenter is built; from here on the
        // lateinit fields can be read.
        ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        safeSubscribe {
            // Loading is shown at subscription and hidden by doFinally on success and failure
            // alike; a failure only reaches processError, so the screen then keeps no context.
            checkUseCase.loadGooglePayAvailability()
                .doOnSubscribe { viewState.showLoading() }
                .doFinally { viewState.hideLoading() }
                .subscribe({ isGooglePayAvailable ->
                    val newContext = checkUseCase.createCheckContext(params.orderElements, isGooglePayAvailable)
                    // null stands for no previous order state; processReactivateOrderAction passes
                    // the state being replaced instead.
                    applyNewContext(newContext, checkUseCase.compareAndUpdateOrderState(null, newContext.orderState))
                    // Runs after applyNewContext has stored the context, because the split
                    // observation started below reads it through requireContext.
                    checkUseCase.getCheckScreenCommands(newContext).forEach(::processScreenCommand)
                    checkUseCase.trackCheckOpen(newContext)
                    loadPromocodes(newContext)
                    // Started only here, once; later reloads leave it running.
                    observeSplitState()
                }, ::processError)
        }
    }

    // region order state

    private fun applyNewContext(newContext: CheckContext, actions: List<NavigationBase>) {
        // Stored before the actions run, so anything they set off already sees the new context.
        checkContext = newContext
        actions.forEach(::processOrderStateAction)
    }

    private fun processOrderStateAction(action: NavigationBase) {
        // An action of any other type is logged as a warning and ignored.
        when (action) {
            is ShowCommonInfo -> viewState.showCompleteOrderInfo(action.isCompleteOrderScreenMode, action.orderPaymentState)
            is ShowOrganizationInfo -> viewState.showOrganizationInfo(action.organizationInfo)
            is ShowOrderInfo -> viewState.showOrderInfo(action.orderItems)
            is ShowOverallInfo -> viewState.showOverallInfo(action.overallData)
            is ShowPromocodeButtonInfo -> viewState.showPromocodeButtonInfo(action.promocodeButtonInfo)
            is UpdateTipsInfo -> viewState.showTipsInfo(action.tipsData)
            is UpdatePaymentInfo -> viewState.showPaymentInfo(action.paymentInfo)
            is ShowPayButtonInfo -> viewState.showPayButtonInfo(action.buttonState)
            is ShowOrderOptionalButtonInfo -> viewState.showOrderOptionalButtonInfo(action.buttonState)
            else -> Timber.tag(TAG).w("Unknown order state action $action")
        }
    }

    private fun processScreenCommand(command: CheckScreenCommand) {
        when (command) {
            is CheckScreenCommand.CloseButton -> viewState.showToolbarCloseButton(command.isBack)
            CheckScreenCommand.ShowSpasiboHint -> viewState.switchToSpasiboHintScreen()
        }
    }

    /**
     * Reloads the order from the server and rebuilds the whole screen from it.
     */
    private fun reloadOrder() {
        safeSubscribe {
            checkUseCase.loadOrder(params.checkInData)
                .doOnSubscribe { viewState.showLoading() }
                .doFinally { viewState.hideLoading() }
                .subscribe(::processReactivateOrderAction, ::processError)
        }
    }

    private fun processReactivateOrderAction(action: OrderStateAction) {
        when (action) {
            is OrderStateAction.OrderLoaded -> {
                // Read before applyNewContext replaces the context, so the comparison is between
                // the shown state and the reloaded one; it is null when no context exists yet.
                val oldState = checkContext?.orderState
                val newContext = checkUseCase.createCheckContext(action.orderElements, action.isGooglePayAvailableOnDevice)
                applyNewContext(newContext, checkUseCase.compareAndUpdateOrderState(oldState, newContext.orderState))
                // Promo codes load again with the new context, but the split observation is not
                // started again.
                loadPromocodes(newContext)
            }
            is OrderStateAction.ShowErrorAction -> viewState.showError(action.message)
            is OrderStateAction.ShowErrorWithRetryAction -> viewState.showErrorWithRetry(action.message)
            is OrderStateAction.ShowErrorAndExitAction -> {
                // Set before the dialog so that onCloseClicked closes the screen once the dialog
                // is accepted; dialogs from PaymentAction.ShowErrorDialog leave the flag alone.
                closeOnErrorAccepted = true
                viewState.showErrorDialog(action.message)
            }
        }
    }

    private fun observeSplitState() {
        safeSubscribe {
            // Passes a supplier rather than the context itself, so the use case can read whichever
            // context is current when it needs one, including after reloads and payments.
            checkUseCase.observeSplitState({ requireContext() })
                .applyIoToMain()
                .subscribe({ actions -> actions.forEach(::processSplitAction) }, ::processError)
        }
    }

    /**
     * The split hint is shown once: showing it marks it as done in the hint storage.
     */
    private fun processSplitAction(action: SplitAction) {
        when (action) {
            is SplitAction.SplitButton -> viewState.showSplitOrderButton(action.isVisible)
            is SplitAction.SplitHint -> if (action.isVisible) {
                // Only a visible hint does anything; a hidden one neither hides the hint nor
                // touches the storage.
                viewState.showSplitHint()
                checkUseCase.clearOrderHints()
            }
        }
    }

    private fun loadPromocodes(context: CheckContext) {
        val organization = context.paymentData.organization
        // Both values are taken now, so the result is shown with the button state of this context
        // even if the context changes while the campaigns load.
        val buttonState: PromocodeButtonState = context.orderState.promocodeButtonState
        safeSubscribe {
            // A failure of this load is only logged: it is not recorded as a crash, and the promo
            // code block stays as it was.
            placeLoyaltyUseCase.getMarketingCampaigns(organization.id)
                .applyIoToMain()
                .subscribe({ campaigns ->
                    val items = campaigns.take(MAX_PROMOCODES).map<MarketingCampaign, FeedCampaignAdapterItem> {
                        FeedCampaignAdapterItem.FeedItemCampaignElement(
                            MarketingCampaignWithOrganizationSafe(it, organization)
                        )
                    }
                    viewState.showMyPromocodes(items, buttonState)
                }, { error -> Timber.tag(TAG).e(error) })
        }
    }

    // endregion

    // region check actions

    private fun processCheckActions(actions: List<PaymentResultBase>) {
        actions.forEach(::processCheckAction)
    }

    private fun processCheckAction(action: PaymentResultBase) {
        // Read before the when for every action; all callers check checkContext first, so the
        // throw in requireContext is not reached from them.
        val context = requireContext()
        when (action) {
            is SwitchToLinkCardScreen -> viewState.switchToLinkCardScreen(action.isMobilePaymentOnly)
            is TipsAction.OutOfLimits -> viewState.showTipsAlert(action.tipsLimits)
            TipsAction.Valid -> viewState.onSuccessTipsCheck()
            is ShowPaymentLimitDialog ->
                viewState.showPaymentLimitDialog(formatCurrency(action.cardLimit.maxLimit, action.cardLimit.currency))
            is ShowConfirmPaymentDialog -> viewState.showConfirmPaymentDialog(formatCurrency(action.sum, action.currency))
            is PaymentNavigation -> processPaymentNavigation(context, action)
            else -> Timber.tag(TAG).w("Unknown check action $action")
        }
    }

    /**
     * None means no screen stands between the user and the payment, so the payment starts.
     */
    private fun processPaymentNavigation(context: CheckContext, navigation: PaymentNavigation) {
        when (navigation) {
            PaymentNavigation.ResetPayment -> Unit
            is PaymentNavigation.ShowTipsAlert -> viewState.showTipsAlert(navigation.tipsLimits)
            is PaymentNavigation.OpenLinkCard -> viewState.switchToLinkCardScreen(navigation.isMobilePaymentOnly)
            is PaymentNavigation.SuggestLinkCard -> viewState.switchToLinkCardHintScreen(
                navigation.isMobilePaymentOnly, navigation.organizationId, navigation.organizationName, context
            )
            PaymentNavigation.None -> pay(bonusesEnabled = true)
            is PaymentNavigation.ShowPaymentResult -> switchToPaymentResult(navigation.data)
            is PaymentNavigation.CashPaymentVerification -> viewState.switchToValidateCodeScreen(
                ValidateCodeParams(navigation.isCardAttached, navigation.showLinkCardHint, navigation.orderId)
            )
            is PaymentNavigation.PayWithGooglePay ->
                viewState.startGooglePayment(GPayPaymentParams(context, navigation.googlePayData))
        }
    }

    /**
     * The flag is handed to CheckUseCase.pay, whose payment gives the result screen the earned
     * bonuses only when it is set.
     */
    private fun pay(bonusesEnabled: Boolean) {
        safeSubscribe {
            // A context must exist, because requireContext runs as the chain is built.
            checkUseCase.pay(requireContext(), bonusesEnabled)
                .applyIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .doFinally { viewState.hideLoading() }
                .subscribe({ (newContext, actions) ->
                    checkContext = newContext
                    // The returned context replaces the current one; only payment actions follow,
                    // so the screen blocks are not redrawn from this result.
                    actions.forEach(::processPaymentAction)
                }, ::processError)
        }
    }

    private fun processPaymentAction(action: PaymentAction) {
        when (action) {
            PaymentAction.Idle -> Unit
            is PaymentAction.SwitchToPaymentResultScreen -> switchToPaymentResult(action.data)
            is PaymentAction.ShowError -> viewState.showError(action.message)
            is PaymentAction.ShowErrorDialog -> viewState.showErrorDialog(action.errorMessage)
        }
    }

    private fun switchToPaymentResult(data: PaymentResultData) {
        // isFromCheckIn and shouldOpenMainAfter come from the screen params, not from the payment.
        viewState.switchToPaymentResultScreen(PaymentResultParams(params.isFromCheckIn, params.shouldOpenMainAfter, data))
    }

    private fun processError(error: Throwable) {
        Timber.tag(TAG).e(error)
        // Every failure of the main chains is both logged and recorded, and nothing is shown to
        // the user from here.
        crashReporter.recordException(error)
    }

    /**
     * Throws IllegalStateException with the shown message when no context exists.
     */
    private fun requireContext(): CheckContext =
        checkNotNull(checkContext) { "Check context is not created yet" }

    // endregion

    // region view calls

    /**
     * The close button and the back key: the order may need a confirmation before the screen is
     * left.
     */
    fun onPayButtonClicked() {
        // Without a context the screen closes at once, with no exit question; return hands back
        // the Unit of close.
        val context = checkContext ?: return viewState.close(false)
        safeSubscribe {
            // A value of another type fails the stream with ClassCastException, which goes to
            // processError and leaves the screen open.
            checkUseCase.getClosePaymentAction(context.paymentData)
                .cast(ClosePaymentAction::class.java)
                .applyIoToMain()
                .subscribe({ action ->
                    when (action) {
                        ClosePaymentAction.ClosePayment -> viewState.close(false)
                        ClosePaymentAction.ShowExitDialog -> viewState.showConfirmExitDialog()
                    }
                }, ::processError)
        }
    }

    /**
     * The main pay button (card, bonuses, Google Pay, cash, tips or continue).
     */
    fun processAlerts() {
        val context = checkContext ?: return
        // The use case returns the actions for the pay button, for example a tips alert or a
        // payment navigation, and they are handled one by one, in order.
        processCheckActions(checkUseCase.onPayButtonClicked(context))
    }

    /**
     * The optional button skips straight to the payment navigation of the order.
     */
    fun requestCheckStatus() {
        val context = checkContext ?: return
        // Same call as processDiscounts, so both lead into the same navigation handling.
        processCheckActions(checkUseCase.getPaymentNavigation(context))
    }

    /**
     * The split button opens the split flow for this order.
     */
    fun refreshOrder() {
        val context = checkContext ?: return
        // Tracked with the current context before the split screen opens; the split params combine
        // the screen params with that context.
        checkUseCase.trackSplitButtonClicked(context)
        viewState.switchToSplitOrderScreen(checkUseCase.getSplitOrderParams(params, context))
    }

    /**
     * A typed tips amount in whole currency units, e.g. "150" is 15000 for a currency with 100
     * cents; anything without digits is 0.
     */
    fun parseAmount(text: String): Int {
        // Keeps only the digits, so separators vanish and 12,50 becomes 1250; more digits than an
        // Int holds, for example 99999999999, give null and so 0.
        val units = text.filter { it.isDigit() }.toIntOrNull() ?: 0
        val centsCount = checkContext?.paymentData?.organization?.currency?.centsCount ?: 1
        // centsCount falls back to 1 when no context or currency is known, and a value of 0 or
        // less counts as 1; for example, 1 500 with centsCount 100 gives 150000.
        return units * centsCount.coerceAtLeast(1)
    }

    /**
     * Alias of parseAmount, with the same rules.
     */
    fun parseCustomTips(text: String): Int = parseAmount(text)

    fun applyTipsAmount(position: Int, amount: Int) {
        val context = checkContext ?: return
        // selectTips returns the new context together with the block actions to redraw.
        val (newContext, actions) = checkUseCase.selectTips(position, amount, context)
        applyNewContext(newContext, actions)
    }

    /**
     * The custom tips sum was confirmed: it is checked against the tips limits.
     */
    fun onCheckUpdated() {
        val context = checkContext ?: return
        // checkTips gives one action: for example, Valid calls onSuccessTipsCheck, and OutOfLimits
        // shows the tips alert.
        processCheckAction(checkUseCase.checkTips(context))
    }

    /**
     * The custom tips option was picked.
     */
    fun onOrderCancelled() {
        val context = checkContext ?: return
        checkUseCase.trackManualTipsSelected(context.paymentData.orderId)
    }

    /**
     * A predefined tips option was picked; its percentage is tracked.
     */
    fun applyOrderStatus(percentage: Int) {
        val context = checkContext ?: return
        checkUseCase.trackTipsSelected(percentage, context.paymentData.orderId)
    }

    fun onBonusTypeSelected(selectedBonusType: SelectedBonusType) {
        val context = checkContext ?: return
        // Tracked before selectBonusType, so the event sees the context from before the change.
        checkUseCase.trackBonusesToggled(context, selectedBonusType)
        val (newContext, actions) = checkUseCase.selectBonusType(selectedBonusType, context)
        applyNewContext(newContext, actions)
    }

    fun openPaymentMethods() {
        val context = checkContext ?: return
        val data = checkUseCase.getPaymentMethodsData(context)
        // Remembered so that selectPaymentType resolves the pick against the list the user saw.
        paymentMethodsData = data
        viewState.openPaymentMethodsScreen(data)
    }

    fun selectPaymentType(paymentTypeData: PaymentTypeData) {
        val context = checkContext ?: return
        // Falls back to a fresh list when this presenter never opened the methods screen.
        val oldData = paymentMethodsData ?: checkUseCase.getPaymentMethodsData(context)
        when (val action = checkUseCase.onPaymentTypeSelected(context, oldData, paymentTypeData)) {
            // Every branch first closes the payment method view.
            PaymentResultAction.PaymentResultClose -> viewState.dismissPaymentMethodView()
            PaymentResultAction.PaymentResultBack -> {
                viewState.dismissPaymentMethodView()
                viewState.switchToBindCardScreen()
            }
            is PaymentResultAction.UpdatePaymentMethod -> {
                viewState.dismissPaymentMethodView()
                // Tracked with the context from before the method changes.
                checkUseCase.trackPaymentMethodSelected(context, action.paymentMethod)
                val (newContext, actions) = checkUseCase.selectPaymentMethod(action.paymentMethod, context)
                applyNewContext(newContext, actions)
            }
            is PaymentResultAction.ShowChangePaymentCardDialog -> {
                viewState.dismissPaymentMethodView()
                viewState.openChangePaymentCardDialog(action.oldPaymentTypeData, action.newPaymentTypeData)
            }
        }
    }

    fun switchToBindCard() = viewState.switchToBindCardScreen()

    /**
     * Called right before the bind card screen opens.
     */
    fun onProfileOpened() {
        checkUseCase.trackTryToBindCard(false, SOURCE_SCREEN)
    }

    fun openPromocodeScreen() {
        val context = checkContext ?: return
        val organizationState = context.orderState.organizationState
        // The name and logo come from the order state, and the ids from the payment data of the
        // same context.
        viewState.switchToEnterPromocodeScreen(
            PromocodeCampaignPlaceInfo(organizationState.name, organizationState.logoUrl),
            context.paymentData.orderId,
            context.paymentData.organization.id
        )
    }

    fun openMarketingCampaign(marketingCampaign: MarketingCampaign) {
        val context = checkContext ?: return
        // The organization comes from the payment data, so the campaign screen opens for the place
        // of this order.
        viewState.switchToMarketingCampaignScreen(marketingCampaign, context.paymentData.organization)
    }

    fun showAppliedCampaigns(popupInfo: OrderAppliedCampaignsParams, label: SumType) {
        val context = checkContext ?: return
        // Tracked before the popup opens, with the sum label the user tapped.
        checkUseCase.trackPromoInfoClicked(context, label)
        viewState.openOrderAppliedCampaignsPopUp(popupInfo)
    }

    /**
     * The user confirmed the payment sum or the payment limit: the payment goes on.
     */
    fun processDiscounts() {
        val context = checkContext ?: return
        processCheckActions(checkUseCase.getPaymentNavigation(context))
    }

    /**
     * The user confirmed leaving: the order is released for this user and the screen closes.
     */
    fun onExitRequested() {
        val context = checkContext ?: return viewState.close(false)
        safeSubscribe {
            // The screen closes once the request ends, whether or not the order was released; a
            // failure is logged and recorded first.
            checkUseCase.unbindUser(context.paymentData)
                .applyIoToMain()
                .subscribe({ viewState.close(false) }, { error ->
                    processError(error)
                    viewState.close(false)
                })
        }
    }

    /**
     * The error dialog was accepted; after an order error that ends the screen it closes.
     */
    fun onCloseClicked() {
        if (closeOnErrorAccepted) {
            // Cleared so that a later, unrelated error dialog does not close the screen when it is
            // accepted.
            closeOnErrorAccepted = false
            viewState.close(false)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Result codes other than these three are ignored.
            REQUEST_VALIDATE_CODE -> when (resultCode) {
                RESULT_LINK_CARD -> viewState.switchToBindCardScreen()
                // Skipping card linking still pays with bonuses; only RESULT_WITHOUT_BONUSES pays
                // without them.
                RESULT_SKIP_CARD_LINKING -> pay(bonusesEnabled = true)
                RESULT_WITHOUT_BONUSES -> pay(bonusesEnabled = false)
            }
            // A payload that is missing or of another type leaves the screen unchanged; on
            // failure, the error text is shown only when the result carries one, so a plain cancel
            // stays silent.
            REQUEST_GOOGLE_PAY -> if (resultCode == Activity.RESULT_OK) {
                (data?.getSerializableExtra(EXTRA_GOOGLE_PAY_RESULT) as? PaymentResultData)?.let(::switchToPaymentResult)
            } else {
                data?.getStringExtra(EXTRA_GOOGLE_PAY_ERROR)?.let { viewState.showError(it) }
            }
            // On RESULT_OK the order is reloaded and the whole screen rebuilt; any other result
            // changes nothing.
            REQUEST_BIND_CARD, REQUEST_PROMOCODE -> if (resultCode == Activity.RESULT_OK) reloadOrder()
        }
    }

    // endregion

    // region formatting

    fun formatCurrency(sum: Int, currency: CurrencyInfo): String =
        CurrencyFormatter.format(sum, currency, resourceManager)

    /**
     * Formats an order item price; an unknown currency name falls back to the organization
     * currency.
     */
    fun asMoney(figures: Int, currencyName: String?): String {
        // Read from the screen params rather than the context, so it works before the first
        // context exists.
        val defaultCurrency = params.orderElements.paymentData.organization.currency
        return formatCurrency(figures, checkUseCase.getCurrencyByName(currencyName, defaultCurrency))
    }

    fun getAsMoney(amount: Int, currency: String?): String = asMoney(amount, currency)

    /**
     * Labels of the tips segments: the predefined variants as percentages (or as sums when they
     * have no percentage), the last segment, the custom one, shows the hint.
     */
    fun buildTipsLabels(segmentsCount: Int, tipsData: TipsData, hint: String): List<String> {
        // For example, four segments with variants 10%, 15% and a sum of 200 at 0% give 10%, 15%,
        // the formatted 200 and the hint; missing variants also get the hint, and extra ones are
        // ignored.
        return (0 until segmentsCount).map { position ->
            val variant = tipsData.tipsVariants.getOrNull(position)
            when {
                position == segmentsCount - 1 || variant == null -> hint
                variant.percentageOfOrderSum > 0 -> "${variant.percentageOfOrderSum}%"
                else -> formatCurrency(variant.tipsSum, tipsData.currency)
            }
        }
    }

    // endregion

    companion object {
        private const val TAG = "CheckPresenter"
        /**
         * Screen tag sent with the bind card tracking from onProfileOpened.
         */
        private const val SOURCE_SCREEN = "check"
        /**
         * Upper bound on the promo code items passed to showMyPromocodes.
         */
        private const val MAX_PROMOCODES = 7

        // Request and result codes shared with CheckFragment2 and the screens it opens.
        private const val REQUEST_BIND_CARD = 2
        private const val REQUEST_PROMOCODE = 123
        private const val REQUEST_VALIDATE_CODE = 1049
        private const val REQUEST_GOOGLE_PAY = 1071
        private const val RESULT_LINK_CARD = 1050
        private const val RESULT_SKIP_CARD_LINKING = 1051
        private const val RESULT_WITHOUT_BONUSES = 1052
        private const val EXTRA_GOOGLE_PAY_RESULT = "params_gpay_payment_data"
        private const val EXTRA_GOOGLE_PAY_ERROR = "params_gpay_paymen_error_text"
    }
}
