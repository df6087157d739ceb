/*
 * Gives each PaymentMethod a drawable icon and a localized title for display. Both `when`
 * expressions have no else branch, so a new enum constant will not compile until it is mapped in
 * both.
 */
package com.redmadrobot.plazius.ui.payment

import com.redmadrobot.evnovel.App
import com.redmadrobot.plazius.BuildConfig
import com.redmadrobot.evnovel.model.app.PaymentMethod

import ru.evnovel.meyramgroup.R

/**
 * Дополнительные свойства, связанные с UI, для [PaymentMethod].
 */

fun PaymentMethod.getIconRes(): Int =
    when (this) {
        // NEW_BANK_CARD shares the bank card icon, and NOTHING shares the cash icon;
        // BuildConfig.X_BUILD picks the `_x` drawable variant for both.
        PaymentMethod.BANK_CARD,
        PaymentMethod.NEW_BANK_CARD -> if (BuildConfig.X_BUILD) R.drawable.ic_profile_card_x else R.drawable.ic_profile_card

        PaymentMethod.CASH,
        PaymentMethod.NOTHING -> if (BuildConfig.X_BUILD) R.drawable.ic_cash_x else R.drawable.ic_cash

        PaymentMethod.GOOGLE_PAY -> R.drawable.ic_gpay_logo
    }

/**
 * The title is read through App.context from the app's resources; NOTHING shows the cash title.
 */
fun PaymentMethod.getTitle() = App.context.getString(
    when(this) {
        PaymentMethod.NEW_BANK_CARD,
        PaymentMethod.BANK_CARD -> R.string.payment_method_bank_card
        PaymentMethod.GOOGLE_PAY -> R.string.payment_method_gpay
        PaymentMethod.NOTHING,
        PaymentMethod.CASH -> R.string.payment_method_cash
    }
)
