/*
 * Starts a web order from a session id and URL, emitting the result once.
 */
package ru.evnovel.guestapp.repository

import io.reactivex.Single

import ru.evnovel.guestapp.model.web_order.WebOrderInitResult

interface WebOrderRepository {

    fun initWebOrder(sessionId: String, url: String): Single<WebOrderInitResult>
}
