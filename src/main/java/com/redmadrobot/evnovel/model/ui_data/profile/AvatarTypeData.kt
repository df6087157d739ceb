/*
 * Pairs an avatar method with optional text and a drawable resource id, which defaults to zero.
 */
package com.redmadrobot.evnovel.model.ui_data.profile

import com.redmadrobot.evnovel.model.app.profile.AvatarMethod

data class AvatarTypeData(
    val avatarMethod: AvatarMethod,
    val description: String? = null,
    val drawable: Int = 0,
)
