/*
 * A PaymentResultBase outcome that switches to link-card, with a flag for mobile-payment-only
 * mode.
 */
package com.redmadrobot.evnovel.checkout2

data class SwitchToLinkCardScreen(val isMobilePaymentOnly : Boolean) : PaymentResultBase()
