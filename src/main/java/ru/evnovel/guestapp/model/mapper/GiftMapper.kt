/*
 * Maps the core gift model into the marketing-campaign Gift, copying name, description, images,
 * expiry date, settings id and id straight across, and wrapping the bonus amount only when one is
 * present.
 */
package ru.evnovel.guestapp.model.mapper

import com.redmadrobot.evnovel.model.app.marketing_campaigns.BonusGiftDescription
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftDescription
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftStatus

/**
 * Преобразует подарок в модель маркетинговых кампаний; такой подарок всегда активен.
 */
internal fun ru.evnovel.guestapp.core.model.gift.Gift.toOldGift(): Gift {
    // Fields the core gift lacks get fixed values: an empty campaign id and no stamp index.
    return Gift(
        campaignId = "",
        chosenGift = GiftDescription(
            name = name,
            giftDescription = description,
            imageUrl = imageUrl,
            smallImageUrl = smallImageUrl,
            bonus = bonusAmount?.let {
                // A null bonus amount leaves bonus null; otherwise toInt() converts the amount.
                BonusGiftDescription(it.toInt())
            }
        ),
        expirationDate = expirationDate,
        status = GiftStatus.Active,
        settingsId = settingsId,
        stampIndex = null,
        id = id,
    )
}
