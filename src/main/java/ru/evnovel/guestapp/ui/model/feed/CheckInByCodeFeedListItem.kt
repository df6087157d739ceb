/*
 * A stateless feed row; as an object, every use is the same instance.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

object CheckInByCodeFeedListItem : DisplayableItem
