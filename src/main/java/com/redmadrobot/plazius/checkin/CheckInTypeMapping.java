package com.redmadrobot.plazius.checkin;

import com.redmadrobot.evnovel.model.app.checkin.CheckInType;

/**
 * Each slot holds the branch number for one enum constant; constants not listed keep zero.
 */
public final class CheckInTypeMapping {
    // Maps CheckInType ordinals to the branches of a "when" over the check-in type
    public static final int[] $EnumSwitchMapping$0 = new int[CheckInType.values().length];

    static {
        // Indexing by ordinal means reordering CheckInType stays consistent, since the table is
        // rebuilt from ordinals at load.
        $EnumSwitchMapping$0[CheckInType.TABLE.ordinal()] = 1;
        $EnumSwitchMapping$0[CheckInType.RPK.ordinal()] = 2;
        $EnumSwitchMapping$0[CheckInType.CHEQUE_CODE.ordinal()] = 3;
    }
}
