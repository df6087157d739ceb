/*
 * Indexed by ReferrerStatus ordinal and filled when the class loads: CAN_BE_REFERRER reads 1,
 * IS_REFERRER reads 2, CAN_NOT_BE_REFERRER reads 3, and any constant not listed reads the default
 * 0.
 */
package com.redmadrobot.plazius.referral.presenter;

import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferrerStatus;

// Ordinal lookup table for switches over ReferrerStatus.
public final class ReferralStatusMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[ReferrerStatus.values().length];

    static {
        $EnumSwitchMapping$0[ReferrerStatus.CAN_BE_REFERRER.ordinal()] = 1;
        $EnumSwitchMapping$0[ReferrerStatus.IS_REFERRER.ordinal()] = 2;
        $EnumSwitchMapping$0[ReferrerStatus.CAN_NOT_BE_REFERRER.ordinal()] = 3;
    }
}
