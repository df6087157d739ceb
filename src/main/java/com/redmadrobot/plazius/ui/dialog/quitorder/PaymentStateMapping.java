/*
 * Table that turns each AddEmailDialog.Result constant into a fixed branch number, independent of
 * the enum's declaration order.
 */
package com.redmadrobot.plazius.ui.dialog.quitorder;

// Branch table for switches over AddEmailDialog.Result, indexed by ordinal.
public final class PaymentStateMapping {
  /**
   * The array is sized by the enum, so any Result constant not listed below keeps the value 0.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[AddEmailDialog.Result.values().length];

  static {
    $EnumSwitchMapping$0[AddEmailDialog.Result.SAVED.ordinal()] = 1;
    $EnumSwitchMapping$0[AddEmailDialog.Result.SKIPPED.ordinal()] = 2;
    $EnumSwitchMapping$0[AddEmailDialog.Result.CANCELED.ordinal()] = 3;
  }
}
