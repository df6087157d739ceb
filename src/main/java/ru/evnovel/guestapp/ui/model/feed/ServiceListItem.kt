/*
 * Sealed common parent that makes every service entry a displayable item.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

sealed class ServiceListItem : DisplayableItem
