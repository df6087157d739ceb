/*
 * Organization lookups by id, each as a Single, in full and short forms and as a logo URL, plus a
 * synchronous isAvailable check.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationInfoShort
import io.reactivex.Single

interface OrganizationApi {

    fun isAvailable(): Boolean

    fun getLogoUrl(organizationId: String): Single<String>

    fun getOrganization(organizationId: String): Single<OrganizationInfo>

    fun getOrganizationShort(organizationId: String): Single<OrganizationInfoShort>

}
