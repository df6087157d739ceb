/*
 * Builds one table, filled once during class initialisation, that maps HistoryType ordinals to
 * branch numbers 1 to 19, one number per listed constant.
 */
package com.redmadrobot.evnovel.ui.adapter.history.details.delegate;

import com.redmadrobot.evnovel.model.enum_to_splitt.history.HistoryType;

// Maps enum ordinals to switch branch numbers
public final class HistoryTypeDetailWhenMappings {
    /**
     * The table is sized by values().length, so every HistoryType constant has a slot; constants
     * not assigned below, such as GooglePayRefund, keep the default 0, which lies outside 1 to 19
     * and so matches none of the numbered entries.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[HistoryType.values().length];

    static {
        // Each assignment keys on ordinal() at runtime, so reordering HistoryType's declarations
        // shifts the slots but not the number a given constant reads.
        $EnumSwitchMapping$0[HistoryType.MoneyCardPayment.ordinal()] = 1;
        $EnumSwitchMapping$0[HistoryType.MoneySbolPayment.ordinal()] = 2;
        $EnumSwitchMapping$0[HistoryType.ApplePayPayment.ordinal()] = 3;
        $EnumSwitchMapping$0[HistoryType.TipsPayment.ordinal()] = 4;
        $EnumSwitchMapping$0[HistoryType.MoneyCardRefund.ordinal()] = 5;
        $EnumSwitchMapping$0[HistoryType.ApplePayRefund.ordinal()] = 6;
        $EnumSwitchMapping$0[HistoryType.BonusEvnovelPayment.ordinal()] = 7;
        $EnumSwitchMapping$0[HistoryType.BonusSpasiboPayment.ordinal()] = 8;
        $EnumSwitchMapping$0[HistoryType.BonusEvnovelRefund.ordinal()] = 9;
        $EnumSwitchMapping$0[HistoryType.BonusSpasiboRefund.ordinal()] = 10;
        $EnumSwitchMapping$0[HistoryType.ChangeUpRank.ordinal()] = 11;
        $EnumSwitchMapping$0[HistoryType.ChangeDownRank.ordinal()] = 12;
        $EnumSwitchMapping$0[HistoryType.ConfirmationRank.ordinal()] = 13;
        $EnumSwitchMapping$0[HistoryType.BonusEvnovelAccrual.ordinal()] = 14;
        $EnumSwitchMapping$0[HistoryType.BonusSpasiboAccrual.ordinal()] = 15;
        $EnumSwitchMapping$0[HistoryType.BonusEvnovelAccrualCancel.ordinal()] = 16;
        $EnumSwitchMapping$0[HistoryType.BonusSpasiboAccrualCancel.ordinal()] = 17;
        $EnumSwitchMapping$0[HistoryType.BonusEvnovelReset.ordinal()] = 18;
        $EnumSwitchMapping$0[HistoryType.BonusSpasiboReset.ordinal()] = 19;
    }
}
