/*
 * Builds two ordinal-indexed tables for UpLoadingViewGroupTemp.State with the same contents,
 * LOADING to 1 and IDLE to 2; any other state reads 0 in both.
 */
package com.redmadrobot.plazius.ui.view.temp;

// Maps enum ordinals to when-branch indices.
public final class TempSwitchMapping {
  public static final int[] $EnumSwitchMapping$0 = new int[UpLoadingViewGroupTemp.State.values().length];
  public static final int[] $EnumSwitchMapping$1;

  static {
    $EnumSwitchMapping$0[UpLoadingViewGroupTemp.State.LOADING.ordinal()] = 1;
    $EnumSwitchMapping$0[UpLoadingViewGroupTemp.State.IDLE.ordinal()] = 2;
    // The second table is allocated here only after the first has been filled, with the same size
    // taken from values().length.
    $EnumSwitchMapping$1 = new int[UpLoadingViewGroupTemp.State.values().length];
    $EnumSwitchMapping$1[UpLoadingViewGroupTemp.State.LOADING.ordinal()] = 1;
    $EnumSwitchMapping$1[UpLoadingViewGroupTemp.State.IDLE.ordinal()] = 2;
  }
}
