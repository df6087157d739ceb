/*
 * Asks the view to refresh its screen once, on the first attach. Injection from the device
 * component happens at construction.
 */
package com.redmadrobot.evnovel.presenter.profile

import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.mvp.view.RefreshableView

class ProfilePresenter : BasePresenter<RefreshableView>() {
    init {
        ComponentRegistry.instance.componentManager.getDeviceComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        viewState.refreshScreen()
    }
}
