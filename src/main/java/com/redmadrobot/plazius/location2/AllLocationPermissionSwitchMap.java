/*
 * Only ALL gets a case number, 1; every other permission type reads the default of 0.
 */
package com.redmadrobot.plazius.location2;

import com.redmadrobot.evnovel.model.app.LocationPermissionType;

public final class AllLocationPermissionSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[LocationPermissionType.values().length];

    static {
        $EnumSwitchMapping$0[LocationPermissionType.ALL.ordinal()] = 1;
    }
}
