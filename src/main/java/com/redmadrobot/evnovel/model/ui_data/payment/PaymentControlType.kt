/*
 * Enumerates the kinds of payment control that a payment control state can hold.
 */
package com.redmadrobot.evnovel.model.ui_data.payment

enum class PaymentControlType {
    CARD_NOT_SUPPORTED,
    CASH,
    CARD,
    GOOGLE_PAY,
    ADD_NEW_CARD
}
