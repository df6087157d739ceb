/*
 * Caches the information URLs downloaded from the server together with the time they arrived, and
 * serves them to callers. It sends the user's agreement versions back, and compares the versions
 * stored on the device against the cached ones. getInformationUrls or enableNotifications must
 * fill the cache before disableNotifications or isTestMode run, since both dereference cachedUrls
 * with !!. Stored versions and the isSignCompleted flag in PersistentStorage link a send attempt
 * to a later check: a failed send is retried from isTestMode. A single boolean gives
 * isNotificationsEnabled a one-shot false after resetSettings.
 */
package com.redmadrobot.plazius.repository

import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.evnovel.repository2.SettingsApi
import com.redmadrobot.evnovel.extensions.applyIoToIo
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.model.app.InformationUrl
import com.redmadrobot.evnovel.model.app.UrlType.AGREEMENT
import com.redmadrobot.evnovel.model.app.UrlType.FAQ
import com.redmadrobot.evnovel.model.app.UrlType.MARKETING_CAMPAIGN_FAQ
import com.redmadrobot.evnovel.model.app.UrlType.PERSONAL
import com.redmadrobot.evnovel.model.app.UrlType.PRIVACY
import com.redmadrobot.evnovel.model.converter.InformationWithPrivacyUrlsNewConverter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.Agreement
import com.redmadrobot.evnovel.network.request.AgreementRequest
import com.redmadrobot.plazius.session.Marker
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber
import java.util.concurrent.TimeUnit

class InfoDataRepository(
    authHolder: UserSession,
    val api: ApiHolder<Api>,
    val storage: PersistentStorage,
    private val remoteConfig: Marker
) : BaseRepository(authHolder), SettingsApi {

    /**
     * Pair of the download time in epoch millis and the converted URL list; null until the first
     * successful requestInformationUrls.
     */
    private var cachedUrls: Pair<Long, List<InformationUrl>>? = null
    /**
     * 3 hours, which is 10,800,000 ms; only enableNotifications checks it, getInformationUrls
     * ignores the age.
     */
    private val cacheDurationMillis = TimeUnit.HOURS.toMillis(3)
    private var requested = true

    /**
     * Any cached list is returned as is, however old; the network is hit only while the cache is
     * empty.
     */
    override fun getInformationUrls(): Single<List<InformationUrl>> {
        cachedUrls?.let {
            return Single.just(it.second)
        }
        return requestInformationUrls()
    }

    override fun disableNotifications(): Completable {
        // Versions are written to storage before the request runs, so they persist even if it
        // fails; isSignCompleted then records whether the server accepted them.
        return makeAuthRequestCompletable {
            saveVersions()
            api.provide()
                .userAgreements(AgreementRequest(cachedUrls!!.second.map { Agreement(it.type, it.versionMajor, it.versionMinor) }))
                .doOnError {
                    Timber.tag(LOG_TAG).e(it)
                    // A false flag makes the next isTestMode call that finds no version change
                    // resend the agreements.
                    storage.storage().isSignCompleted = false
                }
                .doOnComplete {
                    storage.storage().isSignCompleted = true
                }
        }
    }

    /**
     * Copies each cached URL's versions into the storage fields for its type, narrowing them to
     * Int. Types outside the five listed are skipped, and with an empty cache nothing is written.
     */
    private fun saveVersions() {
        cachedUrls?.second?.forEach {
            val major = it.versionMajor?.toInt()
            val minor = it.versionMinor?.toInt()
            when (it.type) {
                AGREEMENT -> {
                    storage.storage().agreementVersionMajor = major
                    storage.storage().agreementVersionMinor = minor
                }
                PRIVACY -> {
                    storage.storage().privacyVersionMajor = major
                    storage.storage().privacyVersionMinor = minor
                }
                PERSONAL -> {
                    storage.storage().personalVersionMajor = major
                    storage.storage().personalVersionMinor = minor
                }
                FAQ -> {
                    storage.storage().faqVersionMajor = major
                    storage.storage().faqVersionMinor = minor
                }
                MARKETING_CAMPAIGN_FAQ -> {
                    storage.storage().setMarketingCampaignsFaqVersionMajor(major)
                    storage.storage().setMarketingCampaignsFaqVersionMinor(minor)
                }
                else -> {}
            }
        }
    }

    /**
     * Returns true as soon as one AGREEMENT, PERSONAL or PRIVACY entry differs from its stored
     * pair. For example, stored agreement 2.1 against server 3.0 gives true, and the remaining
     * entries are not checked.
     */
    override fun isTestMode(): Boolean {
        Timber.tag(LOG_TAG).d("Проверяем версии соглашений")
        // Stored Int versions are widened to Long so they compare equal to the server's Long
        // values.
        cachedUrls!!.second
            .filter { it.type in listOf(AGREEMENT, PERSONAL, PRIVACY) }
            .forEach {
                when (it.type) {
                    AGREEMENT ->
                        if (isVersionChanged(
                                storage.storage().agreementVersionMajor?.toLong() to storage.storage().agreementVersionMinor?.toLong(),
                                it.versionMajor to it.versionMinor
                            )
                        )
                            return true
                    PERSONAL ->
                        if (isVersionChanged(
                                storage.storage().personalVersionMajor?.toLong() to storage.storage().personalVersionMinor?.toLong(),
                                it.versionMajor to it.versionMinor
                            )
                        )
                            return true
                    PRIVACY ->
                        if (isVersionChanged(
                                storage.storage().privacyVersionMajor?.toLong() to storage.storage().privacyVersionMinor?.toLong(),
                                it.versionMajor to it.versionMinor
                            )
                        )
                            return true
                    else -> {}
                }
            }
        // Reached only when no version changed; a previous failed send is retried in the
        // background without blocking the false result.
        if (!storage.storage().isSignCompleted) {
            Timber.tag(LOG_TAG).d("Ранее произошла ошибка отправки соглашений на сервер, пробуем отправить снова")
            (disableNotifications().onErrorComplete()).applyIoToIo().subscribeIgnore {}
        }
        return false
    }

    // A version counts as changed when none was stored yet or it differs from the actual one
    private fun isVersionChanged(stored: Pair<Long?, Long?>, actual: Pair<Long?, Long?>) =
        stored.first == null || stored.second == null || stored.first != actual.first || stored.second != actual.second

    override fun enableNotifications(): Completable {
        return cachedUrls?.let {
            // Example: a cache 2 hours old completes at once; one 4 hours old triggers a fresh
            // download whose result replaces the cache.
            if (System.currentTimeMillis() - it.first < cacheDurationMillis) Completable.complete()
            else requestInformationUrls().toCompletable()
        } ?: requestInformationUrls().toCompletable()
    }

    private fun requestInformationUrls(): Single<List<InformationUrl>> {
        // The response's data is converted to app models, and only a successful download updates
        // cachedUrls; on error the old cache, if any, stays.
        return api.provide().getInformationUrlsNew()
            .map { it.data }
            .map(InformationWithPrivacyUrlsNewConverter::fromNetwork)
            .doOnSuccess { cachedUrls = System.currentTimeMillis() to it }
    }

    // Returns false once after resetSettings(), true otherwise
    override fun isNotificationsEnabled(): Boolean {
        if (!requested) {
            requested = true
            return false
        }
        return requested
    }

    override fun resetSettings() {
        requested = false
    }

    companion object {
        private const val LOG_TAG = "InfoDataRepository"
    }
}
