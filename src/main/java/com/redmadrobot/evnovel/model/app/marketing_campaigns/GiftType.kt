/*
 * Two gift kinds; without SerializedName, Gson uses the constant names.
 */
package com.redmadrobot.evnovel.model.app.marketing_campaigns

enum class GiftType {
    STAMP,
    MARKETING_CAMPAIGN,
}
