/*
 * Contract for the order payment screen, extending PaymentErrorView and through it LoadingView, so
 * implementers must also cover loading, error, retry and result switching. Show calls render
 * organization, order items, tips, payment, promocodes, button and overall states from ready state
 * objects. Calls prefixed switchTo or open hand off to other screens, such as card validation,
 * card linking, promocode entry, marketing campaigns and order splitting, each with its own
 * parameters. Dialog calls cover payment confirmation, payment limits, errors, tips limits and
 * exit confirmation, and the remaining calls close the screen or start a Google Pay payment.
 */
package com.redmadrobot.evnovel.o.b.cardlinking

import com.redmadrobot.evnovel.checkout.GPayPaymentParams
import com.redmadrobot.evnovel.checkout.OrderAppliedCampaignsParams
import com.redmadrobot.evnovel.checkout.OverallData
import com.redmadrobot.evnovel.checkout.PaymentInfo
import com.redmadrobot.evnovel.checkout.TipsData
import com.redmadrobot.evnovel.checkout.ValidateCodeParams
import com.redmadrobot.plazius.checkout2.CheckContext
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.app.OrderPaymentState
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.TipsLimits
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderItemsState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderOptionalButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrganizationState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PromocodeButtonState
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData

interface PaymentScreenView : PaymentErrorView {
    fun showOrganizationInfo(state: OrganizationState)
    fun showOrderInfo(state: OrderItemsState)
    fun showTipsInfo(tipsData: TipsData)
    fun showPayButtonInfo(state: OrderButtonState)
    fun showPaymentInfo(paymentInfo: PaymentInfo)
    /**
     * Takes the promocode list together with its PromocodeButtonState, whereas
     * showPromocodeButtonInfo takes the button state alone.
     */
    fun showMyPromocodes(promocodes: List<FeedCampaignAdapterItem>, buttonState: PromocodeButtonState)
    fun showPromocodeButtonInfo(state: PromocodeButtonState)
    fun showOrderOptionalButtonInfo(state: OrderOptionalButtonState)
    fun showOverallInfo(data: OverallData)
    fun dismissPaymentMethodView()
    /**
     * Receives the card data and the selected card data as two separate PaymentTypeData values.
     */
    fun openChangePaymentCardDialog(cardData: PaymentTypeData, selectedCardData: PaymentTypeData)
    fun openPaymentMethodsScreen(paymentMethods: PaymentMethodsData)
    fun switchToValidateCodeScreen(params: ValidateCodeParams)
    fun switchToLinkCardScreen(referrerEnabled: Boolean)
    /**
     * Method and time arrive as plain strings, next to a link-availability flag and the
     * CheckContext.
     */
    fun switchToLinkCardHintScreen(linkPaymentAvailable: Boolean, method: String, time: String, checkContext: CheckContext)
    fun switchToSpasiboHintScreen()
    fun switchToBindCardScreen()
    /**
     * Takes the promocode place info plus separate name and description strings.
     */
    fun switchToEnterPromocodeScreen(params: PromocodeCampaignPlaceInfo, name: String, description: String)
    fun switchToMarketingCampaignScreen(params: MarketingCampaign, placeInfo: OrganizationInfo)
    fun switchToSplitOrderScreen(params: SplitOrderParams)
    fun showTipsAlert(tipsLimits: TipsLimits)
    /**
     * The success flag and the OrderPaymentState are passed as independent arguments.
     */
    fun showCompleteOrderInfo(isSuccess: Boolean, orderPaymentState: OrderPaymentState)
    fun showConfirmPaymentDialog(text: String)
    fun showPaymentLimitDialog(text: String)
    fun showErrorDialog(text: String)
    fun onSuccessTipsCheck()
    /**
     * Despite the show prefix, the flag may be false, so this call also governs hiding the button.
     */
    fun showSplitOrderButton(showSplitOrderButton: Boolean)
    fun showConfirmExitDialog()
    /**
     * As with showSplitOrderButton, false is a valid argument here.
     */
    fun showToolbarCloseButton(show: Boolean)
    /**
     * This close takes a paid flag, unlike the parameterless close in CardLinkView.
     */
    fun close(paid: Boolean)
    fun showSplitHint()
    fun openOrderAppliedCampaignsPopUp(feedCampaignParam: OrderAppliedCampaignsParams)
    /**
     * Receives ready GPayPaymentParams, so building them is the caller's job.
     */
    fun startGooglePayment(params: GPayPaymentParams)
}
