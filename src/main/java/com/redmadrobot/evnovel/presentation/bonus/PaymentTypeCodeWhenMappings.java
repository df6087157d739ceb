/*
 * Holds three lookup tables from PaymentTypeCode ordinal to branch number, each filled during
 * class initialisation with EVNOVEL_BONUS as 1 and SPASIBO_BONUS as 2.
 */
package com.redmadrobot.evnovel.presentation.bonus;

import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode;

// Maps enum ordinals to switch branch numbers
public final class PaymentTypeCodeWhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[PaymentTypeCode.values().length];
    /**
     * These are blank finals, so the static block must assign each one exactly once before any
     * read; constants other than the two listed read 0 in all three tables.
     */
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        $EnumSwitchMapping$0[PaymentTypeCode.EVNOVEL_BONUS.ordinal()] = 1;
        $EnumSwitchMapping$0[PaymentTypeCode.SPASIBO_BONUS.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[PaymentTypeCode.values().length];
        $EnumSwitchMapping$1[PaymentTypeCode.EVNOVEL_BONUS.ordinal()] = 1;
        $EnumSwitchMapping$1[PaymentTypeCode.SPASIBO_BONUS.ordinal()] = 2;
        $EnumSwitchMapping$2 = new int[PaymentTypeCode.values().length];
        $EnumSwitchMapping$2[PaymentTypeCode.EVNOVEL_BONUS.ordinal()] = 1;
        $EnumSwitchMapping$2[PaymentTypeCode.SPASIBO_BONUS.ordinal()] = 2;
    }
}
