/*
 * Social network kinds, which Gson reads and writes by their lowercase SerializedName values.
 */
package com.redmadrobot.evnovel.model.app

import com.google.gson.annotations.SerializedName

enum class SocialNetworkType {

    @SerializedName("fb")
    FB,

    @SerializedName("vk")
    VK,

    @SerializedName("ok")
    OK,

    @SerializedName("instagram")
    INSTAGRAM
}
