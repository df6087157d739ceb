/*
 * Supplies start-up data: the session token as the user id, stored conversion attributes, and a
 * notification-enabling call. Its migration step clears two storage caches in turn and turns any
 * failure into completion after logging and reporting it.
 */
package ru.evnovel.guestapp.usecase.user.start

import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.repository2.MapStorage
import com.redmadrobot.evnovel.repository2.SessionApi
import com.redmadrobot.evnovel.repository2.SettingsApi
import io.reactivex.Completable
import timber.log.Timber

class StartUseCase(
        private val persistentStorage: PersistentStorage,
        private val infoRepository: SettingsApi,
        private val authRepository: SessionApi,
        private val appsFlyerRepository: MapStorage,
        private val crashReporter: CrashReporter

) : BaseViewModel() {

    companion object {
        private const val TAG = "StartUseCase"
    }

    /**
     * Read from SessionApi on every access rather than cached, so it can change or be null between
     * reads.
     */
    val userId: String?
        get() = authRepository.getSessionToken()

    fun tryToMigrateFromEvnovel(): Completable {
        return persistentStorage.storage().clearOrganizationMapInfoCache()
                .andThen(persistentStorage.storage().clearOldEvnovelCache())
                .onErrorComplete {
                    Timber.tag(TAG).e(it)
                    crashReporter.recordException(it)
                    true
                }
    }

    /**
     * Nullable map; callers must handle it being absent.
     */
    val appsFlyerConversionData: Map<String, Any>?
        get() = appsFlyerRepository.getValues()


    fun loadInformationUrls(): Completable {
        return infoRepository.enableNotifications()
    }
}
