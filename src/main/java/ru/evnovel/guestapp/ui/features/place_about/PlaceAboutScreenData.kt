/*
 * Serializable screen argument: the about type plus an optional wallet, which only RANK screens
 * use for live data.
 */
package ru.evnovel.guestapp.ui.features.place_about

import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import ru.evnovel.guestapp.model.place.PlaceAboutType
import java.io.Serializable

data class PlaceAboutScreenData(
    val placeAboutType: PlaceAboutType,
    val organizationWithWallet: OrganizationWithWallet? = null
) : Serializable
