/*
 * Drives a screen that shows the order bound to a table check-in, keeps it current and routes the
 * guest to payment, split, email or exit flows. On first attach it loads currencies, then
 * organization info (which is merged into params), then subscribes to order updates. Each command
 * the use case emits is mapped to view calls and sets orderItemsWaiting, which later load and
 * observe calls read back through lambdas. Before switching screens it calls dispose() on its
 * streams; the split-hint timer is held separately and disposed by hand. Error effects become a
 * snack, a dialog or an error-and-exit.
 */
package com.redmadrobot.plazius.presentation.orderupdating

import android.util.Patterns
import com.redmadrobot.plazius.BuildConfig
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.foldSubscribe
import com.redmadrobot.evnovel.extensions.foldSubscribeList
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrderItem
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.Table
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams
import com.redmadrobot.plazius.presentation.order.view.SplitOrderView
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.checkin2.CurrencyItem
import com.redmadrobot.plazius.checkin2.OrderUpdatingState
import com.redmadrobot.plazius.ui.placeholder.DividerItem
import com.redmadrobot.plazius.ui.placeholder.SpacerItem
import com.redmadrobot.evnovel.checkout.order.Command as GetOrderAction
import com.redmadrobot.evnovel.checkout.order.ErrorEffect as OrderUpdatingErrorAction
import com.redmadrobot.evnovel.checkout.order.OrderUpdatingUseCase
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import ru.evnovel.guestapp.utils.getErrorMessage
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * params is a var because loadOrganizationInfo replaces it with a copy that holds the merged
 * feature list, and every later call reads that copy.
 */
class OrderUpdatingPresenter(private var params: OrderUpdatingParams) : BasePresenter<SplitOrderView>() {

    @Inject
    lateinit var useCase: OrderUpdatingUseCase
    @Inject
    lateinit var resourceManager: ResourceProvider
    @Inject
    lateinit var crashReporter: CrashReporter
    @Inject
    lateinit var appConfigManager: FeatureToggles

    /**
     * Started outside safeSubscribe, so onDestroy and switchToSplitOrder must dispose it
     * themselves.
     */
    private var splitHintSubscription: Disposable? = null
    // true while the order items are awaited, false once the order is shown
    private var orderItemsWaiting: Boolean? = null

    init {
        // Injection must run here, before any lateinit field is read; otherwise that access throws
        // UninitializedPropertyAccessException.
        ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        // Starts the chain: currencies, then organization info, then live order updates.
        loadOrderState()
    }

    fun getAsMoney(amount: Int, currencyCode: String?): String {
        // The currency is looked up by code within the organization info; the overload below skips
        // this lookup and formats the given CurrencyInfo directly.
        val currency = useCase.findCurrency(currencyCode, params.organizationCheckInInfo)
        return CurrencyFormatter.format(amount, currency, resourceManager)
    }

    fun getAsMoney(amount: Int, currencyInfo: CurrencyInfo) =
            CurrencyFormatter.format(amount, currencyInfo, resourceManager)

    fun refreshOrder() {
        useCase.trackCheckInSwipeRefresh(params)
        safeSubscribe {
            // The lambdas read the current flag each time they are called; while it is still null,
            // both return false.
            useCase.loadOrder(params, { orderItemsWaiting == false }, { orderItemsWaiting == true })
                    .applyIoToMain()
                    .doOnSubscribe { viewState.toggleSwipeRefresh(true) }
                    .doFinally(Action { viewState.toggleSwipeRefresh(false) })
                    .foldSubscribeList(this::handleGetOrderAction, this::handleOrderUpdatingErrorAction)
        }
    }

    fun updateOrder() {
        useCase.trackOrderUnbind(params.orderId, orderItemsWaiting)
        // Unbinding is tracked first, then it follows the same finish-visit path as confirmOrder.
        confirmOrder()
    }

    fun confirmOrder() {
        // The last argument is true only after an order has been shown, not while items are
        // awaited or before any state.
        useCase.trackCheckInSubmitExit(params.organizationCheckInInfo, params.orderId, orderItemsWaiting == false)
        safeSubscribe {
            useCase.finishVisit()
                    .applyIoToMain()
                    .foldSubscribe({
                        // Order streams are dropped first, then the order DI scope is released and
                        // the view closed.
                        dispose()
                        ComponentRegistry.instance.componentManager.releaseOrderScope()
                        viewState.close()
                    }, this::handleOrderUpdatingErrorAction)
        }
    }

    fun requestExit() {
        useCase.trackCheckInExit(params.organizationCheckInInfo)
        viewState.showExitDialog()
    }

    fun clearOrder() {
        // Only tracks that exit was cancelled; no state changes.
        useCase.trackCheckInCancelExit(params.organizationCheckInInfo)
    }

    fun onCheckInConfirmed() {
        useCase.trackCheckInPayTap(params)
        checkEmailAndConfirm()
    }

    private fun checkEmailAndConfirm() {
        safeSubscribe { ->
            useCase.getUserInfo()
                    .applyIoToMain()
                    .subscribe({
                        // A null or blank email is invalid before the pattern is tried, so "   "
                        // fails without reaching the matcher.
                        val isEmailValid = !it.email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(it.email).matches()
                        // The email dialog appears only when the organization requires validation
                        // and the email is invalid; in every other case the payment confirmation
                        // is shown.
                        if (params.organizationCheckInInfo.isEmailValidationRequired() && !isEmailValid) {
                            val organizationInfo = params.organizationCheckInInfo
                            viewState.showEmailDialog(params.orderId, organizationInfo.id, organizationInfo.name)
                        } else {
                            viewState.showConfirmPaymentDialog()
                        }
                    }, {
                        viewState.showErrorDialog(it.getErrorMessage(resourceManager, crashReporter,
                                "OrderUpdatingPresenter"))
                    })
        }
    }

    fun startCheckIn() {
        useCase.trackOrderToCheque()
        // Order updates are stopped before the pre-cheque request, so no order command can redraw
        // the screen meanwhile.
        dispose()
        safeSubscribe {
            useCase.createPreCheque(params)
                    .applyIoToMain()
                    .doOnSubscribe { viewState.showLoading() }
                    .doFinally(Action { viewState.showContent() })
                    .foldSubscribe({
                        // The order id is wrapped as a Table, and the created pre-cheque is passed
                        // as the last argument.
                        val checkParams = CheckParams(true, params.isFromSplash, OrderType.REGULAR,
                                CheckInType.TABLE, params.organizationCheckInInfo.id, Table(params.orderId), it)
                        viewState.showCheckScreen(checkParams)
                    }, {
                        // Streams were disposed above, so on failure the whole load chain restarts
                        // before the error is tracked and shown.
                        loadOrderState()
                        useCase.trackCheckInPayError(params)
                        handleOrderUpdatingErrorAction(it)
                    })
        }
    }

    fun proceedPayment() {
        // Payment starts only when the toggle allows skipping email validation; otherwise the call
        // does nothing.
        if (appConfigManager.canSkipEmailValidationOnPayment()) startCheckIn()
    }

    fun saveOrderAndFinish() {
        useCase.trackCheckInSplitTap(params.organizationCheckInInfo.id, params.organizationCheckInInfo.name, params.orderId)
        // Hints are cleared before leaving for the split screen.
        useCase.clearOrderHints()
        switchToSplitOrder()
    }

    override fun onDestroy() {
        super.onDestroy()
        splitHintSubscription?.dispose()
    }

    private fun loadOrderState() {
        safeSubscribe {
            // The loaded currencies are not used here; the block passed starts loading
            // organization info.
            useCase.loadCurrencies()
                    .applyIoToMain()
                    .subscribeIgnore { loadOrganizationInfo() }
        }
    }

    private fun subscribeOrderUpdates() {
        safeSubscribe {
            // Same source and flags as refreshOrder, but kept open for continuous updates instead
            // of a one-off load.
            useCase.observeOrder(params, { orderItemsWaiting == false }, { orderItemsWaiting == true })
                    .applyIoToMain()
                    .foldSubscribeList(this::handleGetOrderAction, this::handleOrderUpdatingErrorAction)
        }
    }

    private fun loadOrganizationInfo() {
        safeSubscribe {
            useCase.getOrganization(params.organizationCheckInInfo.id)
                    .applyIoToMain()
                    .doOnSubscribe { viewState.showLoading() }
                    .doAfterTerminate(Action { subscribeOrderUpdates(); viewState.showContent() })
                    .subscribe({ orgInfo ->
                        val id = params.organizationCheckInInfo.id
                        val name = params.organizationCheckInInfo.name
                        val logoImageUrl = params.organizationCheckInInfo.logoImageUrl
                        val currency = params.organizationCheckInInfo.currency
                        // The check-in features come first and the organization's are appended
                        // without removing duplicates, e.g. [A] plus [A, B] gives [A, A, B].
                        val features = params.organizationCheckInInfo.supportedFeatures.toMutableList()
                        features.addAll(orgInfo.supportedFeatures)
                        val param = OrganizationCheckInInfo(id, name, logoImageUrl, currency, features)
                        // Replacing params here means later tracking, check-in and split requests
                        // see the merged features.
                        params = params.copy(organizationCheckInInfo = param)
                    }, {
                        viewState.showErrorAndExit(it.getErrorMessage(resourceManager, crashReporter,
                                "OrderUpdatingPresenter"))
                    })
        }
    }

    private fun handleOrderUpdatingErrorAction(error: OrderUpdatingErrorAction) {
        // For ShowErrorSnackAndExit, a null message is turned into an empty string before it is
        // shown.
        when (error) {
            is OrderUpdatingErrorAction.ShowErrorSnackAndExit -> viewState.showErrorAndExit(error.message.orEmpty())
            is OrderUpdatingErrorAction.ShowErrorSnack -> viewState.showErrorSnack(error.message)
            is OrderUpdatingErrorAction.ShowErrorDialog -> viewState.showErrorDialog(error.message)
        }
    }

    private fun handleGetOrderAction(action: GetOrderAction) = when (action) {
        GetOrderAction.Idle -> viewState.showContent()
        is GetOrderAction.Loading -> {
            // Marks items as awaited, which the tracking calls and the load lambdas read.
            orderItemsWaiting = true
            viewState.showOrderItemsWaitingState()
        }
        is GetOrderAction.ShowOrder -> {
            orderItemsWaiting = false
            viewState.showOrder(action.toOrderModel())
        }
        is GetOrderAction.Empty -> showSplitHintAfterDelay()
        // Refresh leaves for the split screen, and Close submits the check-in and opens the check
        // screen.
        GetOrderAction.Refresh -> switchToSplitOrder()
        GetOrderAction.Close -> showCheckInScreen()
    }

    private fun showSplitHintAfterDelay() {
        // After 2 seconds the hint is shown on the main thread; doAfterTerminate clears the hints
        // whether the timer completes or fails, and errors are only logged.
        splitHintSubscription = Completable.timer(2, TimeUnit.SECONDS)
                .applyIoToMain()
                .doAfterTerminate(Action(useCase::clearOrderHints))
                .subscribe(Action(viewState::showSplitHint), Consumer<Throwable>(Timber.tag("OrderUpdatingPresenter")::e))
    }

    private fun switchToSplitOrder() {
        // Both the order streams and the pending hint timer are stopped before the split request
        // is built and the view switches.
        dispose()
        splitHintSubscription?.dispose()
        val splitParams = useCase.buildCheckInRequest(params)
        viewState.switchToSplitOrder(splitParams)
    }

    private fun showCheckInScreen() {
        // Unlike startCheckIn there is no doFinally, so the loading state stays until the check
        // screen opens or the error path reloads the order.
        dispose()
        safeSubscribe {
            useCase.submitCheckIn(params)
                    .applyIoToMain()
                    .doOnSubscribe { viewState.showLoading() }
                    .foldSubscribe({
                        viewState.showCheckScreen(it)
                    }, {
                        loadOrderState()
                        handleOrderUpdatingErrorAction(it)
                    })
        }
    }

    /**
     * Maps a ShowOrder command to view state: the list rows plus the split-button flag.
     */
    private fun GetOrderAction.ShowOrder.toOrderModel() = OrderUpdatingState(buildDisplayableItems(orderItems, orderFullSum, currency),
            shouldShowSplitButton = shouldShowSplitButton
    )

    private fun buildDisplayableItems(list: List<OrderItem>, fullSum: Int, info: CurrencyInfo): List<DisplayableItem> = when {
        // An empty order yields no rows at all: no divider, total or spacer.
        list.isEmpty() -> emptyList()
        else -> ArrayList<DisplayableItem>().apply {
            // For two items in an X_BUILD build the list is divider, item, item, total, spacer,
            // which is five rows; other builds give four.
            if (BuildConfig.X_BUILD) add(DividerItem())
            // OrderItem values are added directly, so they serve as DisplayableItem rows
            // themselves.
            addAll(list)
            add(CurrencyItem(fullSum, info))
            add(SpacerItem())
        }
    }
}
