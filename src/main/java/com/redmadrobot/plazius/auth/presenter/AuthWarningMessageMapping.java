/*
 * Indexed by WarningMessageType ordinal and sized from values() when the class loads: PHONE_ERROR
 * reads 1, NONE reads 2, and any constant not listed reads the default 0.
 */
package com.redmadrobot.plazius.auth.presenter;

import com.redmadrobot.evnovel.model.app.auth.AuthValidationState;

// Ordinal lookup table for switches over the warning message type.
public final class AuthWarningMessageMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[AuthValidationState.WarningMessageType.values().length];

    static {
        $EnumSwitchMapping$0[AuthValidationState.WarningMessageType.PHONE_ERROR.ordinal()] = 1;
        $EnumSwitchMapping$0[AuthValidationState.WarningMessageType.NONE.ordinal()] = 2;
    }
}
