/*
 * A service info card whose icon, title, description, central image and button text are fixed
 * resources; only the tag set varies between instances.
 */
package ru.evnovel.guestapp.ui.model.feed

import ru.evnovel.meyramgroup.R

class CheckInServiceFilterInfoItem(
    tags: Set<Int>
) : ServiceFilterInfoItem(
    iconRes = R.drawable.ic_feed_service_check_in,
    titleRes = R.string.service_info_check_in_title,
    descriptionRes = R.string.service_info_check_in_description,
    centralImageRes = R.drawable.img_service_info_check_in_central,
    buttonTextRes = R.string.service_info_check_in_button_text,
    tags = tags
)
