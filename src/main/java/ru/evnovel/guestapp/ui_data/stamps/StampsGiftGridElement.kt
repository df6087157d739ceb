/*
 * Grid cell for a gift, placed at the stamp count its settings require.
 */
package ru.evnovel.guestapp.ui_data.stamps

import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftSettings

internal class StampsGiftGridElement(
    val giftSettings: GiftSettings,
    earned: Boolean
) : StampsGridElement(giftSettings.stampsCount, earned)
