/*
 * Holds two tables keyed by OrderHistoryType ordinal, filled during class initialisation, that
 * number the same two constants in opposite orders.
 */
package com.redmadrobot.evnovel.ui.adapter.history.details.delegate;

import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryType;

// Maps enum ordinals to switch branch numbers
public final class OrderHistoryTypeDetailWhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[OrderHistoryType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[OrderHistoryType.Preorder.ordinal()] = 1;
        $EnumSwitchMapping$0[OrderHistoryType.MobileDelivery.ordinal()] = 2;
        // Here MobileDelivery is 1 and Preorder is 2, the reverse of the first table; any other
        // constant reads 0.
        $EnumSwitchMapping$1 = new int[OrderHistoryType.values().length];
        $EnumSwitchMapping$1[OrderHistoryType.MobileDelivery.ordinal()] = 1;
        $EnumSwitchMapping$1[OrderHistoryType.Preorder.ordinal()] = 2;
    }
}
