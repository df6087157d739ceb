/*
 * Lists campaign privilege kinds, which Gson reads from the quoted JSON names.
 */
package com.redmadrobot.evnovel.model.app.loyalty

import com.google.gson.annotations.SerializedName

enum class PrivilegeType {
    @SerializedName("gift") GIFT,
    @SerializedName("addBonus") BONUSES,
    @SerializedName("discount") DISCOUNT,
    @SerializedName("stamp") STAMPS,
    /**
     * Has no JSON name of its own, and Gson yields null, not UNKNOWN, for unmatched strings.
     */
    UNKNOWN,
}
