/*
 * Screen contract that lets the presenter show an error with a retry.
 */
package ru.evnovel.guestapp.ui.features.perform_navigation

import com.redmadrobot.plazius.presentation.views.RootView

interface PerformNavigationView : RootView {

    fun showErrorWithRetry(message: String)
}
