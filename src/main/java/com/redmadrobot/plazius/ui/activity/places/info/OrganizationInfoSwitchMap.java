/*
 * Maps each PlaceActionType ordinal to a case number from 1 to 5, so a switch can branch on
 * check-in, preorder, delivery or place-switch actions by int. Any constant not listed reads as 0
 * and falls to the default branch.
 */
package com.redmadrobot.plazius.ui.activity.places.info;

import com.redmadrobot.plazius.presentation.presenter.actions.PlaceActionType;

public final class OrganizationInfoSwitchMap {
    /**
     * The array length follows PlaceActionType.values(), so adding constants never overflows it.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[PlaceActionType.values().length];

    static {
        $EnumSwitchMapping$0[PlaceActionType.CHECKIN_RPK.ordinal()] = 1;
        $EnumSwitchMapping$0[PlaceActionType.CHECKIN_TABLE.ordinal()] = 2;
        $EnumSwitchMapping$0[PlaceActionType.PREORDER.ordinal()] = 3;
        $EnumSwitchMapping$0[PlaceActionType.DELIVERY.ordinal()] = 4;
        $EnumSwitchMapping$0[PlaceActionType.SWITCH_PLACE.ordinal()] = 5;
    }
}
