/*
 * Keeps two ordinal-indexed branch tables, one for OrderStatus and one for ScreenType, both filled
 * once in the static initializer.
 */
package com.redmadrobot.plazius.checkout.order;

import com.redmadrobot.plazius.activevisit.flow.checkout.ScreenType;
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus;

// Maps enum ordinals to when-branch indices.
public final class CardBindingDialogSwitchMapping {
  public static final int[] $EnumSwitchMapping$0 = new int[OrderStatus.values().length];
  public static final int[] $EnumSwitchMapping$1;

  static {
    // Only ORDERING is mapped, so every other OrderStatus reads 0 from the first table.
    $EnumSwitchMapping$0[OrderStatus.ORDERING.ordinal()] = 1;
    $EnumSwitchMapping$1 = new int[ScreenType.values().length];
    $EnumSwitchMapping$1[ScreenType.Common.ordinal()] = 1;
    $EnumSwitchMapping$1[ScreenType.Dialog.ordinal()] = 2;
    $EnumSwitchMapping$1[ScreenType.TableDialog.ordinal()] = 3;
  }
}
