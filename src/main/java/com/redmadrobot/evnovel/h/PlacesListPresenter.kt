/*
 * Presenter for a stub view whose only work is injecting a ProfilePresenter from the profile
 * component when it is constructed.
 */
package com.redmadrobot.evnovel.h

import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.profile.presenter.ProfilePresenter
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.presentation.stub2.StubView
import javax.inject.Inject

class PlacesListPresenter : BasePresenter<StubView>() {

    @Inject
    lateinit var useCase: ProfilePresenter

    init {
        ComponentRegistry.instance.componentManager.getProfileComponent().inject(this)
    }

    companion object {

    }

}
