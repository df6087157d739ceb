package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.model.app.OrderElements

/**
 * Outcomes of loading order state; the three error variants differ in what happens after the
 * message.
 */
sealed class OrderStateAction {
    data class UpdateOrderState(
        val orderElements: OrderElements,
        val isGooglePayAvailableOnDevice: Boolean
    ) : OrderStateAction()

    data class ShowError(val message: String) : OrderStateAction()

    data class ShowErrorAndExit(val message: String) : OrderStateAction()

    data class ShowErrorWithRetry(val message: String) : OrderStateAction()
}
