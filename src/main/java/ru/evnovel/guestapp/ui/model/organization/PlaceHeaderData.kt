/*
 * Holds the values for a place's header: title, working hours, cover link, photos, styled cost
 * rate, availability and rating, where nullable ones may be absent.
 */
package ru.evnovel.guestapp.ui.model.organization

import android.text.SpannableStringBuilder

import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.model.place.WorkingHoursInfo

data class PlaceHeaderData(
    val title: String,
    val workingHoursInfo: WorkingHoursInfo?,
    /** Ссылка на задний фон шапки. */
    val coverUrl: String?,
    val photos: List<GalleryItem>,
    val costRate: SpannableStringBuilder?,
    val availability: PlaceAvailabilityData?,
    val rating: Double?
)
