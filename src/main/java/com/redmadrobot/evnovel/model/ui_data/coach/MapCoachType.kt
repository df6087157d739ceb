/*
 * The kinds of map coach, chosen from the location permission by toMapCoachType.
 */
package com.redmadrobot.evnovel.model.ui_data.coach

enum class MapCoachType {
    APP_LOCATION,
    DEVICE_LOCATION,
    ERROR,
    UNKNOWN
}
