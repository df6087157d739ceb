/*
 * Tells the MVP library which view-state class to build for the gift info presenter: a new
 * GiftInfoView$$State on each call.
 */
package ru.evnovel.guestapp.presentation.presenter.stamps

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

import ru.evnovel.guestapp.presentation.view.stamps.`GiftInfoView$$State`

open class `GiftInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `GiftInfoView$$State`()
}
