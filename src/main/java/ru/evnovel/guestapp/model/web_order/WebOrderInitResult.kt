/*
 * Token plus order and cancel addresses returned when a web order starts.
 */
package ru.evnovel.guestapp.model.web_order

data class WebOrderInitResult(
        val token: String,
        val webOrderUrl: String,
        val cancelUrl: String
)
