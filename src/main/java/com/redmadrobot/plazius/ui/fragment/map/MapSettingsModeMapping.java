package com.redmadrobot.plazius.ui.fragment.map;

import com.redmadrobot.evnovel.model.ui_data.map.MapSettingsMode;

// Branch table for switches over MapSettingsMode, indexed by ordinal.
public final class MapSettingsModeMapping {
  /**
   * Array length follows MapSettingsMode size; constants other than App and Device keep 0.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[MapSettingsMode.values().length];

  static {
    $EnumSwitchMapping$0[MapSettingsMode.App.ordinal()] = 1;
    $EnumSwitchMapping$0[MapSettingsMode.Device.ordinal()] = 2;
  }
}
