/*
 * Builds the tips section state from payment data, the user's current tips choice and payment
 * flags. A nested function first decides whether tips are available, gone, or unavailable with a
 * reason string. Only the Available case goes on to compute the hint, sum, percentage and a single
 * tips wallet payment. Every other case returns early with fallback tips info, a zero sum and no
 * wallet payments, keeping the caller's selection and the organization's currency.
 */
package com.redmadrobot.evnovel.checkout.payment

import com.redmadrobot.evnovel.ids.R
import com.redmadrobot.evnovel.model.app.TipsInfo
import com.redmadrobot.evnovel.model.app.TipsVariant
import com.redmadrobot.evnovel.model.app.WalletPayment
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.hasCard
import com.redmadrobot.evnovel.model.app_logic.order.hasTips
import com.redmadrobot.evnovel.model.app_logic.order.isCompleted
import com.redmadrobot.evnovel.model.app_logic.order.order_state.SelectedTipsData
import com.redmadrobot.evnovel.model.app_logic.order.order_state.TipsState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.TipsViewState
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode
import com.redmadrobot.plazius.push.ResourceProvider

/**
 * Fallback variants used whenever tips are not available, so TipsState always carries tips info.
 */
private val defaultTipsInfo = TipsInfo(listOf(TipsVariant(0, 200), TipsVariant(0, 500), TipsVariant(0, 1000)), 0, 0, 1)

fun getTipsState(selectedTipsData: SelectedTipsData, paymentData: PaymentData, isCardAllowed: Boolean, isGooglePay: Boolean, resourceProvider: ResourceProvider): TipsState {
    fun getTipsViewState(paymentData: PaymentData, isGooglePay: Boolean): TipsViewState {
        return when {
            // Missing card support is checked before missing tips support. When tips already
            // exist, a true isCardAllowed gives the card-only reason rather than Available.
            !paymentData.organization.supportsMobilePaymentCard() -> TipsViewState.Unavailable(R.string.cheque_tips_and_mobile_payment_not_supported)
            !paymentData.organization.supportsPaymentCardTips() -> TipsViewState.Unavailable(R.string.cheque_tips_not_supported)
            paymentData.hasTips() -> {
                if (isCardAllowed) {
                    TipsViewState.Unavailable(R.string.cheque_tips_available_card_only)
                } else {
                    TipsViewState.Available
                }
            }

            paymentData.organization.supportsPaymentCardTips() -> {
                when {
                    // Without existing tips, a completed order shows the card-only-complete reason
                    // only if it has no card and Google Pay is not in use; otherwise it hides the
                    // section. Open regular orders show the card-only reason.
                    paymentData.order.isCompleted() && !paymentData.hasCard() && !isGooglePay -> TipsViewState.Unavailable(R.string.cheque_tips_available_card_only_complete)
                    paymentData.order.isCompleted() -> TipsViewState.Gone
                    paymentData.orderType == OrderType.REGULAR -> TipsViewState.Unavailable(R.string.cheque_tips_available_card_only)
                    else -> TipsViewState.Gone
                }
            }

            else -> TipsViewState.Unavailable(R.string.cheque_tips_not_supported)
        }
    }

    val viewState = getTipsViewState(paymentData, isGooglePay)
    // Any view state other than Available turns this into null and takes the early return.
    val tipsInfo = paymentData.tipsInfo.takeIf { viewState == TipsViewState.Available }

    if (tipsInfo == null) {
        return TipsState(
            tipsViewState = viewState,
            subtitle = null,
            tipsInfo = defaultTipsInfo,
            selectedTipsData = selectedTipsData,
            walletPaymentList = listOf(),
            tipsSum = 0,
            currency = paymentData.organization.currency,
            manual = null,
            percentage = null
        )
    }

    // The hint names the waiter when the order has one, otherwise it uses a generic text.
    val tipsHintText = paymentData.order.waiter?.let {
        resourceProvider.getFormattedString(R.string.cheque_tips_waiter_hint_template, it)
    } ?: run {
        resourceProvider.getString(R.string.cheque_tips_no_waiter_name_hint)
    }

    // Custom tips use the entered sum, with no percentage and manual set. Predefined tips read the
    // sum and percentage from the variant at the chosen position, and an out-of-range position
    // throws.
    val (tipsSum, percentage, isCustomTips) = when (selectedTipsData) {
        is SelectedTipsData.Custom -> {
            Triple(selectedTipsData.sum, null, true)
        }

        is SelectedTipsData.Predefined -> {
            val variant = tipsInfo.variants[selectedTipsData.position]
            Triple(variant.tipsSum, variant.percentageOfOrderSum, false)
        }
    }

    // The single wallet payment for the tips is typed by channel: Google Pay or card.
    val paymentType = if (isGooglePay) PaymentTypeCode.EVNOVEL_GPAY else PaymentTypeCode.EVNOVEL_CARD

    return TipsState(
        tipsViewState = viewState,
        subtitle = tipsHintText,
        tipsInfo = tipsInfo,
        selectedTipsData = selectedTipsData,
        walletPaymentList = listOf(WalletPayment(paymentType, tipsSum)),
        tipsSum = tipsSum,
        currency = paymentData.organization.currency,
        manual = isCustomTips,
        percentage = percentage
    )
}
