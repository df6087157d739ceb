/*
 * Carries display text for a place's hours and a closed flag.
 */
package ru.evnovel.guestapp.model.place

data class WorkingHoursInfo(
    val timeState: String?,
    val additionalInfo: String?,
    val isClosed: Boolean
)
