/*
 * Possible outcomes of a location permission check, from ALL to UNKNOWN.
 */
package com.redmadrobot.evnovel.model.app

enum class LocationPermissionType {
    ALL,
    APP,
    DEVICE,
    NONE,
    UNKNOWN
}
