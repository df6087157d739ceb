/*
 * Builds the checkout summary state for an order from its elements, the current payment choice and
 * the user's bonus selection. createOverallState first derives a ManageBonusesState through
 * resolveManageBonusesState. That step resolves bonus payment limits before any calculation case
 * is chosen. buildOverallState then picks the loyalty result that matches the state and resolves
 * the limits again with that result's permission. Both passes share resolvePaymentLimits, which
 * drops Spasibo limits when cash is chosen and picks the selected limit. The result combines sums,
 * a label type, popup data, visibility flags and currency into one OverallState.
 */
package com.redmadrobot.evnovel.checkout.payment

import com.redmadrobot.evnovel.checkout.OrderAppliedCampaignsParams
import com.redmadrobot.evnovel.checkout.SumType
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrderElements
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import com.redmadrobot.evnovel.model.app.loyalty.PrivilegeType
import com.redmadrobot.evnovel.model.app_logic.BonusesCalculationType
import com.redmadrobot.evnovel.model.app_logic.EarnableBonusesCase
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.getAvailableBonusLimits
import com.redmadrobot.evnovel.model.app_logic.order.hasAvailableMoneyPayment
import com.redmadrobot.evnovel.model.app_logic.order.hasMoneyPayment
import com.redmadrobot.evnovel.model.app_logic.order.isCompleted
import com.redmadrobot.evnovel.model.app_logic.order.order_state.ManageBonusesState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.ManageBonusesState.HasBonuses
import com.redmadrobot.evnovel.model.app_logic.order.order_state.ManageBonusesState.OnlyBonuses
import com.redmadrobot.evnovel.model.app_logic.order.order_state.ManageBonusesState.WithoutBonuses
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OverallState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PaymentState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.isCashChosen
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode
import com.redmadrobot.evnovel.model.ui_data.check.SelectedBonusType
import ru.evnovel.guestapp.model.payment.PaymentLimitState

/**
 * Generates a [OverallState] object with state depending on the user's selection of bonus type
 * @param selectedBonusType Evnovel bonuses select type
 * @return  suitable [OverallState] object
 */
fun createOverallState(
    elements: OrderElements,
    paymentState: PaymentState,
    getCurrencyByName: (currencyName: String?, fallbackCurrency: CurrencyInfo) -> CurrencyInfo,
    selectedBonusType: SelectedBonusType = SelectedBonusType.nothing,
): OverallState {
    // The state is resolved first because buildOverallState needs it to choose the loyalty result,
    // the bonus type and the bonus-adjusted sum.
    return buildOverallState(
        elements = elements,
        state = elements.resolveManageBonusesState(
            type = selectedBonusType,
            paymentState = paymentState
        ),
        paymentState = paymentState,
        getCurrencyByName = getCurrencyByName,
    )
}

/**
 * Generates a [OverallState] object with specified state
 * @param state state that specifies whether the user can use Evnovel bonuses to pay
 * @return  suitable [OverallState] object
 */
private fun buildOverallState(
    elements: OrderElements,
    state: ManageBonusesState,
    paymentState: PaymentState,
    getCurrencyByName: (currencyName: String?, fallbackCurrency: CurrencyInfo) -> CurrencyInfo,
): OverallState {
    val paymentData = elements.paymentData
    val order = paymentData.order
    val possibleEarnableBonuses = elements.earnableBonuses.orEmpty()
    // Falls back to the order's general loyalty result when no earnable-bonuses case has the
    // calculation type for this state, for example when the list is empty.
    val loyaltyResult = possibleEarnableBonuses.findLoyaltyResult(for_state = state)
        ?: elements.loyaltyResult
    // Limits are resolved again with the matched loyalty result's permission. The user's bonus
    // type is passed only for HasBonuses, so other states get a selection only from the branch
    // used when there is no money payment.
    val bonusInfo = resolvePaymentLimits(
        data = paymentData,
        bonusType = (state as? HasBonuses)?.selectedBonusType,
        paymentState = paymentState,
        canBePaidWithEvnovelBonuses = loyaltyResult.canBePaidWithEvnovelBonuses
    )
    // Without a selected limit the type is always nothing, even if the state says checked.
    // Otherwise HasBonuses and OnlyBonuses keep their type only while it is checked.
    val selectedBonusType = when {
        bonusInfo.selected == null -> SelectedBonusType.nothing
        state is HasBonuses && state.selectedBonusType.isChecked -> state.selectedBonusType
        state is OnlyBonuses -> {
            if (state.selectedBonusType.isChecked) state.selectedBonusType else SelectedBonusType.nothing
        }
        else -> SelectedBonusType.nothing
    }
    val orderSumTotal = order.orderFullSum
    val orderSumToPay = order.orderSumToPay

    // For example, with 1000 to pay and a selected limit whose maxLimit is 300, a checked
    // HasBonuses state gives 700. OnlyBonuses and unchecked selections keep the full sum to pay.
    val sumAfterBonuses =
        if (bonusInfo.selected != null && state is HasBonuses && state.selectedBonusType.isChecked) {
            orderSumToPay - bonusInfo.selected.maxLimit
        } else {
            orderSumToPay
        }

    val isSpasiboCashChosen =
        paymentState.isCashChosen() && bonusInfo.selected?.paymentTypeCode == PaymentTypeCode.SPASIBO_BONUS

    // Bonus controls appear only for unfinished orders that still have at least one limit after
    // cash filtering.
    val shouldManageBonuses = !order.isCompleted() && !bonusInfo.available.isNullOrEmpty()

    // Earnable bonuses are hidden for completed orders, when loyalty forbids adding them, when no
    // cases exist, when Spasibo is the selected limit, or when the organization lacks loyalty
    // support.
    val shouldAddBonuses = !order.isCompleted()
            && loyaltyResult.bonusesCanBeAdded
            && possibleEarnableBonuses.isNotEmpty()
            && bonusInfo.selected?.paymentTypeCode != PaymentTypeCode.SPASIBO_BONUS
            && paymentData.organization.supportsEvnovelLoyality()

    val limitSpasibo = paymentData.limits.find { it.paymentTypeCode == PaymentTypeCode.SPASIBO_BONUS }
    // The check uses the raw limits, not the filtered list. A missing Spasibo limit gives false,
    // and completed orders never show the message.
    val showErrorWhileFetchingBonuses = if (order.isCompleted()) {
        false
    } else limitSpasibo?.state == PaymentLimitState.UNAVAILABLE

    val notification = loyaltyResult.notifications

    val marketingCampaignsResult = loyaltyResult.marketingCampaignsResult

    // The label is chosen by comparing sums. Take a full sum of 1000 and 900 to pay. With no
    // notification it is TotalDiscount when there are no campaigns and Total otherwise; with a
    // notification it is TotalDiscountWithImage. Equal sums give TotalWithImage only when a
    // notification and campaigns exist and no campaign notification grants a DISCOUNT privilege.
    // Anything else, including a sum to pay above the full sum, gives Total.
    val sumType = when {
        (orderSumToPay < orderSumTotal) && notification == null -> {
            if (marketingCampaignsResult.isNullOrEmpty()) {
                SumType.TotalDiscount
            } else {
                SumType.Total
            }
        }
        orderSumToPay < orderSumTotal -> {
            SumType.TotalDiscountWithImage
        }
        orderSumToPay == orderSumTotal &&
            notification != null &&
            !marketingCampaignsResult.isNullOrEmpty() &&
            marketingCampaignsResult
                .flatMap { campaign -> campaign.notifications.orEmpty() }
                .none { it.privilegeType == PrivilegeType.DISCOUNT } -> {
            SumType.TotalWithImage
        }
        else -> SumType.Total
    }
    val overallState = OverallState(
        orderSumFull = orderSumTotal,
        orderSumToPay = orderSumToPay,
        orderPreOverallLabel = sumType,
        orderPreOverallPopupInfo = notification?.let {
            // Popup data exists only when there is a notification. Its notification list gathers
            // the entries of every marketing campaign into one flat list.
            OrderAppliedCampaignsParams(
                title = it.title,
                notifications = loyaltyResult.marketingCampaignsResult
                    .flatMap { campaign -> campaign.notifications.orEmpty() },
                organization = paymentData.organization,
                organizationPolicy = it.organizationPolicy,
                campaignsPolicy = it.campaignsPolicy,
                availableCampaigns = it.availableCampaigns,
                orderId = paymentData.orderId,
            )
        },
        orderSumToPayWithBonuses = sumAfterBonuses,
        showBonusesSwitch = !order.isCompleted(),
        availablePaymentBonusTypes = bonusInfo.available,
        selectedPaymentBonusType = bonusInfo.selected,
        paymentBonusAvailable = shouldManageBonuses,
        earnableBonuses = possibleEarnableBonuses,
        earnableBonusesVisible = shouldAddBonuses,
        spasiboNAVisible = showErrorWhileFetchingBonuses,
        disableCashWithSpasibo = isSpasiboCashChosen,
        manageBonusesState = state,
        currency = order.getCurrency { currencyName ->
            getCurrencyByName(currencyName, paymentData.organization.currency)
        },
        selectedBonusType = selectedBonusType,
    )
    return overallState
}

/**
 * Finds loyalty result for specified state
 * @param for_state state that specifies whether the user can use Evnovel bonuses to pay
 * @return loyalty result
 */
private fun List<EarnableBonusesCase>.findLoyaltyResult(
    for_state: ManageBonusesState
): LoyaltyResult? {
    // Maps the state to a calculation type: checked HasBonuses gives ROUBLES_AND_BONUSES,
    // unchecked HasBonuses and WithoutBonuses give ROUBLES, and OnlyBonuses gives BONUSES.
    val calculateBonuses = when (for_state) {
        is HasBonuses -> {
            if (for_state.selectedBonusType.isChecked) {
                BonusesCalculationType.ROUBLES_AND_BONUSES
            } else {
                BonusesCalculationType.ROUBLES
            }
        }
        is OnlyBonuses -> BonusesCalculationType.BONUSES
        is WithoutBonuses -> BonusesCalculationType.ROUBLES
    }
    // The first case with a matching calculation type wins. A null result sends the caller to the
    // order's own loyalty result.
    return this.find {
        it.calcType == calculateBonuses
    }?.loyaltyResult
}

/**
 * Branch order matters. WithoutBonuses needs both no bonus limits and an available money payment.
 * Every case without an available money payment becomes OnlyBonuses, with a checked selection of
 * the auto-picked limit, or a null type and a limit of 0 when the list is empty. All remaining
 * cases keep the user's type in HasBonuses.
 */
private fun OrderElements.resolveManageBonusesState(
    type: SelectedBonusType,
    paymentState: PaymentState,
): ManageBonusesState {
    val earnableBonuses = this.earnableBonuses
    // True when any calculation case allows Evnovel bonuses, so limits are resolved before the
    // state is known.
    val canBePaidWithEvnovelBonuses = earnableBonuses
        .orEmpty()
        .any { it.loyaltyResult.canBePaidWithEvnovelBonuses }
    val bonusInfo = resolvePaymentLimits(
        data = this.paymentData,
        bonusType = type,
        paymentState = paymentState,
        canBePaidWithEvnovelBonuses = canBePaidWithEvnovelBonuses
    )
    return when {
        bonusInfo.available.isNullOrEmpty() && this.paymentData.hasAvailableMoneyPayment() -> {
            WithoutBonuses()
        }
        !this.paymentData.hasAvailableMoneyPayment() -> {
            OnlyBonuses(
                SelectedBonusType(
                    type = bonusInfo.selected?.paymentTypeCode,
                    isChecked = true,
                    bonusMaxLimit = bonusInfo.selected?.maxLimit ?: 0,
                )
            )
        }
        else -> HasBonuses(type)
    }
}

/**
 * Filters available limits and selects the proper one according to users's preference
 */
private fun resolvePaymentLimits(
    data: PaymentData,
    bonusType: SelectedBonusType?,
    paymentState: PaymentState,
    canBePaidWithEvnovelBonuses: Boolean,
): PaymentBonusTypes {
    // The result is copied into a new mutable list, so removing Spasibo does not touch the limits
    // held by data. A null result stays null.
    val availableLimits = data.getAvailableBonusLimits(
        withEvnovelBonuses = canBePaidWithEvnovelBonuses
    )?.toMutableList()

    // Spasibo bonus must not be available for cash payment
    if (paymentState.isCashChosen()) {
        availableLimits?.removeAll { it.paymentTypeCode == PaymentTypeCode.SPASIBO_BONUS }
    }

    val selectedLimit = when {
        // Without money payment the last available limit is selected automatically; if the list is
        // empty, no limit is selected.
        !data.hasMoneyPayment() -> availableLimits?.lastOrNull()
        else -> {
            // Matches only when the user's type is checked and its code equals the limit's code. A
            // null or unchecked type selects nothing, and the first match is taken.
            availableLimits?.find {
                bonusType?.isChecked == true && it.paymentTypeCode == bonusType.type
            }
        }
    }
    return PaymentBonusTypes(
        available = availableLimits,
        selected = selectedLimit,
    )
}
