/*
 * Defines the commands the pass screen can receive and maps a pass model into its single
 * ShowAbonement command.
 */
package ru.evnovel.guestapp.ui.features.abonement

import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.meyramgroup.R

sealed class AbonementScreenAction {
    class ShowAbonement(
        val title: String,
        val stamps: List<DisplayableItem>,
        val expirationDates: String,
        val howToWork: String,
    ) : AbonementScreenAction()
}

/**
 * Stamps come from AbonementDataProducer. The expiry date is formatted as a two-digit day, month
 * and year separated by dots, then inserted into a string resource. The pass description becomes
 * the usage text.
 */
fun Abonement.toAbonementScreenAction(
    resourceManager: ResourceProvider,
) = AbonementScreenAction.ShowAbonement(
    title = name,
    stamps = AbonementDataProducer.produceStamps(
        abonement = this,
        resourceManager = resourceManager
    ),
    expirationDates = resourceManager.getFormattedString(
        resId = (R.string.place_tab_loyalty_gift_time),
        formatArgs = arrayOf(expirationDate.value.toString("dd.MM.yy")),
    ),
    howToWork = description
)
