/*
 * Wraps a SettingsApi into an InformationUseCase, building a new use case on each call.
 */
package com.redmadrobot.plazius.di.factories2

import com.redmadrobot.evnovel.activevisit.information.InformationUseCase
import com.redmadrobot.evnovel.repository2.SettingsApi

class InfoModule {

    fun provideInfoUseCase(infoRepository: SettingsApi): InformationUseCase =
        InformationUseCase(infoRepository)

}
