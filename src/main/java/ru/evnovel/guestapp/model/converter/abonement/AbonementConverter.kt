/*
 * Turns network abonement records into core Abonement models, dropping null entries and treating a
 * missing list as empty. Each required field is read through getOrDie with a label naming its
 * network field.
 */
package ru.evnovel.guestapp.model.converter.abonement

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.model.network.abonement.NWAbonement

object AbonementConverter {

    private fun convert(abonement: NWAbonement): Abonement {
        return Abonement(
                id = abonement.id.getOrDie("NWAbonement.id"),
                name = abonement.name.getOrDie("NWAbonement.name"),
                description = abonement.description.getOrDie("NWAbonement.description"),
                iconImageUrl = abonement.iconImageUrl.getOrDie("NWAbonement.iconImageUrl"),
                usedItemsCount = abonement.usedItemsCount.getOrDie("NWAbonement.usedItemsCount").toInt(),
                itemsCount = abonement.itemsCount.getOrDie("NWAbonement.itemsCount").toInt(),
                expirationDate = abonement.expirationDate.getOrDie("NWAbonement.expirationDate")
        )
    }

    fun fromNetwork(abonements: List<NWAbonement?>?): List<Abonement> {
        return abonements?.mapNotNull { abonement ->
            abonement?.let { convert(it) }
        } ?: emptyList()
    }

}
