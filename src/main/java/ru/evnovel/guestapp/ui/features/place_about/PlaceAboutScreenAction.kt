/*
 * Actions the presenter sends to the view; ShowAboutData carries the toolbar title and the list
 * items.
 */
package ru.evnovel.guestapp.ui.features.place_about

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

sealed class PlaceAboutScreenAction {
    class ShowAboutData(val title: String, val aboutData: List<DisplayableItem>) : PlaceAboutScreenAction()
}
