package ru.evnovel.guestapp.model.mapper

import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftGroup

/**
 * The gift of a marketing campaign as the core model; the inverse of toOldGift. A gift without an
 * id gets 0.
 */
internal fun Gift.toCoreGift(): ru.evnovel.guestapp.core.model.gift.Gift =
    ru.evnovel.guestapp.core.model.gift.Gift(
        id = id ?: 0L,
        settingsId = settingsId,
        name = chosenGift.name,
        description = chosenGift.giftDescription,
        imageUrl = chosenGift.imageUrl,
        smallImageUrl = chosenGift.smallImageUrl,
        expirationDate = expirationDate,
        bonusAmount = chosenGift.bonus?.value
    )

/**
 * The group as the core model: its name, description and images are those of the chosen gift.
 */
internal fun GiftGroup.toCoreGiftGroup(): ru.evnovel.guestapp.core.model.gift.GiftGroup =
    ru.evnovel.guestapp.core.model.gift.GiftGroup(
        settingsId = settingsId,
        name = chosenGift.name,
        description = chosenGift.giftDescription,
        imageUrl = chosenGift.imageUrl,
        smallImageUrl = chosenGift.smallImageUrl,
        expirationDate = expirationDate,
        gifts = gifts.map { it.toCoreGift() }
    )
