/*
 * A loyalty info card whose icon, title, description, central image and button text are fixed
 * resources; only the tags vary.
 */
package ru.evnovel.guestapp.ui.model.feed

import ru.evnovel.meyramgroup.R

class LoyaltyServiceFilterInfoItem(
    tags: Set<Int>
) : ServiceFilterInfoItem(
    iconRes = R.drawable.ic_feed_service_loyalty,
    titleRes = R.string.service_info_loyalty_title,
    descriptionRes = R.string.service_info_loyalty_description,
    centralImageRes = R.drawable.img_service_info_loyalty_central,
    buttonTextRes = R.string.service_info_loyalty_button_text,
    tags = tags
)
