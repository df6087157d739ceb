/*
 * Exposes the name property reference of DBOrganizationMapInfo, evaluated on each read.
 */
package com.redmadrobot.plazius.storage

import com.redmadrobot.evnovel.model.database.DBOrganizationMapInfo

val OrganizationNameProperty
        get() = DBOrganizationMapInfo::name
