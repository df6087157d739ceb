/*
 * Pairs the offered bonus payment limits with the one currently selected.
 */
package com.redmadrobot.evnovel.checkout.payment

import com.redmadrobot.evnovel.model.app.PaymentLimit

internal data class PaymentBonusTypes(val available: List<PaymentLimit>?, val selected: PaymentLimit?)
