/*
 * Marker contract for the location choice screen; it adds nothing to RootView.
 */
package ru.evnovel.guestapp.presentation.view.city_select

import com.redmadrobot.plazius.presentation.views.RootView

interface ChooseUserLocationView : RootView
