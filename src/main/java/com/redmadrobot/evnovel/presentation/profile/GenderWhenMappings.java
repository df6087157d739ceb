/*
 * Holds one table, filled during class initialisation, giving MALE 1, FEMALE 2 and UNKNOWN 3 by
 * Gender ordinal; any other constant would read 0.
 */
package com.redmadrobot.evnovel.presentation.profile;

import com.redmadrobot.evnovel.model.enum_to_splitt.Gender;

// Maps enum ordinals to switch branch numbers
public final class GenderWhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[Gender.values().length];

    static {
        $EnumSwitchMapping$0[Gender.MALE.ordinal()] = 1;
        $EnumSwitchMapping$0[Gender.FEMALE.ordinal()] = 2;
        $EnumSwitchMapping$0[Gender.UNKNOWN.ordinal()] = 3;
    }
}
