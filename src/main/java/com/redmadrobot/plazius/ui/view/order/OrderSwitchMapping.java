/*
 * Sets branch numbers for ReviewRating in an ordinal-indexed table: POSITIVE gives 1, NEGATIVE 2
 * and NEUTRAL 3, and any other value reads the default 0.
 */
package com.redmadrobot.plazius.ui.view.order;

import com.redmadrobot.plazius.activevisit.flow.review.ReviewRating;

// Maps enum ordinals to when-branch indices.
public final class OrderSwitchMapping {
  public static final int[] $EnumSwitchMapping$0 = new int[ReviewRating.values().length];

  static {
    $EnumSwitchMapping$0[ReviewRating.POSITIVE.ordinal()] = 1;
    $EnumSwitchMapping$0[ReviewRating.NEGATIVE.ordinal()] = 2;
    $EnumSwitchMapping$0[ReviewRating.NEUTRAL.ordinal()] = 3;
  }
}
