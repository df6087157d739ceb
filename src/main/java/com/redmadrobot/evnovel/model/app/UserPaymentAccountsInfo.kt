/*
 * Groups a user's payment card and sbol account; either may be null.
 */
package com.redmadrobot.evnovel.model.app

data class UserPaymentAccountsInfo(
    val paymentCard: PaymentCard?,
    val sbol: SbolAccount?
)
