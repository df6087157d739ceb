/*
 * Gives five location permission types, UNKNOWN among them, the case numbers 1 to 5 by ordinal for
 * a switch; any other constant would read 0.
 */
package com.redmadrobot.plazius.extensions;

import com.redmadrobot.evnovel.model.app.LocationPermissionType;

public final class LocationPermissionSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[LocationPermissionType.values().length];

    static {
        $EnumSwitchMapping$0[LocationPermissionType.NONE.ordinal()] = 1;
        $EnumSwitchMapping$0[LocationPermissionType.DEVICE.ordinal()] = 2;
        $EnumSwitchMapping$0[LocationPermissionType.APP.ordinal()] = 3;
        $EnumSwitchMapping$0[LocationPermissionType.ALL.ordinal()] = 4;
        $EnumSwitchMapping$0[LocationPermissionType.UNKNOWN.ordinal()] = 5;
    }
}
