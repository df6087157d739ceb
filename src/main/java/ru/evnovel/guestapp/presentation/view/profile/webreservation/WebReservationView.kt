/*
 * Declares the web reservation screen's commands: load a url, show loading, content or a stub, or
 * open a PDF viewer.
 */
package ru.evnovel.guestapp.presentation.view.profile.webreservation

import com.redmadrobot.plazius.presentation.views.RootView

interface WebReservationView : RootView {
    fun loadContent(url: String)

    fun showLoading()

    fun showContent()

    fun showStub()

    fun switchToPdfViewer(url: String, onErrorText: String)
}
