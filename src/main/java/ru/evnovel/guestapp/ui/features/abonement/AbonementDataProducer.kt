/*
 * Builds one stamp item per pass item. Used items come first, then the unused ones count down. For
 * example, 5 items with 2 used give used, used, "3", "2", "1". If the used count is at least the
 * total, every stamp is used. A total of zero or less gives an empty list.
 */
package ru.evnovel.guestapp.ui.features.abonement

import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.ui_data.abonement.stamps.AbonementStampsGrid

object AbonementDataProducer {
    fun produceStamps(
        abonement: Abonement,
        resourceManager: ResourceProvider,
    ): List<DisplayableItem> = mutableListOf<DisplayableItem>().apply {
        for (stamp in 0 until abonement.itemsCount) {
            add(
                if (stamp < abonement.usedItemsCount)
                    AbonementStampsGrid.AbonementUsedStamp
                else
                    AbonementStampsGrid.AbonementStamp((abonement.itemsCount - stamp).toString())
            )
        }
    }
}
