/*
 * Screen contract: the view shows a toolbar title and a list of displayable about items.
 */
package ru.evnovel.guestapp.ui.features.place_about

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.views.RootView

interface PlaceAboutView : RootView {
    fun showAbout(title: String, aboutData: List<DisplayableItem>)
}
