/*
 * Holds one table, filled once during class initialisation, that turns a PrivilegeType ordinal
 * into a branch number: GIFT 1, BONUSES 2, DISCOUNT 3, STAMPS 4, UNKNOWN 5; unlisted constants
 * read 0.
 */
package com.redmadrobot.evnovel.ui.adapter.loyalty;

import com.redmadrobot.evnovel.model.app.loyalty.PrivilegeType;

// Maps enum ordinals to switch branch numbers
public final class PrivilegeTypeWhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[PrivilegeType.values().length];

    static {
        $EnumSwitchMapping$0[PrivilegeType.GIFT.ordinal()] = 1;
        $EnumSwitchMapping$0[PrivilegeType.BONUSES.ordinal()] = 2;
        $EnumSwitchMapping$0[PrivilegeType.DISCOUNT.ordinal()] = 3;
        $EnumSwitchMapping$0[PrivilegeType.STAMPS.ordinal()] = 4;
        $EnumSwitchMapping$0[PrivilegeType.UNKNOWN.ordinal()] = 5;
    }
}
