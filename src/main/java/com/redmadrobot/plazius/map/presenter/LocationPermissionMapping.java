/*
 * Builds four ordinal-indexed int tables in one static initializer. Three cover
 * LocationPermissionType and mark only ALL with 1. The fourth covers
 * LocationPermissionDialog.Action, with CONTINUE as 1 and SETTINGS as 2. Every unlisted constant
 * reads 0.
 */
package com.redmadrobot.plazius.map.presenter;

import com.redmadrobot.evnovel.model.app.LocationPermissionType;
import com.redmadrobot.plazius.ui.dialogs.permission.LocationPermissionDialog;

// Ordinal lookup tables for switches over the location permission enums.
public final class LocationPermissionMapping {
    /**
     * Allocated in its own declaration, which runs before the static block that writes into it.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[LocationPermissionType.values().length];
    /**
     * Has no initializer; as a static final field, Java requires the static block to assign it
     * exactly once.
     */
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        $EnumSwitchMapping$0[LocationPermissionType.ALL.ordinal()] = 1;
        $EnumSwitchMapping$1 = new int[LocationPermissionType.values().length];
        $EnumSwitchMapping$1[LocationPermissionType.ALL.ordinal()] = 1;
        $EnumSwitchMapping$2 = new int[LocationPermissionDialog.Action.values().length];
        $EnumSwitchMapping$2[LocationPermissionDialog.Action.CONTINUE.ordinal()] = 1;
        $EnumSwitchMapping$2[LocationPermissionDialog.Action.SETTINGS.ordinal()] = 2;
        $EnumSwitchMapping$3 = new int[LocationPermissionType.values().length];
        $EnumSwitchMapping$3[LocationPermissionType.ALL.ordinal()] = 1;
    }
}
