/*
 * A stateless feed row; as an object, every reference is one shared instance.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

object EnableGeolocationFeedListItem : DisplayableItem
