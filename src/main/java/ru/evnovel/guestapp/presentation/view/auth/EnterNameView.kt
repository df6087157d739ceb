/*
 * Screen contract: loading, content, error message, and a button switched between next and skip.
 */
package ru.evnovel.guestapp.presentation.view.auth

import com.redmadrobot.plazius.presentation.views.RootView

interface EnterNameView : RootView {

    fun showLoading()

    fun setButtonToNext()

    fun setButtonToSkip()

    fun showContent()

    fun showError(message: String)
}
