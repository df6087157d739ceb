/*
 * Lookup table that gives the CheckInCodeType constants Gone, Rpk and ChequeCode the branch
 * numbers 1, 2 and 3, whatever their ordinals are.
 */
package com.redmadrobot.plazius.ui.fragment.checkin;

import com.redmadrobot.plazius.utils.checkin.CheckInCodeType;

// Branch table for switches over CheckInCodeType, indexed by ordinal.
public final class VisibilityMapping {
  /**
   * Any constant not set in the static block stays 0.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[CheckInCodeType.values().length];

  static {
    $EnumSwitchMapping$0[CheckInCodeType.Gone.ordinal()] = 1;
    $EnumSwitchMapping$0[CheckInCodeType.Rpk.ordinal()] = 2;
    $EnumSwitchMapping$0[CheckInCodeType.ChequeCode.ordinal()] = 3;
  }
}
