/*
 * Gives the validated, try-count-exceeded and invalid-code statuses the case numbers 1 to 3 by
 * ordinal; any other status reads 0.
 */
package com.redmadrobot.plazius.checkout2;

import com.redmadrobot.evnovel.model.enum_to_splitt.CodeStatus;

public final class CodeStatusSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[CodeStatus.values().length];

    static {
        $EnumSwitchMapping$0[CodeStatus.VALIDATED.ordinal()] = 1;
        $EnumSwitchMapping$0[CodeStatus.TRY_COUNT_EXCEEDED.ordinal()] = 2;
        $EnumSwitchMapping$0[CodeStatus.INVALID_CODE.ordinal()] = 3;
    }
}
