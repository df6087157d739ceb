/*
 * Results of loading an order. The success case carries the order elements and whether Google Pay
 * is available on the device. There are three error variants, each carrying a message and
 * differing only in type.
 */
package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.model.app.OrderElements

sealed class OrderStateAction {
    data class OrderLoaded(
        val orderElements: OrderElements,
        val isGooglePayAvailableOnDevice: Boolean
    ) : OrderStateAction()

    data class ShowErrorAction(val message: String) : OrderStateAction()

    data class ShowErrorAndExitAction(val message: String) : OrderStateAction()

    data class ShowErrorWithRetryAction(val message: String) : OrderStateAction()
}
