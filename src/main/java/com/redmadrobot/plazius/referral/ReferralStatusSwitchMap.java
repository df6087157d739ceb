/*
 * Gives five referral link outcomes the numbers 1 to 5 by ordinal, starting with Success. The
 * lookups go through ordinal() when the class loads, so reordering the ReferralLinkStatus
 * constants does not change the number each one gets.
 */
package com.redmadrobot.plazius.referral;

import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferralLinkStatus;

public final class ReferralStatusSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[ReferralLinkStatus.values().length];

    static {
        $EnumSwitchMapping$0[ReferralLinkStatus.Success.ordinal()] = 1;
        $EnumSwitchMapping$0[ReferralLinkStatus.InvalidLink.ordinal()] = 2;
        $EnumSwitchMapping$0[ReferralLinkStatus.CampaignOutOfDate.ordinal()] = 3;
        $EnumSwitchMapping$0[ReferralLinkStatus.DontSatisfyConditions.ordinal()] = 4;
        $EnumSwitchMapping$0[ReferralLinkStatus.AlreadyRegistered.ordinal()] = 5;
    }
}
