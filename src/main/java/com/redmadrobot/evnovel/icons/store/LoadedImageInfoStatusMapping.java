/*
 * Holds a lookup from LoadedImageInfoStatus ordinals to branch numbers: LOADING maps to 1,
 * PRE_FETCHING to 2, and every other status stays 0, the array default.
 */
package com.redmadrobot.evnovel.icons.store;

import com.redmadrobot.evnovel.model.app.LoadedImageInfoStatus;

/**
 * Maps {@link LoadedImageInfoStatus} values to switch branch indices
 */
@SuppressWarnings("WeakerAccess")
public final class LoadedImageInfoStatusMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[LoadedImageInfoStatus.values().length];

    static {
        $EnumSwitchMapping$0[LoadedImageInfoStatus.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$0[LoadedImageInfoStatus.PRE_FETCHING.ordinal()] = 2;
    }
}
