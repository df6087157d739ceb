/*
 * Describes the payment method to show: a card with an optional icon id, another method with a
 * title, or Empty.
 */
package com.redmadrobot.evnovel.checkout

sealed class PaymentTypeAdditionalData {

    data class Card(
        val title: String,
        val cardTypeIcon: Int?
    ) : PaymentTypeAdditionalData()

    data class Other(val title: String) : PaymentTypeAdditionalData()

    object Empty : PaymentTypeAdditionalData()

}
