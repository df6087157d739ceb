/*
 * Holds four ordinal-indexed tables that turn enum constants into switch case numbers: one for
 * payment type codes, two for payment methods and one for order types. Each table lists only some
 * constants, and every constant left out reads 0, which matches no case number in any of these
 * tables.
 */
package com.redmadrobot.plazius.checkout2;

import com.redmadrobot.evnovel.model.app.PaymentMethod;
import com.redmadrobot.evnovel.model.app_logic.order.OrderType;
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode;

public final class PaymentSwitchMaps {
    public static final int[] $EnumSwitchMapping$0 = new int[PaymentTypeCode.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        $EnumSwitchMapping$0[PaymentTypeCode.EVNOVEL_CARD.ordinal()] = 1;
        $EnumSwitchMapping$0[PaymentTypeCode.EVNOVEL_GPAY.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[PaymentMethod.values().length];
        $EnumSwitchMapping$1[PaymentMethod.BANK_CARD.ordinal()] = 1;
        $EnumSwitchMapping$1[PaymentMethod.GOOGLE_PAY.ordinal()] = 2;
        $EnumSwitchMapping$1[PaymentMethod.CASH.ordinal()] = 3;
        $EnumSwitchMapping$1[PaymentMethod.NEW_BANK_CARD.ordinal()] = 4;
        $EnumSwitchMapping$1[PaymentMethod.NOTHING.ordinal()] = 5;
        // Lists only the card and Google Pay methods, so CASH reads 0 here while it reads 3 in the
        // previous table.
        $EnumSwitchMapping$2 = new int[PaymentMethod.values().length];
        $EnumSwitchMapping$2[PaymentMethod.BANK_CARD.ordinal()] = 1;
        $EnumSwitchMapping$2[PaymentMethod.GOOGLE_PAY.ordinal()] = 2;
        $EnumSwitchMapping$3 = new int[OrderType.values().length];
        $EnumSwitchMapping$3[OrderType.REGULAR.ordinal()] = 1;
        $EnumSwitchMapping$3[OrderType.PREORDER.ordinal()] = 2;
    }
}
