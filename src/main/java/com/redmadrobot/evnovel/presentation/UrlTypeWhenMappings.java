/*
 * Builds one lookup table, filled once during class initialisation, that turns a UrlType ordinal
 * into a branch number from 1 to 8.
 */
package com.redmadrobot.evnovel.presentation;

import com.redmadrobot.evnovel.model.app.UrlType;

// Maps enum ordinals to switch branch numbers
public final class UrlTypeWhenMappings {
    /**
     * The table is sized by values().length, so every constant's ordinal is a valid index, and any
     * slot left unassigned stays 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[UrlType.values().length];

    static {
        $EnumSwitchMapping$0[UrlType.FAQ.ordinal()] = 1;
        $EnumSwitchMapping$0[UrlType.AGREEMENT.ordinal()] = 2;
        $EnumSwitchMapping$0[UrlType.MARKETING_CAMPAIGN_FAQ.ordinal()] = 3;
        $EnumSwitchMapping$0[UrlType.PRIVACY.ordinal()] = 4;
        $EnumSwitchMapping$0[UrlType.PERSONAL.ordinal()] = 5;
        $EnumSwitchMapping$0[UrlType.OFFER_BONUS_CARD.ordinal()] = 6;
        $EnumSwitchMapping$0[UrlType.OFFER_TICKET_DRINK.ordinal()] = 7;
        $EnumSwitchMapping$0[UrlType.UNKNOWN.ordinal()] = 8;
    }
}
