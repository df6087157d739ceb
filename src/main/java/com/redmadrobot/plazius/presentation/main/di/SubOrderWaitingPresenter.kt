/*
 * Presents CheckoutView for a split sub-order described by SubOrderParams. On first view attach,
 * it asks SubOrderWaitingUseCase to prepare payment, runs the work on io and delivers on main, and
 * maps each OrderEffect to an error dialog or the payment screen. loadSubOrder builds a payment
 * request from a sub-order id and the same params, then maps the returned SplitRouteEffect to the
 * ordering or split screen. The dependencies come from the split-order component and are injected
 * in init.
 */
package com.redmadrobot.plazius.presentation.main.di

import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.i.split.SubOrderParams
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.presentation.split.CheckoutView
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.splitorder.SplitRouteEffect
import com.redmadrobot.evnovel.splitorder.OrderEffect as SubOrderRetrievingAction
import com.redmadrobot.evnovel.splitorder.SplitOrderUseCase2 as SubOrderWaitingUseCase
import javax.inject.Inject

class SubOrderWaitingPresenter(private val params: SubOrderParams) :
    BasePresenter<CheckoutView>() {

    @Inject
    lateinit var router: ResourceProvider

    @Inject
    lateinit var subOrderWaitingUseCase: SubOrderWaitingUseCase

    init {
        ComponentRegistry.instance.componentManager.getSplitOrderComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        startSubOrderRetrieving()
    }

    /**
     * This runs synchronously on the calling thread, with no subscription, and a null subOrderId
     * is passed straight to the use case.
     */
    fun loadSubOrder(subOrderId: String?) {
        handleSplitRouteEffect(subOrderWaitingUseCase.createPaymentRequest(subOrderId, params))
    }

    private fun startSubOrderRetrieving() {
        safeSubscribe {
            subOrderWaitingUseCase.prepareToPay(params).applyIoToMain()
                .subscribe(SubOrderConsumer(::handleStartSubOrderRetrievingAction))
        }
    }

    private fun handleStartSubOrderRetrievingAction(action: SubOrderRetrievingAction) {
        when (action) {
            is SubOrderRetrievingAction.ShowErrorDialog -> viewState.showDialog(action.message, action.subOrderId)
            is SubOrderRetrievingAction.SwitchToPaymentScreen -> viewState.openCheckScreen(action.params)
        }
    }

    private fun handleSplitRouteEffect(action: SplitRouteEffect) {
        when (action) {
            is SplitRouteEffect.SwitchToOrderingScreen -> viewState.openOrderScreen(action.params)
            is SplitRouteEffect.SwitchToSplitScreen -> viewState.openSplitScreen(action.params)
        }
    }
}
