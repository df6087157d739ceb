/*
 * RootView contract for listing nearby places, with loading, empty and list states, showing one
 * OrganizationInfo, and closing with or without a result Intent.
 */
package com.redmadrobot.evnovel.presentation.organizations

import android.content.Intent
import com.redmadrobot.evnovel.model.app.NearbyPlacesListItem
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.plazius.presentation.views.RootView

interface NearbyPlacesView : RootView {

    fun close()

    fun showLoading()

    fun showEmpty()
    fun finishWithResult(intent: Intent)

    fun showOrganization(organizationInfo: OrganizationInfo)

    fun showNearbyPlaces(organizationsInfo: List<NearbyPlacesListItem>)
}
