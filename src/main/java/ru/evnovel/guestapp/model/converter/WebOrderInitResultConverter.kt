/*
 * Maps the network result of starting a web order to the app model, requiring token, cancel URL
 * and web view URL through getOrDie and storing the last as webOrderUrl.
 */
package ru.evnovel.guestapp.model.converter

import com.redmadrobot.evnovel.model.converter.getOrDie

import ru.evnovel.guestapp.model.network.web_order.NWWebOrderInitResult
import ru.evnovel.guestapp.model.web_order.WebOrderInitResult

object WebOrderInitResultConverter {
    fun fromNetwork(source: NWWebOrderInitResult) = WebOrderInitResult(
        token = source.token.getOrDie("token"),
        cancelUrl = source.cancelUrl.getOrDie("cancelUrl"),
        webOrderUrl = source.webViewUrl.getOrDie("webViewUrl"),
    )
}
