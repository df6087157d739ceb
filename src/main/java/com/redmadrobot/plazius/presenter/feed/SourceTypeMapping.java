/*
 * Maps LocationSource constants to small case numbers by ordinal: Device maps to 1,
 * ManuallyEntered to 2, and any other constant keeps the default 0.
 */
package com.redmadrobot.plazius.presenter.feed;

import com.redmadrobot.plazius.domain.usecase.location.LocationSource;

public final class SourceTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[LocationSource.values().length];

    static {
        $EnumSwitchMapping$0[LocationSource.Device.ordinal()] = 1;
        $EnumSwitchMapping$0[LocationSource.ManuallyEntered.ordinal()] = 2;
    }
}
