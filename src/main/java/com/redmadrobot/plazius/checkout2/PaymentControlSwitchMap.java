/*
 * Holds two ordinal-indexed tables for switches: one numbers three payment control types 1 to 3,
 * and the other numbers five payment methods 1 to 5. Both tables are filled once when the class
 * loads.
 */
package com.redmadrobot.plazius.checkout2;

import com.redmadrobot.evnovel.model.app.PaymentMethod;
import com.redmadrobot.evnovel.model.ui_data.payment.PaymentControlType;

public final class PaymentControlSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[PaymentControlType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[PaymentControlType.ADD_NEW_CARD.ordinal()] = 1;
        $EnumSwitchMapping$0[PaymentControlType.CARD.ordinal()] = 2;
        $EnumSwitchMapping$0[PaymentControlType.GOOGLE_PAY.ordinal()] = 3;
        // This table is sized from PaymentMethod rather than PaymentControlType, so it must be
        // read with a PaymentMethod ordinal.
        $EnumSwitchMapping$1 = new int[PaymentMethod.values().length];
        $EnumSwitchMapping$1[PaymentMethod.CASH.ordinal()] = 1;
        $EnumSwitchMapping$1[PaymentMethod.BANK_CARD.ordinal()] = 2;
        $EnumSwitchMapping$1[PaymentMethod.GOOGLE_PAY.ordinal()] = 3;
        $EnumSwitchMapping$1[PaymentMethod.NEW_BANK_CARD.ordinal()] = 4;
        $EnumSwitchMapping$1[PaymentMethod.NOTHING.ordinal()] = 5;
    }
}
