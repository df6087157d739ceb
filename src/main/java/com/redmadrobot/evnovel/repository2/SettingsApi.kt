/*
 * App settings: a reset, the notification state with enable and disable as Completables, a test
 * mode flag and a list of information URLs.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.evnovel.model.app.InformationUrl
import io.reactivex.Completable
import io.reactivex.Single

interface SettingsApi {

    fun resetSettings()

    fun isNotificationsEnabled(): Boolean

    fun enableNotifications(): Completable

    fun disableNotifications(): Completable

    fun isTestMode(): Boolean

    fun getInformationUrls(): Single<List<InformationUrl>>

}
