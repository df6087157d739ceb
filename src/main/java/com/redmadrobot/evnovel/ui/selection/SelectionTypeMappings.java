/*
 * Lookup table indexed by SelectionType ordinal: CURRENT_USER maps to case 1, and every other
 * constant stays 0.
 */
package com.redmadrobot.evnovel.ui.selection;

import com.redmadrobot.evnovel.model.app.split_order.SelectionType;

public final class SelectionTypeMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[SelectionType.values().length];

    static {
        $EnumSwitchMapping$0[SelectionType.CURRENT_USER.ordinal()] = 1;
    }
}
