/*
 * Maps a payment card's type string to a card system and its icon resource.
 */
package com.redmadrobot.evnovel.model.ui_data.ty_page

import com.redmadrobot.evnovel.ids.R
import com.redmadrobot.evnovel.model.app.PaymentCard

enum class CardPaymentSystem(val iconRes: Int = 0) {
    Mastercard(R.drawable.ic_master_card),
    Visa(R.drawable.ic_visa),
    Undefined;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Visa" or "MASTERCARD" falls to Undefined,
         * whose icon id is zero.
         */
        fun from(paymentCard: PaymentCard): CardPaymentSystem =
            when (paymentCard.cardType) {
                "MasterCard" -> Mastercard
                "VISA" -> Visa
                else -> Undefined
            }
    }
}
