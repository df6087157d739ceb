/*
 * Asks the organization details repository for the nearest organization and returns its Single
 * unchanged, leaving threading and error handling to the subscriber.
 */
package com.redmadrobot.plazius.presentation.organization.details

import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi
import com.redmadrobot.evnovel.model.app.FullOrganization
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import io.reactivex.Single

class FullOrganizationUseCase(
    private val organizationRepository: OrganizationDetailsApi
) : BaseViewModel() {

    /**
     * Either coordinate may be null and is passed through as given.
     */
    fun fetchFullOrganization(
        latitude: Double?,
        longitude: Double?
    ): Single<FullOrganization> =
        organizationRepository.getNearestOrganization(latitude, longitude)
}
