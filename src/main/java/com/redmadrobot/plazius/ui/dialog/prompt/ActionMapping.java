package com.redmadrobot.plazius.ui.dialog.prompt;

// Branch table for switches over PromptDialog.Action, indexed by ordinal.
public final class ActionMapping {
  /**
   * Only CONTINUE maps to 1; every other Action stays 0 and takes the default branch.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[PromptDialog.Action.values().length];

  static {
    $EnumSwitchMapping$0[PromptDialog.Action.CONTINUE.ordinal()] = 1;
  }
}
