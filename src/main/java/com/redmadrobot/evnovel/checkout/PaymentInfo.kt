/*
 * Payment availability, card support and method details; unlike the other checkout models, it is
 * not Serializable.
 */
package com.redmadrobot.evnovel.checkout

data class PaymentInfo(
    val isPaymentAvailable: Boolean,
    val isCardSupported: Boolean,
    val paymentTypeAdditionalData: PaymentTypeAdditionalData,
)
