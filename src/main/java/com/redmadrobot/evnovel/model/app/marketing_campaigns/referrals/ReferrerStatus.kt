package com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals

import com.google.gson.annotations.SerializedName

/**
 * Each constant is read from the camelCase string in its SerializedName, not from the constant's
 * own name.
 */
enum class ReferrerStatus {
    /**
     * Пользователь не может быть реферером.
     */
    @SerializedName("canNotBeReferrer")
    CAN_NOT_BE_REFERRER,

    /**
     * Пользователь может быть реферером.
     */
    @SerializedName("canBeReferrer")
    CAN_BE_REFERRER,

    /**
     * Пользователь является реферером.
     */
    @SerializedName("isReferrer")
    IS_REFERRER
}
