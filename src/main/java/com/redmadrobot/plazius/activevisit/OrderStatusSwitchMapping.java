/*
 * Holds a table indexed by OrderStatus ordinal whose entries give branch numbers 1 to 3; any
 * status not listed keeps the default 0.
 */
package com.redmadrobot.plazius.activevisit;

import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus;

// Maps enum ordinals to when-branch indices.
public final class OrderStatusSwitchMapping {
  public static final int[] $EnumSwitchMapping$0 = new int[OrderStatus.values().length];

  static {
    $EnumSwitchMapping$0[OrderStatus.ORDERING.ordinal()] = 1;
    $EnumSwitchMapping$0[OrderStatus.PAYMENT.ordinal()] = 2;
    $EnumSwitchMapping$0[OrderStatus.PAID.ordinal()] = 3;
  }
}
