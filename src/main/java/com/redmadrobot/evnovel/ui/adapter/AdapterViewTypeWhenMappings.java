/*
 * Holds two lookup tables keyed by AdapterItem.ViewType ordinal, filled once during class
 * initialisation; both cover the same five constants with numbers 1 to 5.
 */
package com.redmadrobot.evnovel.ui.adapter;

import com.redmadrobot.evnovel.model.AdapterItem;

// Maps enum ordinals to switch branch numbers
public final class AdapterViewTypeWhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[AdapterItem.ViewType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[AdapterItem.ViewType.LOADER_PREV.ordinal()] = 1;
        $EnumSwitchMapping$0[AdapterItem.ViewType.LOADER_NEXT.ordinal()] = 2;
        $EnumSwitchMapping$0[AdapterItem.ViewType.ERROR_PREV.ordinal()] = 3;
        $EnumSwitchMapping$0[AdapterItem.ViewType.ERROR_NEXT.ordinal()] = 4;
        $EnumSwitchMapping$0[AdapterItem.ViewType.ITEM.ordinal()] = 5;
        // The order here swaps each PREV/NEXT pair: LOADER_NEXT is 1 and LOADER_PREV is 2, against
        // 2 and 1 in the first table, while ITEM stays 5 in both.
        $EnumSwitchMapping$1 = new int[AdapterItem.ViewType.values().length];
        $EnumSwitchMapping$1[AdapterItem.ViewType.LOADER_NEXT.ordinal()] = 1;
        $EnumSwitchMapping$1[AdapterItem.ViewType.LOADER_PREV.ordinal()] = 2;
        $EnumSwitchMapping$1[AdapterItem.ViewType.ERROR_NEXT.ordinal()] = 3;
        $EnumSwitchMapping$1[AdapterItem.ViewType.ERROR_PREV.ordinal()] = 4;
        $EnumSwitchMapping$1[AdapterItem.ViewType.ITEM.ordinal()] = 5;
    }
}
