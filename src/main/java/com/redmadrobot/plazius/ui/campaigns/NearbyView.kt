package com.redmadrobot.plazius.ui.campaigns

import android.location.Location
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.plazius.presentation.views.RootView

/**
 * Nearby organizations contract: it shows organizations as adapter items, or an empty list,
 * refreshes that list, and moves to an android.location.Location.
 */
interface NearbyView : RootView {

    fun showOrganizations(organizations: List<AdapterItem<OrganizationInfo>>)

    fun moveToLocation(location: Location)

    fun showEmptyList()

    fun refreshList()
}
