/*
 * Info card model for the reservation service, where all five resource ids are fixed to
 * reservation drawables and strings and the tags come from the caller.
 */
package ru.evnovel.guestapp.ui.model.feed

import ru.evnovel.meyramgroup.R

class ReservationServiceFilterInfoItem(tags: Set<Int>) : ServiceFilterInfoItem(
        iconRes = R.drawable.ic_feed_service_reservation,
        titleRes = R.string.service_info_reservation_title,
        descriptionRes = R.string.service_info_reservation_description,
        centralImageRes = R.drawable.img_service_info_reservation_central,
        buttonTextRes = R.string.service_info_reservation_button_text,
        tags = tags
)
