/*
 * Holds two lookup tables that give fixed branch numbers, read by ordinal at run time, so switches
 * do not depend on declaration order. One covers payment states NOT_PAID, PARTIALLY_PAID and PAID
 * as 1 to 3. The other covers the four SumType totals as 1 to 4.
 */
package com.redmadrobot.plazius.ui.fragment.check;

import com.redmadrobot.evnovel.checkout.SumType;
import com.redmadrobot.evnovel.model.app.OrderPaymentState;

// Branch tables for switches over OrderPaymentState and TotalItemType, indexed by ordinal.
public final class OrderStateMapping {
  public static final int[] $EnumSwitchMapping$0 = new int[OrderPaymentState.values().length];
  /**
   * This field is left unassigned at declaration; the static block sets it exactly once, after
   * filling the first table.
   */
  public static final int[] $EnumSwitchMapping$1;

  static {
    $EnumSwitchMapping$0[OrderPaymentState.NOT_PAID.ordinal()] = 1;
    $EnumSwitchMapping$0[OrderPaymentState.PARTIALLY_PAID.ordinal()] = 2;
    $EnumSwitchMapping$0[OrderPaymentState.PAID.ordinal()] = 3;
    // Each array is sized by its own enum, so unlisted constants map to 0.
    $EnumSwitchMapping$1 = new int[SumType.values().length];
    $EnumSwitchMapping$1[SumType.Total.ordinal()] = 1;
    $EnumSwitchMapping$1[SumType.TotalWithImage.ordinal()] = 2;
    $EnumSwitchMapping$1[SumType.TotalDiscount.ordinal()] = 3;
    $EnumSwitchMapping$1[SumType.TotalDiscountWithImage.ordinal()] = 4;
  }
}
