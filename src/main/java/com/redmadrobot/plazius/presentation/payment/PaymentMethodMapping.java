package com.redmadrobot.plazius.presentation.payment;

import com.redmadrobot.evnovel.model.app.PaymentMethod;

/**
 * Each slot holds the branch number for one payment method; all five listed constants get distinct
 * values 1 to 5.
 */
public final class PaymentMethodMapping {
    // Maps PaymentMethod ordinals to the branches of a "when" over the payment method
    public static final int[] $EnumSwitchMapping$0 = new int[PaymentMethod.values().length];

    static {
        // Constants not set here stay zero and fall through to the default branch.
        $EnumSwitchMapping$0[PaymentMethod.CASH.ordinal()] = 1;
        $EnumSwitchMapping$0[PaymentMethod.GOOGLE_PAY.ordinal()] = 2;
        $EnumSwitchMapping$0[PaymentMethod.BANK_CARD.ordinal()] = 3;
        $EnumSwitchMapping$0[PaymentMethod.NEW_BANK_CARD.ordinal()] = 4;
        $EnumSwitchMapping$0[PaymentMethod.NOTHING.ordinal()] = 5;
    }
}
