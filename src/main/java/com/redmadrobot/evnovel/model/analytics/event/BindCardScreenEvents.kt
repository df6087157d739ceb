package com.redmadrobot.evnovel.model.analytics.event

import com.redmadrobot.evnovel.model.analytics.Events

/**
 * Values for the "source" field that every card-link event below sends unchanged.
 */
const val BIND_CARD_SOURCE_PROFILE = "profile"
const val BIND_CARD_SOURCE_ORDER = "profile"

/**
 * Открыть экран привязки карты
 */
fun cardLinkOpen(source: String) = Events.build(Events.Category.CardLink, "card_register_screen", mapOf("source" to source))

/**
 * Карта успешно привязана на экране привязки карты
 */
fun cardLinkSuccess(source: String) = Events.build(Events.Category.CardLink, "card_register_screen_ok", mapOf("source" to source))

/**
 * Пользователь закрыл сам экран привязки карты
 */
fun cardLinkCancel(source: String) = Events.build(Events.Category.CardLink, "card_register_screen_cancel", mapOf("source" to source))

/**
 * При открытии экрана привязки карты, произошла ошибка
 */
fun cardLinkError(source: String, code: Int? = null, message: String? = null) =
    Events.build(
        category = Events.Category.CardLink, name = "card_register_screen_error",
        map = mapOf(
            "source" to source,
            "code" to (code ?: "0"),
            "message" to (message ?: "unknown error")
        )
    )
