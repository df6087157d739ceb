/*
 * Builds the payment-method lists offered at checkout and maps payment data or a user's pick to
 * one method or follow-up action. The simple builder gives a new-card entry with either the saved
 * card or Google Pay placed ahead of it. buildCheckPaymentMethods asks buildPaymentTypes for four
 * candidate slots, driven by organization support and the card-only flag, then drops empty slots
 * and marks selection from the check context. resolvePaymentTypeChange reads a previously built
 * list to decide whether choosing a new card needs a replace-card dialog.
 */
package com.redmadrobot.evnovel.checkout.payment

import com.redmadrobot.plazius.checkout2.CheckContext
import com.redmadrobot.evnovel.checkout2.PaymentResultAction
import com.redmadrobot.evnovel.ids.R
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.hasMoneyPayment
import com.redmadrobot.evnovel.model.app_logic.order.hasCardPayment
import com.redmadrobot.evnovel.model.app_logic.order.hasGPayPayment
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.plazius.push.ResourceProvider

/**
 * Same list as the Google Pay variant with Google Pay forced off, so the result is either [saved
 * card, new card] or [new card].
 */
fun buildPaymentMethods(chosenCard: PaymentCard?, resourceProvider: ResourceProvider): PaymentMethodsData =
    buildPaymentMethodsWithGooglePay(chosenCard, isGooglePayAvailable = false, resourceProvider)

fun buildPaymentMethodsWithGooglePay(
    chosenCard: PaymentCard?,
    isGooglePayAvailable: Boolean,
    resourceProvider: ResourceProvider
): PaymentMethodsData {
    // The new-card entry is always present and uses the constructor's default selection; its label
    // switches to the add-another wording once a saved card exists.
    val list = mutableListOf<PaymentTypeData>()
    list.add(
        PaymentTypeData(
            PaymentMethod.NEW_BANK_CARD,
            resourceProvider.getString(
                if (chosenCard == null) {
                    R.string.payment_type_card_add
                } else {
                    R.string.payment_type_card_add_another
                }
            )
        )
    )
    // Inserting at index 0 puts the extra entry first and marks it selected, giving [BANK_CARD,
    // NEW_BANK_CARD], [GOOGLE_PAY, NEW_BANK_CARD] or just [NEW_BANK_CARD].
    if (chosenCard != null) {
        list.add(0, PaymentTypeData(PaymentMethod.BANK_CARD, chosenCard.description, true))
    } else if (isGooglePayAvailable) {
        // Show Google Pay button only if card is not available
        list.add(
            0,
            PaymentTypeData(
                PaymentMethod.GOOGLE_PAY,
                resourceProvider.getString(R.string.cheque_payment_button_gpay),
                true
            )
        )
    }

    return PaymentMethodsData(
        list
    )
}

/**
 * The first matching branch wins: no money payment gives NOTHING even with a saved card, and a
 * card payment with a saved card beats Google Pay. A card-only order with neither falls to
 * NEW_BANK_CARD, and everything else is CASH.
 */
fun getPaymentMethod(paymentData: PaymentData, isGooglePayAvailable: Boolean): PaymentMethod = when {
    !paymentData.hasMoneyPayment() -> PaymentMethod.NOTHING
    paymentData.hasCardPayment() && paymentData.paymentCard != null -> PaymentMethod.BANK_CARD
    paymentData.hasGPayPayment(isGooglePayAvailable) -> PaymentMethod.GOOGLE_PAY
    paymentData.isPayWithOnlyCard -> PaymentMethod.NEW_BANK_CARD
    else -> PaymentMethod.CASH
}

fun resolvePaymentTypeChange(
    checkContext: CheckContext,
    oldPaymentMethodData: PaymentMethodsData,
    newPaymentTypeData: PaymentTypeData,
    logCheckCardAttachedEventIfNeeded: (PaymentTypeData?, String) -> Unit
): PaymentResultAction {
    // Picking an existing method just switches to it; only a new card needs to look at what was
    // offered before.
    return when (newPaymentTypeData.paymentMethod) {
        PaymentMethod.BANK_CARD,
        PaymentMethod.GOOGLE_PAY,
        PaymentMethod.NOTHING,
        PaymentMethod.CASH -> {
            PaymentResultAction.UpdatePaymentMethod(newPaymentTypeData.paymentMethod)
        }

        // The callback runs before branching, receiving null when the old list had no saved card,
        // plus the order id from the check context. With a saved card the user is asked to confirm
        // replacing it; without one the result is PaymentResultBack.
        PaymentMethod.NEW_BANK_CARD -> {
            val bankCardData = findBankCardData(oldPaymentMethodData)
            logCheckCardAttachedEventIfNeeded(bankCardData, checkContext.paymentData.orderId)
            if (bankCardData != null) {
                PaymentResultAction.ShowChangePaymentCardDialog(bankCardData, newPaymentTypeData)
            } else {
                PaymentResultAction.PaymentResultBack
            }
        }
    }
}

fun buildCheckPaymentMethods(
    checkContext: CheckContext,
    isGooglePayAvailable: Boolean,
    resourceProvider: ResourceProvider
): PaymentMethodsData {
    // Selection comes only from checkContext.paymentMethod, overwriting the flags set by the
    // create helpers. Each slot holds a different method, so at most one entry ends up selected.
    fun checkIfSelected(data: PaymentTypeData): PaymentTypeData {
        return data.copy(selected = data.paymentMethod == checkContext.paymentMethod)
    }

    val methodList = buildPaymentTypes(checkContext.paymentData, isGooglePayAvailable, resourceProvider)
        .filterNotNull()
        .map(::checkIfSelected)

    return PaymentMethodsData(methodList)
}

private fun buildPaymentTypes(paymentData: PaymentData, isGooglePayAvailable: Boolean, resourceProvider: ResourceProvider): List<PaymentTypeData?> {
    val paymentCard = paymentData.paymentCard
    val organization = paymentData.organization

    val isPayWithOnlyCard = paymentData.isPayWithOnlyCard

    // Slot order is fixed (saved card, Google Pay, new card, cash), and a null fills any slot not
    // offered. Google Pay is built only when there is no saved-card entry.
    val bankCardType = createBankCardType(organization, paymentCard)
    val googlePayType = if (bankCardType == null) createGooglePayType(organization, isGooglePayAvailable, resourceProvider) else null
    // The new card is preselected only for card-only orders that have neither a saved card nor
    // Google Pay.
    val needToSelectNewCard = isPayWithOnlyCard && bankCardType == null && googlePayType == null
    val newCardType = createNewCardType(organization, paymentCard, needToSelectNewCard, resourceProvider)
    // && binds tighter than ||. Example: card support, no saved card, Google Pay unavailable and
    // not card-only gives [null, null, NEW_BANK_CARD unselected, CASH selected].
    val isCashSelected = !organization.supportsMobilePaymentCard() || bankCardType == null && googlePayType == null
    val cashType = createCashType(isPayWithOnlyCard, isCashSelected)

    return listOf(bankCardType, googlePayType, newCardType, cashType)
}

/**
 * Returns the first saved-card entry, or null when the list offers none.
 */
private fun findBankCardData(fromData: PaymentMethodsData): PaymentTypeData? {
    return fromData.list.firstOrNull { it.paymentMethod == PaymentMethod.BANK_CARD }
}

private fun createBankCardType(info: OrganizationInfo, paymentCard: PaymentCard?): PaymentTypeData? {
    return if (info.supportsMobilePaymentCard() && paymentCard != null) {
        PaymentTypeData(PaymentMethod.BANK_CARD, paymentCard.description, selected = true)
    } else {
        null
    }
}

private fun createGooglePayType(organization: OrganizationInfo, isGooglePayAvailable: Boolean, resourceProvider: ResourceProvider): PaymentTypeData? {
    return if (organization.supportsMobilePaymentGPay() && isGooglePayAvailable) {
        PaymentTypeData(PaymentMethod.GOOGLE_PAY, resourceProvider.getString(R.string.payment_type_card_gpay), selected = true)
    } else {
        null
    }
}

private fun createNewCardType(organization: OrganizationInfo, paymentCard: PaymentCard?, isNeedToSelect: Boolean, resourceProvider: ResourceProvider): PaymentTypeData? {
    return if (organization.supportsMobilePaymentCard()) {
        // Same label choice as the simple builder: add-another once a card is saved.
        val text = resourceProvider.getString(getAddCardTextId(paymentCard))
        PaymentTypeData(PaymentMethod.NEW_BANK_CARD, text, isNeedToSelect)
    } else {
        null
    }
}

private fun getAddCardTextId(paymentCard: PaymentCard?): Int = if (paymentCard != null) {
    R.string.payment_type_card_add_another
} else {
    R.string.payment_type_card_add
}

private fun createCashType(isPayWithOnlyCard: Boolean, isCashSelected: Boolean): PaymentTypeData? {
    // Card-only orders get no cash slot at all.
    return if (!isPayWithOnlyCard) PaymentTypeData(PaymentMethod.CASH, selected = isCashSelected) else null
}
