/*
 * Info card model for the preorder service that fixes its icon, title, description, central image
 * and button text resources and passes through the given tags.
 */
package ru.evnovel.guestapp.ui.model.feed

import ru.evnovel.meyramgroup.R

class PreorderServiceFilterInfoItem(tags: Set<Int>) : ServiceFilterInfoItem(
        iconRes = R.drawable.ic_feed_service_preorder,
        titleRes = R.string.service_info_preorder_title,
        descriptionRes = R.string.service_info_preorder_description,
        centralImageRes = R.drawable.img_service_info_preorder_central,
        buttonTextRes = R.string.service_info_preorder_button_text,
        tags = tags
)
