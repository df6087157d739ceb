/*
 * Converts network gifts into core Gift models: a null list yields an empty list and null entries
 * are skipped. Every field except bonusAmount is required through getOrDie, with a label naming
 * the NWGift field.
 */
package ru.evnovel.guestapp.model.converter.campaigns

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.core.model.gift.Gift
import ru.evnovel.guestapp.model.network.campaign.NWGift

object GiftConverter {

    private fun convert(gift: NWGift): Gift {
        return Gift(
                id = gift.id.getOrDie("NWGift.id"),
                settingsId = gift.settingsId.getOrDie("NWGift.settingsId"),
                name = gift.name.getOrDie("NWGift.name"),
                description = gift.description.getOrDie("NWGift.description"),
                imageUrl = gift.imageUrl.getOrDie("NWGift.imageUrl"),
                smallImageUrl = gift.smallImageUrl.getOrDie("NWGift.smallImageUrl"),
                expirationDate = gift.expirationDate.getOrDie("NWGift.expirationDate"),
                bonusAmount = gift.bonusAmount
        )
    }

    fun fromNetwork(gifts: List<NWGift?>?): List<Gift> {
        return gifts?.mapNotNull { gift ->
            gift?.let { convert(it) }
        } ?: emptyList()
    }

}
