/*
 * Wraps the list of map organizations in one data object.
 */
package com.redmadrobot.evnovel.model.app

data class OrganizationMapInfoData(
    val data: List<OrganizationMapInfo>
)
