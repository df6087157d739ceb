/*
 * A NavigationBase event that wraps one PaymentInfo value to update.
 */
package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.checkout.PaymentInfo

data class UpdatePaymentInfo(val paymentInfo: PaymentInfo) : NavigationBase()
