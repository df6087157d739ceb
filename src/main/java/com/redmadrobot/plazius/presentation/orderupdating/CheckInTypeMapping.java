/*
 * Sized by CheckInType.values() when the class loads: TABLE reads 1, RPK reads 2, and any constant
 * not listed reads the default 0.
 */
package com.redmadrobot.plazius.presentation.orderupdating;

import com.redmadrobot.evnovel.model.app.checkin.CheckInType;

// Ordinal lookup table for switches over CheckInType.
public final class CheckInTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[CheckInType.values().length];

    static {
        $EnumSwitchMapping$0[CheckInType.TABLE.ordinal()] = 1;
        $EnumSwitchMapping$0[CheckInType.RPK.ordinal()] = 2;
    }
}
