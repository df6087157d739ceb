/*
 * Gives the device and manually entered location sources the numbers 1 and 2 by ordinal; any other
 * source reads 0.
 */
package com.redmadrobot.plazius.location2;

public final class LocationSourceSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[LocationSource.values().length];

    static {
        $EnumSwitchMapping$0[LocationSource.Device.ordinal()] = 1;
        $EnumSwitchMapping$0[LocationSource.ManuallyEntered.ordinal()] = 2;
    }
}
