/*
 * Gives the next, previous and reset navigation directions the numbers 1 to 3 by ordinal, to use
 * as switch case labels.
 */
package com.redmadrobot.plazius.navigation;

public final class NavigationDirectionSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[NavigationDirection.values().length];

    static {
        $EnumSwitchMapping$0[NavigationDirection.NEXT.ordinal()] = 1;
        $EnumSwitchMapping$0[NavigationDirection.PREV.ordinal()] = 2;
        $EnumSwitchMapping$0[NavigationDirection.RESET.ordinal()] = 3;
    }
}
