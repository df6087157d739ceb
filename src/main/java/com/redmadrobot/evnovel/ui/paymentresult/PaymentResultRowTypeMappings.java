package com.redmadrobot.evnovel.ui.paymentresult;

import com.redmadrobot.evnovel.model.ui_data.ty_page.PaymentResultRowType;

public final class PaymentResultRowTypeMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[PaymentResultRowType.values().length];
    /**
     * Sized from the same values() array as the first table, so both cover every
     * PaymentResultRowType ordinal.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Slots hold case numbers, not data: PAY_EVNOVEL_BONUSES maps to case 1, BONUSES_INCOME to
        // case 2, all other rows stay 0.
        $EnumSwitchMapping$0[PaymentResultRowType.PAY_EVNOVEL_BONUSES.ordinal()] = 1;
        $EnumSwitchMapping$0[PaymentResultRowType.BONUSES_INCOME.ordinal()] = 2;
        // A second, independent table for another switch; BONUSES_INCOME is case 2 here too, but
        // the numbering belongs to each table separately.
        $EnumSwitchMapping$1 = new int[PaymentResultRowType.values().length];
        $EnumSwitchMapping$1[PaymentResultRowType.OVERALL.ordinal()] = 1;
        $EnumSwitchMapping$1[PaymentResultRowType.BONUSES_INCOME.ordinal()] = 2;
    }
}
