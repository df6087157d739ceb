/*
 * Wraps the list of avatar method options as one value.
 */
package com.redmadrobot.evnovel.model.ui_data.profile

data class AvatarMethodsData(
    val list: List<AvatarTypeData>,
)
