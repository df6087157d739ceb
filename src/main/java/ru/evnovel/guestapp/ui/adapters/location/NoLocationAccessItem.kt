/*
 * Carries the title, description and action-button label for one no-location-access row.
 */
package ru.evnovel.guestapp.ui.adapters.location

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class NoLocationAccessItem(
        val title: String,
        val description: String,
        val actionText: String
) : DisplayableItem
