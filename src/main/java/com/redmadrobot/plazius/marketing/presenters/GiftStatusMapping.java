package com.redmadrobot.plazius.marketing.presenters;

import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftStatus;

/**
 * Array size follows GiftStatus.values(), so a status added later maps to 0, which selects no
 * branch.
 */
public final class GiftStatusMapping {

    // Номер ветви when для каждого статуса подарка (индекс - ordinal статуса)
    public static final int[] $EnumSwitchMapping$0 = new int[GiftStatus.values().length];

    static {
        $EnumSwitchMapping$0[GiftStatus.Active.ordinal()] = 1;
        $EnumSwitchMapping$0[GiftStatus.Expired.ordinal()] = 2;
        $EnumSwitchMapping$0[GiftStatus.Received.ordinal()] = 3;
    }

}
