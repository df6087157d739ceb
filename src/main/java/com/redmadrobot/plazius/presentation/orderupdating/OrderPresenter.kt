/*
 * Declares a presenter for a screen view that does nothing beyond field injection from the order
 * component when it is constructed.
 */
package com.redmadrobot.plazius.presentation.orderupdating

import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.presentation.order.view.ScreenView
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.usecase.checkin.CallWaiterUseCase
import javax.inject.Inject

class OrderPresenter(private val orderId: String) : BasePresenter<ScreenView>() {

    private companion object {}

    init {
        // Injection runs in init, so orderUseCase and router are set before any other member could
        // use them.
        ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
    }

    @Inject
    internal lateinit var orderUseCase: CallWaiterUseCase

    @Inject
    internal lateinit var router: ResourceProvider

}
