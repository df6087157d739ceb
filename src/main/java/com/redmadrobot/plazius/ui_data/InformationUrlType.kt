/*
 * Gives InformationItem and its mapping from InformationUrl a second name in this package.
 */
package com.redmadrobot.plazius.ui_data

import com.redmadrobot.evnovel.model.app.InformationUrl
import com.redmadrobot.plazius.bonuses2.InformationItem
import com.redmadrobot.plazius.information.toInformationUrlType as toInformationItem

/**
 * Second name of [InformationItem], under which some screens import it.
 */
typealias InformationUrlType = InformationItem

/**
 * Calls the renamed import, not itself.
 */
fun InformationUrl.toInformationUrlType(): InformationItem? = toInformationItem()
