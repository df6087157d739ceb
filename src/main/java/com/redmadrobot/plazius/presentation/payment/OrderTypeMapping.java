/*
 * Builds, once at class initialisation, two tables that turn an OrderType ordinal into a branch
 * number from 1 to 4; any constant left out keeps the default 0.
 */
package com.redmadrobot.plazius.presentation.payment;

import com.redmadrobot.evnovel.model.app_logic.order.OrderType;

public final class OrderTypeMapping {
    // Maps OrderType ordinals to the branches of two separate "when" expressions over the order type
    public static final int[] $EnumSwitchMapping$0 = new int[OrderType.values().length];
    /**
     * Final without an initialiser, so the static block assigns it exactly once.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[OrderType.REGULAR.ordinal()] = 1;
        $EnumSwitchMapping$0[OrderType.PREORDER.ordinal()] = 2;
        $EnumSwitchMapping$0[OrderType.ABONEMENT.ordinal()] = 3;
        $EnumSwitchMapping$0[OrderType.VITRINA.ordinal()] = 4;
        $EnumSwitchMapping$1 = new int[OrderType.values().length];
        // Same four constants in another order: PREORDER is 1 here but 2 in the first table.
        $EnumSwitchMapping$1[OrderType.PREORDER.ordinal()] = 1;
        $EnumSwitchMapping$1[OrderType.ABONEMENT.ordinal()] = 2;
        $EnumSwitchMapping$1[OrderType.VITRINA.ordinal()] = 3;
        $EnumSwitchMapping$1[OrderType.REGULAR.ordinal()] = 4;
    }
}
