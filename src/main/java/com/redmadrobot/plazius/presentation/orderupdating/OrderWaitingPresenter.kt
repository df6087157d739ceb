/*
 * Runs the waiting step after a table check-in: on first attach it checks in with the given
 * OrderWaitingParams and routes the outcome to the CheckOrderView. A successful result is an
 * OrderWaitingAction that switches to the split, order-updating or payment screen. A failure is an
 * OrderWaitingError shown as a snackbar, a dialog or a table dialog. Finishing cancels through the
 * use case and, once that succeeds, releases the order scope and closes the view.
 */
package com.redmadrobot.plazius.presentation.orderupdating

import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.dialogs.OrderWaitingAction
import com.redmadrobot.evnovel.dialogs.OrderWaitingError as OrderWaitingErrorAction
import com.redmadrobot.evnovel.dialogs.OrderWaitingUseCase
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.foldSubscribe
import com.redmadrobot.evnovel.i.ordering.OrderWaitingParams
import com.redmadrobot.plazius.presentation.order.view.CheckOrderView
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import javax.inject.Inject

class OrderWaitingPresenter(private val params: OrderWaitingParams) : BasePresenter<CheckOrderView>() {

    @Inject
    lateinit var orderWaitingUseCase: OrderWaitingUseCase

    init {
        ComponentRegistry
            .instance.componentManager
            .getOrderComponent()
            .inject(this)
    }

    override fun onFirstViewAttach() {
        loadOrderWaiting()
    }

    /**
     * Records the waiting-close event and then goes through finishOrder, so the tap-to-submit-exit
     * event is recorded as well.
     */
    fun confirmOrder() {
        orderWaitingUseCase.trackCheckInWaitingClose(params.organizationCheckInInfo)
        finishOrder()
    }

    fun finishOrder() {
        orderWaitingUseCase.trackTapToSubmitExit(params.organizationCheckInInfo)
        // dispose() runs and the order scope is released and the view closed only after cancel
        // succeeds. On failure the error is shown, and the screen and scope stay in place.
        safeSubscribe {
            foldSubscribe(
                orderWaitingUseCase
                    .cancel()
                    .applyIoToMain(),
                onSuccess = {
                    dispose()
                    ComponentRegistry
                        .instance.componentManager
                        .releaseOrderScope()
                    viewState.close()
                },
                onError = ::processError
            )
        }
    }

    /**
     * Handles outcomes the same way as loadOrderWaiting but checks in again from the current
     * order. The swipe-refresh indicator is shown on subscribe and hidden by doFinally, which also
     * runs if the request is disposed.
     */
    fun refreshOrder() {
        safeSubscribe {
            foldSubscribe(
                orderWaitingUseCase
                    .checkInFromCurrentOrder(params)
                    .applyIoToMain()
                    .doOnSubscribe { viewState.toggleSwipeRefresh(true) }
                    // hides the refresh indicator once the request has ended
                    .doFinally { viewState.toggleSwipeRefresh(false) },
                onSuccess = ::processAction,
                onError = ::processError
            )
        }
    }

    private fun loadOrderWaiting() {
        safeSubscribe {
            foldSubscribe(
                orderWaitingUseCase
                    .checkIn(params)
                    .applyIoToMain(),
                onSuccess = ::processAction,
                onError = ::processError
            )
        }
    }

    /**
     * Maps each action type to exactly one screen switch, passing its params along.
     */
    private fun processAction(action: OrderWaitingAction): Unit =
        when (action) {
            is OrderWaitingAction.SwitchToSplitScreen -> viewState.switchToSplitOrderScreen(action.params)
            is OrderWaitingAction.SwitchToOrderUpdatingScreen -> viewState.switchToOrderScreen(action.params)
            is OrderWaitingAction.SwitchToPaymentScreen -> viewState.switchToCheckScreen(action.params)
        }

    /**
     * Chooses how an error is presented by its type: Common as a snackbar, Dialog as a dialog,
     * TableDialog as a table-specific dialog.
     */
    private fun processError(error: OrderWaitingErrorAction): Unit =
        when (error) {
            is OrderWaitingErrorAction.Common -> viewState.showErrorSnack(error.message)
            is OrderWaitingErrorAction.Dialog -> viewState.showErrorDialog(error.message)
            is OrderWaitingErrorAction.TableDialog -> viewState.showErrorTableDialog(error.message)
        }
}
