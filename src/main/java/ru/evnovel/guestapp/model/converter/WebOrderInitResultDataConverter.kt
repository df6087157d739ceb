/*
 * Unwraps the data field of the network envelope through getOrDie and passes it to
 * WebOrderInitResultConverter, so the app model holds the converted inner result.
 */
package ru.evnovel.guestapp.model.converter

import com.redmadrobot.evnovel.model.converter.getOrDie

import ru.evnovel.guestapp.model.network.web_order.NWWebOrderInitResultData
import ru.evnovel.guestapp.model.web_order.WebOrderInitResultData

object WebOrderInitResultDataConverter {
    fun fromNetwork(source: NWWebOrderInitResultData) = WebOrderInitResultData(
        data = WebOrderInitResultConverter.fromNetwork(
            source.data.getOrDie("data")
        )
    )
}
