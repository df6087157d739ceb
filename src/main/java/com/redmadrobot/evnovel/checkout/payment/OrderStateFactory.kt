/*
 * Builds and updates the full checkout order state. createOrderState derives everything from the
 * order elements. The other public functions copy an existing state and rebuild only what a user
 * change touches: bonus type, payment method or tips. In each of them the payment state feeds the
 * tips and totals, those feed the main button, and the main button feeds the optional button, so
 * this call order has to be kept.
 */
package com.redmadrobot.evnovel.checkout.payment

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrderElements
import com.redmadrobot.evnovel.model.app_logic.order.OrderState
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PaymentState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.SelectedTipsData
import com.redmadrobot.evnovel.model.app_logic.order.order_state.TipsState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.isCashChosen
import com.redmadrobot.evnovel.model.app_logic.order.order_state.isGPayChosen
import com.redmadrobot.evnovel.model.ui_data.check.SelectedBonusType
import com.redmadrobot.plazius.push.ResourceProvider

/**
 * In the initial build, Google Pay availability comes from paymentAllowed, tips start at the
 * organization's default variant and the promocode button depends on promocodeVisible.
 */
fun createOrderState(
    elements: OrderElements,
    paymentAllowed: Boolean,
    promocodeVisible: Boolean,
    getCurrencyByName: (name: String?, default: CurrencyInfo) -> CurrencyInfo,
    resourceManager: ResourceProvider
): OrderState {
    val paymentData = elements.paymentData

    val paymentState = getPaymentState(
        paymentData = paymentData,
        isGooglePayAvailable = paymentAllowed,
        resourceManager = resourceManager
    )
    // Tips depend on the payment method just computed, so this call must follow getPaymentState.
    val tipsInfo = createDefaultTipsState(
        data = paymentData,
        isCashChosen = paymentState.isCashChosen(),
        isGPayChosen = paymentState.isGPayChosen(),
        resourceManager = resourceManager
    )
    val overallState = createOverallState(
        elements = elements,
        paymentState = paymentState,
        getCurrencyByName = getCurrencyByName
    )
    // The button needs both the tips and the totals, so it is built after them.
    val buttonState = createButtonState(
        paymentData = paymentData,
        tipsState = tipsInfo,
        paymentState = paymentState,
        sumWithBonuses = overallState.orderSumToPayWithBonuses,
        sumFull = overallState.orderSumFull,
        getCurrencyByName = getCurrencyByName
    )

    // The items, organization and common parts depend only on the payment data and are built only
    // here; the later updates copy them untouched.
    return OrderState(
        commonState = createCommonState(
            paymentData = paymentData,
            orderPaymentState = elements.orderPaymentState
        ),
        organizationState = createOrganizationState(paymentData),
        orderItemsState = createItemsState(paymentData),
        overallState = overallState,
        promocodeButtonState = getPromocodeButtonState(
            elements, promocodeVisible
        ),
        tipsState = tipsInfo,
        paymentState = paymentState,
        orderButtonState = buttonState,
        orderOptionalButtonState = createOptionalButtonState(
            orderButtonState = buttonState,
            paymentData = paymentData
        )
    )
}

/**
 * Recomputes the totals for a new bonus type. Payment and tips stay as they were, so only the
 * totals and both buttons are replaced.
 */
fun recalcWithBonusType(
    selectedBonusType: SelectedBonusType,
    oldOrderState: OrderState,
    orderElements: OrderElements,
    getCurrencyByName: (name: String?, default: CurrencyInfo) -> CurrencyInfo
): OrderState {
    // The old payment state is reused so the new bonus totals keep the current payment method.
    val newOverallState = createOverallState(
        elements = orderElements,
        paymentState = oldOrderState.paymentState,
        getCurrencyByName = getCurrencyByName,
        selectedBonusType = selectedBonusType
    )
    val paymentData = orderElements.paymentData
    val buttonState = createButtonState(
        paymentData = paymentData,
        tipsState = oldOrderState.tipsState,
        paymentState = oldOrderState.paymentState,
        sumWithBonuses = newOverallState.orderSumToPayWithBonuses,
        sumFull = newOverallState.orderSumFull,
        getCurrencyByName = getCurrencyByName
    )
    // The optional button is rebuilt because it is derived from the new main button.
    return oldOrderState.copy(
        overallState = newOverallState,
        orderButtonState = buttonState,
        orderOptionalButtonState = createOptionalButtonState(
            orderButtonState = buttonState,
            paymentData = paymentData
        )
    )
}

/**
 * Switching the payment method keeps the bonus type and tip selection. It rebuilds the totals,
 * tips and buttons because all of them are computed from the method.
 */
fun updatePaymentState(
    orderElements: OrderElements,
    oldOrderState: OrderState,
    paymentState: PaymentState,
    getCurrencyByName: (name: String?, default: CurrencyInfo) -> CurrencyInfo,
    resourceManager: ResourceProvider
): OrderState {
    val paymentData = orderElements.paymentData
    // The bonus type is carried over from the old totals, so only the payment method changes the
    // result.
    val newOverallState = createOverallState(
        elements = orderElements,
        paymentState = paymentState,
        getCurrencyByName = getCurrencyByName,
        selectedBonusType = oldOrderState.overallState.selectedBonusType
    )
    val tipsState = getTipsState(
        selectedTipsData = oldOrderState.tipsState.selectedTipsData,
        paymentData = paymentData,
        isCardAllowed = paymentState.isCashChosen(),
        isGooglePay = paymentState.isGPayChosen(),
        resourceProvider = resourceManager
    )
    val buttonState = createButtonState(
        paymentData = paymentData,
        tipsState = tipsState,
        paymentState = paymentState,
        sumWithBonuses = newOverallState.orderSumToPayWithBonuses,
        sumFull = newOverallState.orderSumFull,
        getCurrencyByName = getCurrencyByName
    )
    return oldOrderState.copy(
        overallState = newOverallState,
        tipsState = tipsState,
        paymentState = paymentState,
        orderButtonState = buttonState,
        orderOptionalButtonState = createOptionalButtonState(
            orderButtonState = buttonState,
            paymentData = paymentData
        )
    )
}

/**
 * Changing tips leaves the totals untouched, so the button reuses the old sums together with the
 * new tip amount.
 */
fun updateTips(
    paymentData: PaymentData,
    oldOrderState: OrderState,
    sumIndex: Int,
    customSum: Int,
    getCurrencyByName: (name: String?, default: CurrencyInfo) -> CurrencyInfo,
    resourceManager: ResourceProvider
): OrderState {
    val tipsInfo = getTipsState(
        // Indices below 3 pick a predefined variant, any other index a custom sum
        selectedTipsData = if (sumIndex < 3) {
            // For example index 1 gives Predefined(1) and ignores customSum, while index 3 gives
            // Custom(customSum).
            SelectedTipsData.Predefined(sumIndex)
        } else {
            SelectedTipsData.Custom(customSum)
        },
        paymentData = paymentData,
        isCardAllowed = oldOrderState.paymentState.isCashChosen(),
        isGooglePay = oldOrderState.paymentState.isGPayChosen(),
        resourceProvider = resourceManager
    )
    val buttonState = createButtonState(
        paymentData = paymentData,
        tipsState = tipsInfo,
        paymentState = oldOrderState.paymentState,
        sumWithBonuses = oldOrderState.overallState.orderSumToPayWithBonuses,
        sumFull = oldOrderState.overallState.orderSumFull,
        getCurrencyByName = getCurrencyByName
    )
    return oldOrderState.copy(
        tipsState = tipsInfo,
        orderButtonState = buttonState,
        orderOptionalButtonState = createOptionalButtonState(
            orderButtonState = buttonState,
            paymentData = paymentData
        ),

    )

}

/**
 * Initial tips start at the organization's default variant index, or at variant 0 when there is no
 * tips info.
 */
private fun createDefaultTipsState(
    data: PaymentData,
    isCashChosen: Boolean,
    isGPayChosen: Boolean,
    resourceManager: ResourceProvider
): TipsState {
    val defaultTipsIndex = data.tipsInfo?.defaultVariantIndex ?: 0
    // A default index of -1 means a custom sum starting at zero
    return getTipsState(
        selectedTipsData = if (defaultTipsIndex == -1) {
            SelectedTipsData.Custom(0)
        } else {
            SelectedTipsData.Predefined(defaultTipsIndex)
        },
        paymentData = data,
        isCardAllowed = isCashChosen,
        isGooglePay = isGPayChosen,
        resourceProvider = resourceManager
    )
}
