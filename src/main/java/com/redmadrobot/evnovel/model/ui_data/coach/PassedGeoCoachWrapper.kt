/*
 * Wraps the list of geo coach tags that are marked as passed.
 */
package com.redmadrobot.evnovel.model.ui_data.coach

data class PassedGeoCoachWrapper(
    val geoCoachTags: List<String>
)
