/*
 * Sends a text message to the waiter for the order given by orderId and asks the OrderStateView to
 * refresh once the send succeeds. The use case is injected from the order component in init, so it
 * is set before callWaiter can run.
 */
package com.redmadrobot.plazius.presentation.orderupdating

import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.plazius.presentation.order.view.OrderStateView
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.usecase.checkin.CallWaiterUseCase
import javax.inject.Inject
import timber.log.Timber

class CallWaiterPresenter(val orderId: String) : BasePresenter<OrderStateView>() {

    companion object {
        private const val LOG_TAG = "WriteMessageToWaiterPresenter"
    }

    @Inject
    lateinit var callWaiterUseCase: CallWaiterUseCase

    init {
        ComponentRegistry.instance.componentManager
            .getOrderComponent()
            .inject(this)
    }

    fun callWaiter(message: String) {
        // A failed send is only logged under LOG_TAG; the view is not refreshed and is not told
        // about the error.
        safeSubscribe {
            callWaiterUseCase
                .callWaiter(orderId, message)
                .applyIoToMain()
                .subscribe(
                    { viewState.refresh() },
                    { Timber.tag(LOG_TAG).e(it) }
                )
        }
    }

}
