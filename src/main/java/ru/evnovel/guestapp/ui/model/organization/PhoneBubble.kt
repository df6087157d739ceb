package ru.evnovel.guestapp.ui.model.organization

/**
 * Кнопка перехода к приложению телефона для совершения или вызова, если их несколько
 */
class PhoneBubble(icon: Int, text: String, val phones: List<String>) : PlaceActiveBubble(icon, text)
