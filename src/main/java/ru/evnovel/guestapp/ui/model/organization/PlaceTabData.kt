/*
 * Sealed root type for the entries shown in a place's tabs.
 */
package ru.evnovel.guestapp.ui.model.organization

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

sealed class PlaceTabData : DisplayableItem {

}
