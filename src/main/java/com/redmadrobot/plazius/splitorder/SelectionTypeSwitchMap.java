/*
 * Gives the current-user, none and participant selection types the numbers 1 to 3 by ordinal, so a
 * switch can pick a branch for each selection type.
 */
package com.redmadrobot.plazius.splitorder;

import com.redmadrobot.evnovel.model.app.split_order.SelectionType;

public final class SelectionTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[SelectionType.values().length];

    static {
        $EnumSwitchMapping$0[SelectionType.CURRENT_USER.ordinal()] = 1;
        $EnumSwitchMapping$0[SelectionType.NONE.ordinal()] = 2;
        $EnumSwitchMapping$0[SelectionType.PARTICIPANT.ordinal()] = 3;
    }
}
