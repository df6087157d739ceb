/*
 * Creates the bottom bar tab source from resources and feature toggles, returned as its contract
 * so callers depend only on BottomBarTabSourceContract.
 */
package com.redmadrobot.plazius.di.factories2

import com.redmadrobot.evnovel.navigation3.BottomBarTabSource
import com.redmadrobot.evnovel.navigation3.BottomBarTabSourceContract
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.push.ResourceProvider

class ConfigModule {

    fun provideResourceConfig(resourceManager: ResourceProvider, appConfigManager: FeatureToggles): BottomBarTabSourceContract =
        BottomBarTabSource(resourceManager, appConfigManager)

}
