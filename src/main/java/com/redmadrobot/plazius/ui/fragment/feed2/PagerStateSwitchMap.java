/*
 * Keeps two int tables, indexed by enum ordinal, that turn PagerState.Action and PagerState.Status
 * constants into small case numbers for switch statements.
 */
package com.redmadrobot.plazius.ui.fragment.feed2;

import com.redmadrobot.plazius.util.pager.PagerState;

// Ordinal lookup tables used when switching over the pager enums.
public final class PagerStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[PagerState.Action.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Continue maps to 1 and Repeat to 2; any other Action constant keeps the array default of
        // 0.
        $EnumSwitchMapping$0[PagerState.Action.Continue.ordinal()] = 1;
        $EnumSwitchMapping$0[PagerState.Action.Repeat.ordinal()] = 2;
        // Status gets 1 to 4 in the order Content, Loading, Error, Empty. For example, the slot at
        // Error.ordinal() holds 3.
        $EnumSwitchMapping$1 = new int[PagerState.Status.values().length];
        $EnumSwitchMapping$1[PagerState.Status.Content.ordinal()] = 1;
        $EnumSwitchMapping$1[PagerState.Status.Loading.ordinal()] = 2;
        $EnumSwitchMapping$1[PagerState.Status.Error.ordinal()] = 3;
        $EnumSwitchMapping$1[PagerState.Status.Empty.ordinal()] = 4;
    }
}
