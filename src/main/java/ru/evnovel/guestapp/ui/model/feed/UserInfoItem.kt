/*
 * Displayable feed entry that holds the user's name and city text.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class UserInfoItem(
        val userName: String,
        val userCity: String
) : DisplayableItem
