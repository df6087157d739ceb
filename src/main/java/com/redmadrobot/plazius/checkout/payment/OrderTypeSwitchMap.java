/*
 * Builds four lookup tables, each indexed by an enum constant's ordinal, that give switch
 * statements a case number from 1 upward: two cover order types and two cover payment methods. All
 * four are filled once in the static initializer when the class is first loaded. Any constant not
 * listed keeps the array's default value of 0.
 */
package com.redmadrobot.plazius.checkout.payment;

import com.redmadrobot.evnovel.model.app.PaymentMethod;
import com.redmadrobot.evnovel.model.app_logic.order.OrderType;

public final class OrderTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[OrderType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        $EnumSwitchMapping$0[OrderType.REGULAR.ordinal()] = 1;
        $EnumSwitchMapping$0[OrderType.PREORDER.ordinal()] = 2;
        $EnumSwitchMapping$0[OrderType.VITRINA.ordinal()] = 3;
        $EnumSwitchMapping$0[OrderType.ABONEMENT.ordinal()] = 4;
        $EnumSwitchMapping$1 = new int[OrderType.values().length];
        $EnumSwitchMapping$1[OrderType.REGULAR.ordinal()] = 1;
        $EnumSwitchMapping$1[OrderType.PREORDER.ordinal()] = 2;
        $EnumSwitchMapping$1[OrderType.VITRINA.ordinal()] = 3;
        $EnumSwitchMapping$1[OrderType.ABONEMENT.ordinal()] = 4;
        $EnumSwitchMapping$2 = new int[PaymentMethod.values().length];
        $EnumSwitchMapping$2[PaymentMethod.BANK_CARD.ordinal()] = 1;
        $EnumSwitchMapping$2[PaymentMethod.GOOGLE_PAY.ordinal()] = 2;
        $EnumSwitchMapping$2[PaymentMethod.CASH.ordinal()] = 3;
        // This table holds the same three payment methods as the previous one but numbers them in
        // reverse, so CASH gives 1 and BANK_CARD gives 3.
        $EnumSwitchMapping$3 = new int[PaymentMethod.values().length];
        $EnumSwitchMapping$3[PaymentMethod.CASH.ordinal()] = 1;
        $EnumSwitchMapping$3[PaymentMethod.GOOGLE_PAY.ordinal()] = 2;
        $EnumSwitchMapping$3[PaymentMethod.BANK_CARD.ordinal()] = 3;
    }
}
