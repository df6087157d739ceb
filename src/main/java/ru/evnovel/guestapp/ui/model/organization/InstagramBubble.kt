package ru.evnovel.guestapp.ui.model.organization

/**
 * Кнопка перехода к профилю Instagram организации
 */
class InstagramBubble(icon: Int, text: String, val accountName: String) :
    PlaceActiveBubble(icon, text)
