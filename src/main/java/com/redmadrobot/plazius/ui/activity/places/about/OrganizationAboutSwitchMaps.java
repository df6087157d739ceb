/*
 * Holds two lookup tables that turn an enum constant's ordinal into a small case number, so code
 * can switch on SocialNetworkType and OrganizationFeatureCode by int. Each array is sized from its
 * enum's values(). Constants not listed keep the default 0, which matches no case. For example, VK
 * gives 2 and MOBILE_PAYMENT_CARD_TIPS gives 2.
 */
package com.redmadrobot.plazius.ui.activity.places.about;

import com.redmadrobot.evnovel.model.app.SocialNetworkType;
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationFeatureCode;

public final class OrganizationAboutSwitchMaps {
    public static final int[] $EnumSwitchMapping$0 = new int[SocialNetworkType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[SocialNetworkType.FB.ordinal()] = 1;
        $EnumSwitchMapping$0[SocialNetworkType.VK.ordinal()] = 2;
        $EnumSwitchMapping$0[SocialNetworkType.INSTAGRAM.ordinal()] = 3;
        $EnumSwitchMapping$0[SocialNetworkType.OK.ordinal()] = 4;
        // This table is assigned inside the static block, after the first table is filled, so both
        // are ready before any outside read of the class.
        $EnumSwitchMapping$1 = new int[OrganizationFeatureCode.values().length];
        $EnumSwitchMapping$1[OrganizationFeatureCode.MOBILE_PAYMENT_CARD.ordinal()] = 1;
        $EnumSwitchMapping$1[OrganizationFeatureCode.MOBILE_PAYMENT_CARD_TIPS.ordinal()] = 2;
        $EnumSwitchMapping$1[OrganizationFeatureCode.LOYALTY_EVNOVEL.ordinal()] = 3;
    }
}
