/*
 * Holds two lookup tables keyed by PaymentMethod ordinal; both list the same five constants but
 * number them in different orders, so a value read from one table means nothing against the other.
 */
package com.redmadrobot.evnovel.presentation.payment;

import com.redmadrobot.evnovel.model.app.PaymentMethod;

// Maps enum ordinals to switch branch numbers
public final class PaymentMethodWhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[PaymentMethod.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[PaymentMethod.BANK_CARD.ordinal()] = 1;
        $EnumSwitchMapping$0[PaymentMethod.NEW_BANK_CARD.ordinal()] = 2;
        $EnumSwitchMapping$0[PaymentMethod.GOOGLE_PAY.ordinal()] = 3;
        $EnumSwitchMapping$0[PaymentMethod.CASH.ordinal()] = 4;
        $EnumSwitchMapping$0[PaymentMethod.NOTHING.ordinal()] = 5;
        // For example, NEW_BANK_CARD reads 2 from the first table but 4 from this one, while
        // BANK_CARD is 1 in both.
        $EnumSwitchMapping$1 = new int[PaymentMethod.values().length];
        $EnumSwitchMapping$1[PaymentMethod.BANK_CARD.ordinal()] = 1;
        $EnumSwitchMapping$1[PaymentMethod.GOOGLE_PAY.ordinal()] = 2;
        $EnumSwitchMapping$1[PaymentMethod.CASH.ordinal()] = 3;
        $EnumSwitchMapping$1[PaymentMethod.NEW_BANK_CARD.ordinal()] = 4;
        $EnumSwitchMapping$1[PaymentMethod.NOTHING.ordinal()] = 5;
    }
}
