/*
 * A BaseViewModel subclass that passes SettingsApi's information URLs through unchanged, under two
 * method names.
 */
package com.redmadrobot.evnovel.activevisit.information

import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.extensions.toSingle
import com.redmadrobot.evnovel.model.app.InformationUrl
import com.redmadrobot.evnovel.repository2.SettingsApi
import io.reactivex.Single

class InformationUseCase(
    private val infoRepository: SettingsApi
) : BaseViewModel() {

    /**
     * Returns the repository's Single as is, with no caching or scheduler, so each subscription
     * asks the repository again.
     */
    fun getInformationUrls(): Single<List<InformationUrl>> =
        infoRepository.getInformationUrls()

    /**
     * The same urls under the name the profile and authorization presenters call.
     */
    fun loadUrls(): Single<List<InformationUrl>> = getInformationUrls()
}
