/*
 * Turns a clicked link string into a Uri and asks the view to open it.
 */
package ru.evnovel.guestapp.presentation.presenter.start

import android.net.Uri

import com.redmadrobot.plazius.presentation.presenters.BasePresenter

import ru.evnovel.guestapp.presentation.view.start.AppDeprecatedView

class AppDeprecatedPresenter : BasePresenter<AppDeprecatedView>() {

    fun onLinkClicked(url: String) = viewState.openUrl(Uri.parse(url))
}
