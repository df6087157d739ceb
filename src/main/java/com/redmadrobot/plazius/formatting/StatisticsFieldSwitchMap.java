/*
 * Gives ten statistics fields, from DAY through DISH, the case numbers 1 to 10 by ordinal.
 * StatisticsField is used without an import, so it resolves within this package. The array length
 * follows its values(), so ordinals beyond these ten stay in bounds and read 0.
 */
package com.redmadrobot.plazius.formatting;

public final class StatisticsFieldSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[StatisticsField.values().length];

    static {
        $EnumSwitchMapping$0[StatisticsField.DAY.ordinal()] = 1;
        $EnumSwitchMapping$0[StatisticsField.MONTH.ordinal()] = 2;
        $EnumSwitchMapping$0[StatisticsField.YEAR.ordinal()] = 3;
        $EnumSwitchMapping$0[StatisticsField.STAMP.ordinal()] = 4;
        $EnumSwitchMapping$0[StatisticsField.DAY_STAMP.ordinal()] = 5;
        $EnumSwitchMapping$0[StatisticsField.RESTAURANT.ordinal()] = 6;
        $EnumSwitchMapping$0[StatisticsField.GUESTS_COUNT.ordinal()] = 7;
        $EnumSwitchMapping$0[StatisticsField.BONUSES_COUNT.ordinal()] = 8;
        $EnumSwitchMapping$0[StatisticsField.BONUSES_RECEIVE.ordinal()] = 9;
        $EnumSwitchMapping$0[StatisticsField.DISH.ordinal()] = 10;
    }
}
