/*
 * Gives five payment methods the case numbers 1 to 5 by ordinal for a switch; because the table is
 * sized from values(), every ordinal is a valid index, and unlisted ones read 0.
 */
package com.redmadrobot.plazius.checkout.payment;

import com.redmadrobot.evnovel.model.app.PaymentMethod;

public final class PaymentMethodSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[PaymentMethod.values().length];

    static {
        $EnumSwitchMapping$0[PaymentMethod.BANK_CARD.ordinal()] = 1;
        $EnumSwitchMapping$0[PaymentMethod.GOOGLE_PAY.ordinal()] = 2;
        $EnumSwitchMapping$0[PaymentMethod.NOTHING.ordinal()] = 3;
        $EnumSwitchMapping$0[PaymentMethod.CASH.ordinal()] = 4;
        $EnumSwitchMapping$0[PaymentMethod.NEW_BANK_CARD.ordinal()] = 5;
    }
}
