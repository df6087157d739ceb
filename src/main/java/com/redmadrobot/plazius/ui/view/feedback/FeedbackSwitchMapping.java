/*
 * Sets branch numbers 1 and 2 for FeedbackView.State NOT_SET and SET in a table indexed by
 * ordinal; any other state reads 0.
 */
package com.redmadrobot.plazius.ui.view.feedback;

// Maps enum ordinals to when-branch indices.
public final class FeedbackSwitchMapping {
  public static final int[] $EnumSwitchMapping$0 = new int[FeedbackView.State.values().length];

  static {
    $EnumSwitchMapping$0[FeedbackView.State.NOT_SET.ordinal()] = 1;
    $EnumSwitchMapping$0[FeedbackView.State.SET.ordinal()] = 2;
  }
}
