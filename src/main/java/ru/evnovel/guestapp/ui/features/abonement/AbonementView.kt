/*
 * Declares the single screen command that displays an abonement's title, stamp items, expiration
 * dates text and how-to-work text.
 */
package ru.evnovel.guestapp.ui.features.abonement

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.views.RootView

interface AbonementView : RootView {

    fun showAbonement(title: String, stamps: List<DisplayableItem>, expirationDates: String, howToWork: String)

}
