/*
 * Maps ReservationStage ordinals to switch case numbers: Start to 1, Details to 2 and Success to
 * 3.
 */
package com.redmadrobot.plazius.presentation.reservation;

import com.redmadrobot.plazius.entities.reservation.ReservationStage;

// Ordinal lookup table used by switches over ReservationStage.
public final class PlaceStageMapping {
    /**
     * One slot exists per constant. A stage not listed in the block below keeps 0, which matches
     * no case and so reaches the default branch.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ReservationStage.values().length];

    static {
        $EnumSwitchMapping$0[ReservationStage.Start.ordinal()] = 1;
        $EnumSwitchMapping$0[ReservationStage.Details.ordinal()] = 2;
        $EnumSwitchMapping$0[ReservationStage.Success.ordinal()] = 3;
    }
}
