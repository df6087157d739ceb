/*
 * Maps ReservationResult.Action ordinals to switch case numbers: Repeat to 1 and Continue to 2.
 */
package com.redmadrobot.plazius.presentation.reservation;

import com.redmadrobot.plazius.entities.reservation.ReservationResult;

// Ordinal lookup table used by switches over ReservationResult.Action.
public final class PlaceRepeatMapping {
    /**
     * The array is sized from values().length, so any constant without an entry below keeps 0 in
     * its slot, matches no case and falls to default.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ReservationResult.Action.values().length];

    static {
        $EnumSwitchMapping$0[ReservationResult.Action.Repeat.ordinal()] = 1;
        $EnumSwitchMapping$0[ReservationResult.Action.Continue.ordinal()] = 2;
    }
}
