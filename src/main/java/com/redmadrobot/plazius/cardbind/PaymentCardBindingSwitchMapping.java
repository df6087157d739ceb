/*
 * Fills a table, indexed by PaymentCardBindingStatus ordinal, with branch numbers 1 through 4 for
 * a switch on the binding status.
 */
package com.redmadrobot.plazius.cardbind;

import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentCardBindingStatus;

// Maps enum ordinals to when-branch indices.
public final class PaymentCardBindingSwitchMapping {
  /**
   * Sized from values().length, so every ordinal is a valid index; a status not listed below stays
   * 0.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[PaymentCardBindingStatus.values().length];

  static {
    $EnumSwitchMapping$0[PaymentCardBindingStatus.IN_PROGRESS.ordinal()] = 1;
    $EnumSwitchMapping$0[PaymentCardBindingStatus.AUTH_REQUIRED.ordinal()] = 2;
    $EnumSwitchMapping$0[PaymentCardBindingStatus.SUCCESS.ordinal()] = 3;
    $EnumSwitchMapping$0[PaymentCardBindingStatus.ERROR.ordinal()] = 4;
  }
}
