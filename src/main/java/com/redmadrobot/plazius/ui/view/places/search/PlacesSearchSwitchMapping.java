/*
 * Records only PanelState.COLLAPSED, as branch 1, in an ordinal-indexed table; every other panel
 * state reads the default 0.
 */
package com.redmadrobot.plazius.ui.view.places.search;

import com.redmadrobot.plazius.widget.PanelState;

// Maps enum ordinals to when-branch indices.
public final class PlacesSearchSwitchMapping {
  public static final int[] $EnumSwitchMapping$0 = new int[PanelState.values().length];

  static {
    $EnumSwitchMapping$0[PanelState.COLLAPSED.ordinal()] = 1;
  }
}
