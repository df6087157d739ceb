/*
 * Holds one table, filled during class initialisation, giving Preorder 1 and MobileDelivery 2 by
 * OrderHistoryType ordinal; other constants read 0.
 */
package com.redmadrobot.evnovel.ui.adapter.history.order;

import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryType;

// Maps enum ordinals to switch branch numbers
public final class OrderHistoryTypeWhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[OrderHistoryType.values().length];

    static {
        $EnumSwitchMapping$0[OrderHistoryType.Preorder.ordinal()] = 1;
        $EnumSwitchMapping$0[OrderHistoryType.MobileDelivery.ordinal()] = 2;
    }
}
