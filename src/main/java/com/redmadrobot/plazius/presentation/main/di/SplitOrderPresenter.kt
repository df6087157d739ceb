/*
 * Presenter for the split-order screen: it turns streams from SplitOrderUseCase into calls on
 * MainView2 and logs analytics events through the same use case. Start-up either runs the
 * activation flow, whose OrderDataUpdate result leads into loadOrderData, or observes the order
 * directly. Each order update is merged into orderState, with list diffs against the previous
 * state, before it is shown. Invite links are pushed to stateSubject, and shareState lets a share
 * tap made while a link is still loading finish once the link arrives. The mutable fields are
 * shared between the subscription callbacks and the public entry points.
 */
package com.redmadrobot.plazius.presentation.main.di

import android.util.Patterns
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.foldSubscribe
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.extensions.subscribeList
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.ShareLink
import com.redmadrobot.evnovel.model.app.split_order.SlitOrderListItem
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderProcessDialogType
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.presentation.split.MainView2
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.splitorder.state.InviteState
import com.redmadrobot.evnovel.splitorder.state.SplitInviteLinkSubjectData
import com.redmadrobot.evnovel.splitorder.state.SplitOrderData2
import com.redmadrobot.evnovel.splitorder.state.toSplitOrderData
import com.redmadrobot.plazius.ui.adapter.AdapterDiffCalculator
import com.redmadrobot.plazius.splitorder.SplitOrderState as InitSplitAction
import com.redmadrobot.plazius.splitorder.SplitOrderEffect as OrderDataUpdateAction
import com.redmadrobot.evnovel.splitorder.DialogEffect as SplitOrderErrorAction
import com.redmadrobot.evnovel.splitorder.SplitOrderUseCase
import com.redmadrobot.evnovel.splitorder.RouterEffect as StopAndLeaveAction
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.meyramgroup.R

class SplitOrderPresenter(
    private val params: SplitOrderParams
) : BasePresenter<MainView2>() {

    @Inject
    lateinit var resourceManager: ResourceProvider

    @Inject
    lateinit var useCase: SplitOrderUseCase

    @Inject
    lateinit var appConfigManager: FeatureToggles

    @Inject
    lateinit var crashReporter: CrashReporter

    /**
     * Becomes true on the first update with an empty order list and is never reset afterwards. The
     * lambda handed to trackEmptyOrder reads it, so that lambda sees the value from before the
     * current update.
     */
    private var wasOrderListEmpty: Boolean = false
    /**
     * While true, order updates still change orderState but are not pushed to the view through
     * showSettingsItem.
     */
    private var updatesPaused: Boolean = false
    /**
     * Starts as the default state. isReloadRequired treats it as "nothing loaded yet" until the
     * first ShowData replaces it.
     */
    private var orderState: SplitOrderData2 = SplitOrderData2.createDefault()
    /**
     * isLoading marks an invite-link request in flight. isClicked remembers a share tap that is
     * waiting for that request to finish.
     */
    private var shareState: InviteState = InviteState()
    /**
     * A BehaviorSubject hands the latest invite-link result to each new observer, including the
     * null/null reset sent when a request starts.
     */
    private val stateSubject: BehaviorSubject<SplitInviteLinkSubjectData> = BehaviorSubject.create()

    /**
     * Injection runs in init, so the lateinit fields are set before onFirstViewAttach or any
     * public method reads them. Reading one earlier would throw
     * UninitializedPropertyAccessException.
     */
    init {
        ComponentRegistry.instance.componentManager.getSplitOrderComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        useCase.logSelectionOpen(
            params.organizationCheckInInfo.id,
            params.organizationCheckInInfo.name,
            params.orderId,
            params.splitSource
        )
        // If activation is needed, the order is observed only after the activation result is an
        // OrderDataUpdate. Otherwise observation starts at once.
        if (params.isSplitActivationNeeded) {
            initSplitOrder()
        } else {
            loadOrderData()
        }
    }

    fun refreshOrder() {
        // Activation runs again only while orderState is still default and params asked for
        // activation. In every other case the current subscriptions are disposed and the order is
        // observed afresh.
        if (!isReloadRequired()) {
            initSplitOrder()
        } else {
            dispose()
            loadOrderData()
        }
    }

    fun observeState(): BehaviorSubject<SplitInviteLinkSubjectData> = stateSubject

    private fun initSplitOrder() {
        safeSubscribe {
            useCase.loadOrder(params)
                .applyIoToMain()
                .doOnSubscribe { viewState.showDefaultState() }
                .subscribe(::handleInitSplitAction)
        }
    }

    private fun requestSplitInviteLink() {
        safeSubscribe {
            useCase.loadInviteLink(params)
                .applyIoToMain()
                .doOnSubscribe {
                    // Clears any earlier link or error for observers before the new request, so
                    // they never see a stale result while it loads.
                    stateSubject.onNext(SplitInviteLinkSubjectData(link = null, exception = null))
                    shareState = shareState.copy(isLoading = true)
                }
                .doFinally {
                    // doFinally runs after the terminal signal has reached the subscriber. Because
                    // of that, the isClicked check in the success branch still sees a pending tap
                    // before it is cleared here.
                    shareState = shareState.copy(isLoading = false, isClicked = false)
                }
                .subscribe(
                    { link ->
                        stateSubject.onNext(SplitInviteLinkSubjectData(link = link, exception = null))
                        // Opens sharing only if the user tapped share while this request was
                        // loading. A link fetched in the background is just published to
                        // stateSubject.
                        if (shareState.isClicked) viewState.navigateToSharing(link)
                    },
                    { throwable ->
                        stateSubject.onNext(SplitInviteLinkSubjectData(link = null, exception = throwable))
                        // When this condition is false, the failure is only published to
                        // stateSubject: nothing is recorded or shown.
                        if (params.organizationCheckInInfo.isSplitInviteSupported() && appConfigManager.isInviteToSplitEnabled()) {
                            crashReporter.recordException(throwable)
                            viewState.showTitle(
                                getErrorMessage(
                                    throwable,
                                    resourceManager,
                                    crashReporter,
                                    "SplitOrderPresenter"
                                )
                            )
                        }
                    }
                )
        }
    }

    private fun handleInitSplitAction(action: InitSplitAction) {
        // Only OrderDataUpdate moves on to observing the order. The other results end the
        // activation attempt with a warning, a hidden progress indicator or a blocking dialog.
        when (action) {
            is InitSplitAction.OrderDataUpdate -> loadOrderData()
            is InitSplitAction.Dismiss -> {
                viewState.showWarning(resourceManager.getString(R.string.error_server_no_connection_text))
                viewState.hideProgress()
            }
            is InitSplitAction.Cancel -> viewState.hideProgress()
            is InitSplitAction.ShowBlockProcessDialog -> viewState.showProcessDialog(
                SplitOrderProcessDialogType.Block(
                    action.message
                )
            )
        }
    }

    private fun handleOrderDataUpdateAction(action: OrderDataUpdateAction) {
        when (action) {
            is OrderDataUpdateAction.ShowData -> {
                // Keeps the new data but swaps in diff results computed against the previous
                // lists, so the view gets changes relative to what it already holds.
                orderState = mergeStates(orderState, action.splitOrderData.toSplitOrderData())

                // orderState stays current even while paused, so the next unpaused update shows
                // the latest data.
                if (!updatesPaused) viewState.showSettingsItem(orderState)
                useCase.trackEmptyOrder(params.organizationCheckInInfo.id, orderState.ordersDiffResult.data) { wasOrderListEmpty }

                // Sets the flag only on the first transition. For example, updates with lists of
                // 3, 0 and 2 items set it on the second update and leave it true after the third.
                if (!wasOrderListEmpty && orderState.ordersDiffResult.data.isEmpty()) wasOrderListEmpty = true
                useCase.startOrderTracking(params.organizationCheckInInfo.id)
            }
            is OrderDataUpdateAction.SwitchToSubOrderWaitingScreen -> viewState.showSplitDialog(action.params)
            is OrderDataUpdateAction.ShowProcessDialog -> viewState.showProcessDialog(action.dialogType)
            OrderDataUpdateAction.Hide -> viewState.hideProgress()
            is OrderDataUpdateAction.ShowErrorDialog -> viewState.showMessage(action.message)
        }
    }

    fun selectSplitOrderItem(orderItem: SlitOrderListItem) {
        safeSubscribe {
            useCase.toggleItemSelection(orderItem, params)
                .applyIoToMain()
                .subscribeList(::handleOrderDataUpdateAction)
        }
    }

    fun formatCurrencyAmount(amount: Int, currencyInfo: CurrencyInfo): String {
        return CurrencyFormatter.format(amount, currencyInfo, resourceManager)
    }

    fun checkUserEmail() {
        validateUserEmail()
    }

    private fun validateUserEmail() {
        safeSubscribe {
            useCase.getCurrentUser()
                .applyIoToMain()
                .subscribe(
                    { user ->
                        val isEmailValid = !user.email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(user.email).matches()
                        // The email dialog blocks continuing only for organisations that require
                        // validation. For all others the split continues even with an invalid
                        // email.
                        if (params.organizationCheckInInfo.isEmailValidationRequired() && !isEmailValid) {
                            viewState.showDialog(
                                params.orderId,
                                params.organizationCheckInInfo.id,
                                params.organizationCheckInInfo.name
                            )
                        } else {
                            continueSplitOrder()
                        }
                    },
                    { throwable ->
                        viewState.showMessage(
                            getErrorMessage(
                                throwable,
                                resourceManager,
                                crashReporter,
                                "SplitOrderPresenter"
                            )
                        )
                    }
                )
        }
    }

    fun continueSplitOrder() {
        useCase.trackSubOrderToCheque()

        safeSubscribe {
            val continueActionRx = useCase.deleteOrder(params)
                .applyIoToMain()
                .doOnSubscribe {
                    // Pauses view updates from the order stream while deleteOrder runs. doFinally
                    // lifts the pause on success, error or disposal.
                    updatesPaused = true
                    viewState.setButtonEnabled(true)
                }
                .doFinally { updatesPaused = false; viewState.setButtonEnabled(false) }

            updatesPaused = false
            continueActionRx.foldSubscribe(viewState::showSplitDialog, ::handleSplitOrderErrorAction)
        }
    }

    fun confirmOrderSplit() {
        useCase.logYouChoseButtonClick(
            params.organizationCheckInInfo.id,
            params.organizationCheckInInfo.name,
            params.orderId
        )
    }

    fun cancelOrderSplit() {
        useCase.logExpandedPanelShown(
            params.organizationCheckInInfo.id,
            params.organizationCheckInInfo.name,
            params.orderId
        )
    }

    fun hideDialog() {
        viewState.close()
    }

    fun closeSplitOrderDialog() {
        viewState.showProcessDialog(SplitOrderProcessDialogType.Close)
    }

    fun onDialogBackPressed() {
        viewState.clearSelection()
    }

    fun stopAndLeaveSplitOrder() {
        useCase.logCloseConfirmTap(
            params.organizationCheckInInfo.id,
            params.organizationCheckInInfo.name,
            params.orderId
        )

        // Drops the current subscriptions, including the order observation, before the check-in
        // request, so late order updates cannot reach the view during the exit.
        dispose()

        safeSubscribe {
            val actionRx = useCase
                .requestCheckIn(params, orderState.hasParticipantItems(), isReloadRequired())
                .applyIoToMain()
                .doOnSubscribe { viewState.showDefaultState() }

            actionRx.foldSubscribe(::handleStopAndLeaveAction, ::handleSplitOrderErrorAction)
        }
    }

    fun unsubscribeOrder() {
        useCase.trackOrderLeave(params.organizationCheckInInfo.id)
    }

    fun onShareLinkReady(link: ShareLink?) {
        useCase.logInviteFriendClick(
            params.organizationCheckInInfo.id,
            params.organizationCheckInInfo.name,
            params.orderId
        )
        useCase.trackInviteFriendToSplit()

        // The tap is recorded first. If no link is given and a request is already loading, the
        // flag stays set and the pending request opens sharing when it succeeds.
        shareState = shareState.copy(isClicked = true)
        when {
            link != null -> {
                shareState = shareState.copy(isClicked = false)
                viewState.navigateToSharing(link)
            }
            // Starts a request only when none is in flight, so repeated taps during loading do not
            // fire duplicate requests.
            !shareState.isLoading -> requestSplitInviteLink()
        }
    }

    /**
     * Example: with a default orderState and isSplitActivationNeeded true, this returns false.
     * Once any ShowData has replaced orderState, or when activation is not needed, it returns
     * true.
     */
    private fun isReloadRequired(): Boolean = !(orderState.isDefault() && params.isSplitActivationNeeded)

    private fun handleStopAndLeaveAction(action: StopAndLeaveAction) {
        when (action) {
            StopAndLeaveAction.Idle -> viewState.clearSelection()
            is StopAndLeaveAction.SwitchToOrderingScreen -> viewState.showOrderScreen(action.params)
            is StopAndLeaveAction.SwitchToPaymentScreen -> viewState.showCheckScreen(action.params)
        }
    }

    private fun handleSplitOrderErrorAction(action: SplitOrderErrorAction) {
        when (action) {
            is SplitOrderErrorAction.ShowErrorDialogAndExit -> {
                viewState.showProcessDialog(SplitOrderProcessDialogType.Block(action.message))
            }
            is SplitOrderErrorAction.ShowErrorDialog -> {
                // Reloads the order before showing the message, so the screen moves back to server
                // state after the failed action.
                refreshOrder()
                viewState.showMessage(action.message)
            }
            is SplitOrderErrorAction.ShowProcessDialog -> viewState.showProcessDialog(action.dialogType)
        }
    }

    private fun mergeStates(oldState: SplitOrderData2, newState: SplitOrderData2): SplitOrderData2 {
        // Fields other than the three diff results come from newState unchanged. Each diff
        // compares the old list with the new one.
        return newState.copy(
            participantListItemDiffResult =
                AdapterDiffCalculator.calculateParticipantsDiff(
                    oldState.participantListItemDiffResult.data,
                    newState.participantListItemDiffResult.data
                ),
            ordersDiffResult =
                AdapterDiffCalculator.calculateOrdersDiff(
                    oldState.ordersDiffResult.data,
                    newState.ordersDiffResult.data
                ),
            userChosenOrderListItemsDiffResult =
                AdapterDiffCalculator.calculateUserChosenDiff(
                    oldState.userChosenOrderListItemsDiffResult.data,
                    newState.userChosenOrderListItemsDiffResult.data
                )
        )
    }

    private fun loadOrderData() {
        safeSubscribe {
            useCase.observeOrder(params)
                .applyIoToMain()
                .doOnSubscribe {
                    viewState.showDefaultState()
                    // Each time observation starts, including after refreshOrder, a fresh invite
                    // link is requested alongside it.
                    requestSplitInviteLink()
                }
                .subscribeList(::handleOrderDataUpdateAction)
        }
    }

    companion object
}
