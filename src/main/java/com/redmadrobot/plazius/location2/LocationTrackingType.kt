/*
 * Lists the two sources a location for tracking can come from.
 */
package com.redmadrobot.plazius.location2

enum class LocationTrackingType {

    ManuallyEntered,

    Device,
}
