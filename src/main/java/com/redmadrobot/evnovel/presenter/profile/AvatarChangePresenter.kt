/*
 * Reports the avatar-change screen opening to analytics and turns the chosen avatar type into a
 * refresh indicator change on the view. The profile component injects analytics in the
 * constructor, so it is set before any method can run.
 */
package com.redmadrobot.evnovel.presenter.profile

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.profile.AvatarMethod
import com.redmadrobot.evnovel.model.ui_data.profile.AvatarTypeData
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.mvp.view.RefreshView
import javax.inject.Inject

class AvatarChangePresenter : BasePresenter<RefreshView>() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    init {
        ComponentRegistry.instance.componentManager.getProfileComponent().inject(this)
    }

    fun onAvatarChangeClicked() {
        trackScreenOpen()
    }

    fun onAvatarTypeSelected(item : AvatarTypeData){
        // Gallery shows the refresh indicator and camera hides it; neither branch does anything
        // else.
        when (item.avatarMethod) {
            AvatarMethod.GALLERY -> {
                viewState.showRefreshing()
            }
            AvatarMethod.CAMERA -> {
                viewState.hideRefreshing()
            }
        }
    }

    private fun trackScreenOpen() {
        analytics.trackEvent(Events.PROFILE_CHANGE_AVATAR_SCREEN_OPEN)
    }
}
