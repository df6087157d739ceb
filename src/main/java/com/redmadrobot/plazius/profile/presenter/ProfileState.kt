package com.redmadrobot.plazius.profile.presenter

import com.redmadrobot.evnovel.model.app.UserInfo

/**
 * State of profile screen
 */
sealed class ProfileState {
    /**
     * Profile is loaded
     * @property userInfo User info of profile
     */
    class Loaded(val userInfo: UserInfo) : ProfileState()

    /**
     * Profile is empty
     */
    object Empty : ProfileState()
}
