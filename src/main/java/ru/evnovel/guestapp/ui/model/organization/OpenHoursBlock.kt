package ru.evnovel.guestapp.ui.model.organization

/**
 * Блок информации о днях работы и часах работы в них
 */
data class OpenHoursBlock(
    val currentDayInfo: Pair<String, String>?,
    val otherDays: List<Pair<String, String>>,
    var isExpanded: Boolean = false
) : PlaceTabData()
