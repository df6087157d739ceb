/*
 * Sealed set of payment navigation outcomes, each also a PaymentResultBase; singleton cases carry
 * no data, while data-class cases carry the values the following step needs.
 */
package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.model.app.GooglePayData
import com.redmadrobot.evnovel.model.app.TipsLimits

sealed class PaymentNavigation: PaymentResultBase() {
    object ResetPayment: PaymentNavigation()
    data class OpenLinkCard(val isMobilePaymentOnly: Boolean) : PaymentNavigation()
    /**
     * Adds organization id and name to the mobile-only flag, where OpenLinkCard has only the flag.
     */
    data class SuggestLinkCard(val isMobilePaymentOnly: Boolean,
                                          val organizationId: String,
                                          val organizationName: String) : PaymentNavigation()
    object None: PaymentNavigation()
    data class ShowPaymentResult(val data: PaymentResultData) : PaymentNavigation()
    data class ShowTipsAlert(val tipsLimits: TipsLimits) : PaymentNavigation()
    /**
     * Bundles card status, hint flag and order id into one outcome.
     */
    data class CashPaymentVerification(val isCardAttached: Boolean,
                                          val showLinkCardHint: Boolean,
                                          val orderId: String) : PaymentNavigation()
    data class PayWithGooglePay(val googlePayData: GooglePayData) : PaymentNavigation()
}
