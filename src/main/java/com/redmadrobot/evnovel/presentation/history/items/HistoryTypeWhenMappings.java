/*
 * Holds two lookup tables keyed by HistoryType ordinal, filled once during class initialisation,
 * each numbering its own subset of constants from 1.
 */
package com.redmadrobot.evnovel.presentation.history.items;

import com.redmadrobot.evnovel.model.enum_to_splitt.history.HistoryType;

// Maps enum ordinals to switch branch numbers
public final class HistoryTypeWhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[HistoryType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[HistoryType.BonusEvnovelAccrual.ordinal()] = 1;
        $EnumSwitchMapping$0[HistoryType.BonusEvnovelPayment.ordinal()] = 2;
        $EnumSwitchMapping$0[HistoryType.TipsPayment.ordinal()] = 3;
        // TipsPayment, for example, is 3 in the first table but 0 in this one, where it is never
        // assigned; MoneyCardRefund is 1 here and 0 there.
        $EnumSwitchMapping$1 = new int[HistoryType.values().length];
        $EnumSwitchMapping$1[HistoryType.MoneyCardRefund.ordinal()] = 1;
        $EnumSwitchMapping$1[HistoryType.ApplePayRefund.ordinal()] = 2;
        $EnumSwitchMapping$1[HistoryType.GooglePayRefund.ordinal()] = 3;
        $EnumSwitchMapping$1[HistoryType.BonusEvnovelRefund.ordinal()] = 4;
    }
}
