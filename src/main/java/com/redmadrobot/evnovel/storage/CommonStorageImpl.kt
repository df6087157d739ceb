/*
 * Persists app state for the CommonStorage interface. Flags, counters, document version numbers
 * and JSON-serialized objects are kept in preference wrappers, and the organization map cache is
 * kept in a requery SQLite database. Most Boolean reads go through readBoolean, so a missing value
 * becomes a fixed default. The organization cache pairs table rows with a timestamp preference.
 * Writing replaces all rows and then stamps the current time, while clearing stamps epoch zero and
 * deletes the rows. hasOrganizationMapInfoCash reports a cache only when both the stamp and at
 * least one row are present.
 */
package com.redmadrobot.evnovel.storage

import android.content.Context
import android.location.Address

import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.icons.store.IconDataStore
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.FeedLastAddresses
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfoData
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app_logic.order.RateInfo
import com.redmadrobot.evnovel.model.database.DBOrganizationMapInfo
import com.redmadrobot.evnovel.model.database.Models
import com.redmadrobot.evnovel.model.storage.CommonStorage
import com.redmadrobot.evnovel.model.storage_converter.OrganizationMapInfoStorageConverter
import com.redmadrobot.evnovel.model.ui_data.coach.PassedGeoCoachWrapper
import com.redmadrobot.evnovel.usecase.feed.formatAddress
import com.redmadrobot.prefs.types.BooleanPreference
import com.redmadrobot.prefs.types.DateTimePreference
import com.redmadrobot.prefs.types.GsonPreference
import com.redmadrobot.prefs.types.IntegerPreference
import com.redmadrobot.prefs.types.StringPreference

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.requery.android.sqlite.DatabaseSource
import io.requery.kotlin.asc
import io.requery.reactivex.KotlinReactiveEntityStore
import io.requery.sql.KotlinEntityDataStore
import io.requery.sql.TableCreationMode

import java.io.File

import timber.log.Timber

import org.joda.time.DateTime

/**
 * The Context serves the database, Glide and the cache directories; the CrashReporter is used only
 * when duplicate organization ids are found during a cache write.
 */
class CommonStorageImpl(private val context: Context, private val crashReporter: CrashReporter) : CommonStorage {

    private val appVersionCode = IntegerPreference("appVersionCode")
    private val checkCoach = BooleanPreference("checkCoach")

    private val signingCompleted = BooleanPreference("signingCompleted")

    /** agreement versions */
    private val agreementVersionMajorPref = IntegerPreference("agreementVersionMajor")
    private val agreementVersionMinorPref = IntegerPreference("agreementVersionMinor")
    private val marketingCampaignFaqVersionMajor = IntegerPreference("marketingCampaignFaqVersionMajor")
    private val marketingCampaignFaqVersionMinor = IntegerPreference("marketingCampaignFaqVersionMinor")
    private val faqVersionMajorPref = IntegerPreference("faqVersionMajor")
    private val faqVersionMinorPref = IntegerPreference("faqVersionMinor")
    private val policyVersionMajor = IntegerPreference("policyVersionMajor")
    private val policyVersionMinor = IntegerPreference("policyVersionMinor")
    private val privacyVersionMajorPref = IntegerPreference("privacyVersionMajor")
    private val privacyVersionMinorPref = IntegerPreference("privacyVersionMinor")

    /** coach versions */
    private val onboardingPassed = BooleanPreference("onboardingPassed")
    /**
     * Stores the set of passed geo-coach tags as a JSON list wrapped in PassedGeoCoachWrapper.
     */
    private val passedGeoCoach = GsonPreference("passedGeoCoach", PassedGeoCoachWrapper::class.java)
    /**
     * Backs the payment-result counter methods further down.
     */
    private val checkResultWasShownAmount = IntegerPreference("checkResultWasShownAmount")
    private val feedCoach = BooleanPreference("feedCoach")
    private val checkInCoach = BooleanPreference("checkInCoach")
    private val linkCardHintShown = BooleanPreference("linkCardHintShown")
    private val linkCardHintShownMainScreen = BooleanPreference("linkCardHintShownMainScreen")
    private val spasiboHintShown = BooleanPreference("spasiboHintShown")

    /**
     * Time of the last successful organization cache write; epoch zero marks the cache as cleared.
     */
    private val organizationMapInfoDataDate = DateTimePreference("organizationMapInfoDataDate")

    private val iconsZipHashPref = StringPreference("iconsZipHash")

    private val shouldShowSplitHint = BooleanPreference("shouldShowSplitHint")

    /** rating */
    private val rateInfo = GsonPreference("rateInfo", RateInfo::class.java)

    private val isMapCardHintShowedPref = BooleanPreference("isMapCardHintShowed")

    private val feedLastAddresses = GsonPreference("feedLastAddresses", FeedLastAddresses::class.java)

    private val isNeverAskPermissionForExternalStorage = BooleanPreference("isNeverAskPermissionForExternalStorage")
    private val isNeverAskPermissionForLocationChecked = BooleanPreference("isNeverAskPermissionForLocationChecked")

    /**
     * Monotonic counter handed out by getAndIncrementCorrelationId.
     */
    private val correlationId = IntegerPreference("correlationId")

    /**
     * Holds the whole City object as JSON, not just an id; getCurrentCityId extracts the id from
     * it.
     */
    private val currentCityId = GsonPreference("currentCityId", City::class.java)

    /**
     * The predicted city is a bare Int serialized through Gson, with no City wrapper.
     */
    private val predictedCityIdPref = GsonPreference("predictedCityId", Int::class.java)

    private val promocodePopupAfterUpdateShown = BooleanPreference("promocodePopupAfterUpdateShown")
    private val promocodePopupUpdateShowCount = IntegerPreference("promocodePopupUpdateShowCount")

    private val isOldEvnovelCacheCleared = BooleanPreference("isOldEvnovelCacheCleared")

    private val favoritesCacheTime = StringPreference("favoritesCacheTime")

    /**
     * RxJava mapper that organizationMapInfoData applies to each database row to turn it into the
     * app model.
     */
    private object DatabaseToModelMapper : Function<DBOrganizationMapInfo, OrganizationMapInfo> {
        override fun apply(organizationMapInfo: DBOrganizationMapInfo): OrganizationMapInfo {
            return OrganizationMapInfoStorageConverter.fromDatabase(organizationMapInfo)
        }
    }

    /** Фильтр сервисов */
    private val isPreorderClicked: BooleanPreference = BooleanPreference("isPreorderClicked")
    private val isCheckInClicked: BooleanPreference = BooleanPreference("isCheckInClicked")
    private val isLoyaltyClicked: BooleanPreference = BooleanPreference("isLoyaltyClicked")
    private val isReservationClicked: BooleanPreference = BooleanPreference("isReservationClicked")
    private val isDeliveryClicked: BooleanPreference = BooleanPreference("isDeliveryClicked")

    override var isMapCardHintShowed: Boolean get() =
        readBoolean(isMapCardHintShowedPref, false)
        set(isShown) { isMapCardHintShowedPref.write(isShown) }

    /**
     * Returns null when no version code has been stored yet, which lets callers tell a first
     * launch apart from an upgrade.
     */
    override fun getStoredAppVersionCode(): Int? =
        appVersionCode.read(defaultValue = null)

    override fun setCurrentAppVersionCode(versionCode: Int) =
        appVersionCode.write(versionCode)

    override fun isCheckCoachPassed(): Boolean =
        readBoolean(checkCoach, false)

    override fun setCheckCoachPassed() = checkCoach.write(true)

    /**
     * Each version property here is null until first written; the personal pair is backed by the
     * policy preferences.
     */
    override var agreementVersionMajor: Int? get() =
        agreementVersionMajorPref.read(defaultValue = null)
        set(version) { agreementVersionMajorPref.write(version) }

    override var agreementVersionMinor: Int? get() =
        agreementVersionMinorPref.read(defaultValue = null)
        set(version) { agreementVersionMinorPref.write(version) }

    override var personalVersionMajor: Int? get() =
        policyVersionMajor.read(defaultValue = null)
        set(version) { policyVersionMajor.write(version) }

    override var personalVersionMinor: Int? get() =
        policyVersionMinor.read(defaultValue = null)
        set(version) { policyVersionMinor.write(version) }

    override var privacyVersionMajor: Int? get() =
        privacyVersionMajorPref.read(defaultValue = null)
        set(version) { privacyVersionMajorPref.write(version) }

    override var privacyVersionMinor: Int? get() =
        privacyVersionMinorPref.read(defaultValue = null)
        set(version) { privacyVersionMinorPref.write(version) }

    override fun getMarketingCampaignsVersionMajor(): Int? =
        marketingCampaignFaqVersionMajor.read(defaultValue = null)

    override fun getMarketingCampaignsVersionMinor(): Int? =
        marketingCampaignFaqVersionMinor.read(defaultValue = null)

    override var faqVersionMajor: Int? get() =
        faqVersionMajorPref.read(defaultValue = null)
        set(version) { faqVersionMajorPref.write(version) }

    override var faqVersionMinor: Int? get() =
        faqVersionMinorPref.read(defaultValue = null)
        set(version) { faqVersionMinorPref.write(version) }

    override var isSignCompleted: Boolean get() =
        readBoolean(signingCompleted, false)
        set(value) { signingCompleted.write(value) }

    override fun setMarketingCampaignsFaqVersionMajor(version: Int?) =
        marketingCampaignFaqVersionMajor.write(version)

    override fun setMarketingCampaignsFaqVersionMinor(version: Int?) =
        marketingCampaignFaqVersionMinor.write(version)

    override fun isOnboardingPassed(): Boolean =
        readBoolean(onboardingPassed, false)

    override fun setOnboardingPassed() =
        onboardingPassed.write(true)

    /**
     * Membership test against the stored tag list; it is false for every tag until
     * setGeoCoachPassed has stored it.
     */
    override fun isGeoCoachPassed(tag: String): Boolean =
        tag in readGeoCoachTags()

    /**
     * Goes through a set so a tag that was already passed is not stored twice; the list is written
     * back even when it is unchanged.
     */
    override fun setGeoCoachPassed(tag: String) {
        val currentTags = readGeoCoachTags().toMutableSet()
        currentTags += tag
        saveGeoCoachTags(currentTags.toList())
    }

    override fun isFeedCoachPassed(): Boolean =
        readBoolean(feedCoach, false)

    override fun setFeedCoachPassed() =
        feedCoach.write(true)

    override fun isCheckInCoachPassed(): Boolean =
        readBoolean(checkInCoach, false)

    override fun setCheckInCoachPassed() =
        checkInCoach.write(true)

    override var isLinkCardHintShown: Boolean get() =
        readBoolean(linkCardHintShown, false)
        set(isHintShown) { linkCardHintShown.write(isHintShown) }

    override var isLinkCardHintShownMainScreen: Boolean get() =
        readBoolean(linkCardHintShownMainScreen, false)
        set(isHintShown) { linkCardHintShownMainScreen.write(isHintShown) }

    override var isSpasiboHintShown: Boolean get() =
        readBoolean(spasiboHintShown, false)
        set(isHintShown) { spasiboHintShown.write(isHintShown) }

    /**
     * Replaces the whole table by deleting all rows, then inserts the new ones and only then
     * stamps the date, so an error in the delete or the insert leaves the timestamp untouched.
     */
    override fun setOrganizationMapInfoData(organizationMapInfoData: OrganizationMapInfoData): Single<Unit> =
        data.delete(DBOrganizationMapInfo::class).get().single()
            .flatMap {
                organizationMapInfoData.data
                    .map { OrganizationMapInfoStorageConverter.toDatabase(it) }
                    .apply {
                        // Counts converted rows per id and keeps ids seen more than once. For ids
                        // [5, 7, 5] the result is {5=2}.
                        val duplicates = groupingBy { it.id }.eachCount().filterValues { it > 1 }
                        if (duplicates.isNotEmpty()) {
                            val exception = IllegalStateException("Must be no duplications in organizations list")
                            val message = "Duplicated organizations are $duplicates"
                            // Duplicates are logged and reported but not treated as an error; the
                            // write continues.
                            Timber.tag("CommonDataStorage").e(exception, message)
                            // reporting it to crash reporter
                            crashReporter.logMessage(text = message)
                            crashReporter.recordException(throwable = exception)
                        }
                    }
                    .distinctBy { it.id }
                    .let { data.insert(it) }
            }
            .flatMap { organizationMapInfoDataDate.write(DateTime.now()); Single.just(Unit) }

    /**
     * Each access of this getter builds a new query that emits the rows one by one, ordered by
     * ascending id.
     */
    override val organizationMapInfoData: Observable<OrganizationMapInfo> get() =
        data.select(DBOrganizationMapInfo::class)
            .orderBy((DBOrganizationMapInfo::id).asc())
            .get()
            .observable()
            .map(DatabaseToModelMapper)

    override fun clearOrganizationMapInfoCache(): Completable =
        Completable
            .fromCallable {
                // Epoch zero is not after DateTime(1L), so hasOrganizationMapInfoCash turns false
                // even if the row delete below fails.
                organizationMapInfoDataDate.write(DateTime(0L))
            }
            .andThen(
                data.delete(DBOrganizationMapInfo::class)
                    .get()
                    .single()
                    .ignoreElement()
                    .onErrorComplete()
            )

    /**
     * Falls back to epoch zero when no date has ever been written, which reads the same as a
     * cleared cache.
     */
    override fun getOrganizationMapInfoCashDate(): DateTime =
        organizationMapInfoDataDate.read() ?: DateTime(0L)

    override fun clearOrganizationMapInfoCacheDate() {
        organizationMapInfoDataDate.write(DateTime(0L))
    }

    /**
     * Requires both a real timestamp (later than 1 ms after epoch) and at least one stored row, so
     * a stamped but empty table does not count as a cache.
     */
    override fun hasOrganizationMapInfoCash(): Boolean =
        getOrganizationMapInfoCashDate().isAfter(DateTime(1L)) && hasOrganizationMapInfoRecords()

    /**
     * The getter yields an empty string, never null, when no hash was stored.
     */
    override var iconsZipHash: String? get() =
        iconsZipHashPref.read(defaultValue = "")!!
        set(hash) { iconsZipHashPref.write(value = hash) }

    override var favoriteCacheTime: String? get() =
        favoritesCacheTime.read(defaultValue = "")!!
        set(time) { favoritesCacheTime.write(value = time) }

    /**
     * Returns RateInfo.NULL when nothing is stored; clearRateInfo writes null to bring back that
     * fallback.
     */
    override fun readRateInfo(): RateInfo =
        rateInfo.read(null) ?: RateInfo.NULL

    override fun writeRateInfo(rateInfo: RateInfo) {
        this.rateInfo.write(rateInfo)
    }

    override fun clearRateInfo() {
        rateInfo.write(null)
    }

    override fun clearLastSearchResults() {
        feedLastAddresses.write(null)
    }

    /**
     * Keeps at most three recent addresses, oldest first; a new address is dropped when an equal
     * one, or one with the same formatAddress text, is already stored.
     */
    override fun addSuccessFeedAddress(address: Address) {
        val lastAddresses: MutableList<Address> = feedLastAddresses.read(defaultValue = null)?.lastAddresses?.toMutableList()
            ?: mutableListOf()

        when {
            lastAddresses.contains(element = address) -> return // do nothing
            lastAddresses.any { // (do nothing)
                formatAddress(it) == formatAddress(address)
            } -> return
            // With fewer than three stored addresses the new one is appended.
            lastAddresses.size in 0..2 -> lastAddresses.add(element = address)
            // A full list shifts every entry left one slot and puts the new address in the last
            // slot. For [A, B, C] plus D, the shift gives [B, C, C] and the write gives [B, C, D].
            lastAddresses.size == 3 -> {
                lastAddresses.forEachIndexed { index, _ ->
                    if (index > 0) lastAddresses[index - 1] = lastAddresses[index]  // move left
                }
                lastAddresses[lastAddresses.size - 1] = address                     // add at end
            }
        }

        // If more than three addresses were stored, no branch matches and the list is written back
        // unchanged.
        feedLastAddresses.write(value = FeedLastAddresses(lastAddresses))
    }

    /**
     * Empty when nothing is stored or after clearLastSearchResults.
     */
    override val lastFeedAddresses: List<Address> get() =
        feedLastAddresses.read(defaultValue = null)?.lastAddresses ?: emptyList()

    override fun isNeverAskPermissionForExternalStorageChecked(): Boolean =
        readBoolean(isNeverAskPermissionForExternalStorage, false)

    override fun setNeverAskPermissionForExternalStorageFlag(checked: Boolean) =
        isNeverAskPermissionForExternalStorage.write(checked)

    /**
     * Returns the read result as a nullable value, unlike the flags that go through readBoolean.
     */
    override fun isNeverAskPermissionForLocationChecked(): Boolean? =
        isNeverAskPermissionForLocationChecked.read(defaultValue = false)

    override fun setNeverAskPermissionForLocationFlag(checked: Boolean) =
        isNeverAskPermissionForLocationChecked.write(checked)

    /**
     * Returns the value before the increment. The first call returns 0 and leaves 1 stored.
     */
    override fun getAndIncrementCorrelationId(): Int {
        val currentId = correlationId.read(defaultValue = 0) ?: 0
        correlationId.write(currentId + 1)
        return currentId
    }

    /**
     * Like the correlation id, returns the count from before this increment.
     */
    override fun incrementPaymentResultWasShown(): Int {
        val currentCount = paymentResultWasShownCount()
        checkResultWasShownAmount.write(currentCount + 1)
        return currentCount
    }

    override fun paymentResultWasShownCount(): Int =
        checkResultWasShownAmount.read(defaultValue = 0) ?: 0

    override fun clearPaymentResultWasShown() =
        checkResultWasShownAmount.write(0)

    /**
     * The stored flag is inverted: it defaults to true, and marking the hint as shown writes
     * false.
     */
    override fun shouldShowSplitHint(): Boolean =
        readBoolean(shouldShowSplitHint, true)

    override fun setSplitHintWasShown() =
        shouldShowSplitHint.write(false)

    override var currentCity: City? get() =
        currentCityId.read(defaultValue = null)
        set(city) { currentCityId.write(city) }

    /**
     * Returns -1 when no city is stored, for example after clearCurrentCity.
     */
    override fun getCurrentCityId(): Int {
        return currentCity?.id ?: -1
    }

    override var predictedCityId: Int? get() = predictedCityIdPref.read(defaultValue = null)
        set(value) { predictedCityIdPref.write(value = value) }

    private fun saveGeoCoachTags(list: List<String>) =
        passedGeoCoach.write(value = PassedGeoCoachWrapper(geoCoachTags = list))

    private fun readGeoCoachTags(): List<String> =
        passedGeoCoach.read()?.geoCoachTags ?: emptyList()

    /**
     * Queries the database directly rather than through an Rx stream, fetching at most one row
     * just to test for presence.
     */
    private fun hasOrganizationMapInfoRecords(): Boolean =
        data.select(DBOrganizationMapInfo::class)
            .limit(1)
            .get()
            .firstOrNull() != null

    override val isChequeCodePopupAfterUpdateShown: Boolean get() =
        readBoolean(promocodePopupAfterUpdateShown, false)

    override fun setChequeCodePopupAfterUpdateShown() =
        promocodePopupAfterUpdateShown.write(true)

    override val chequeCodePopupShowCount: Int get() =
        promocodePopupUpdateShowCount.read(defaultValue = 0)!!

    /**
     * A read followed by a write; the first call stores 1.
     */
    override fun incrementChequeCodePopupShownCount() {
        val currentCount = promocodePopupUpdateShowCount.read(defaultValue = 0)!!
        promocodePopupUpdateShowCount.write(currentCount + 1)
    }

    /**
     * Applies the default both through the preference read and again if the read returns null.
     */
    private fun readBoolean(pref: BooleanPreference, defaultValue: Boolean): Boolean =
        pref.read(defaultValue = defaultValue) ?: defaultValue

    override fun clearOldEvnovelCache(): Completable =
        Completable.fromCallable {
            // Folders that cannot be reached show up as null entries in the external directory
            // arrays, and the forEach calls below skip them.
            with(context) {
                // Glide's disk cache lives in cacheDir: cleared first, as its folder gone leaves it closed.
                Glide.get(this).clearDiskCache()
                /** App internal cache */
                cacheDir.deleteRecursively()

                /** Icons cache */
                File(IconDataStore.getIconsDirectory(context = this)).deleteRecursively()

                /** Media cache */
                externalMediaDirs.forEach { it?.deleteRecursively() }

                /** External cache */
                externalCacheDirs.forEach { it?.deleteRecursively() }
            }
        }

    /**
     * Meant to be called after clearOldEvnovelCache completes, so the clearing runs once.
     */
    override fun setOldEvnovelCacheCleared() =
        isOldEvnovelCacheCleared.write(true)

    /**
     * Defaults to false, so the cache clearing runs until setOldEvnovelCacheCleared is called.
     */
    override fun isOldEvnovelCacheCleared(): Boolean =
        isOldEvnovelCacheCleared.read(defaultValue = false) ?: false

    override fun clearCurrentCity() {
        currentCityId.write(null)
    }

    /**
     * The service-filter flags are only ever set to true in this class; nothing here resets them.
     */
    override fun setPreorderServiceFilterClicked() {
        isPreorderClicked.write(true)
    }

    override fun setCheckInServiceFilterClicked() {
        isCheckInClicked.write(true)
    }

    override fun setLoyaltyServiceFilterClicked() {
        isLoyaltyClicked.write(true)
    }

    override fun setReservationServiceFilterClicked() {
        isReservationClicked.write(true)
    }

    override fun setDeliveryServiceFilterClicked() {
        isDeliveryClicked.write(true)
    }

    override val isPreorderServiceFilterClicked: Boolean get() = readBoolean(isPreorderClicked, false)

    override val isCheckInServiceFilterClicked: Boolean get() = readBoolean(isCheckInClicked, false)

    override val isLoyaltyServiceFilterClicked: Boolean get() = readBoolean(isLoyaltyClicked, false)

    override val isReservationServiceFilterClicked: Boolean get() = readBoolean(isReservationClicked, false)

    override val isDeliveryServiceFilterClicked: Boolean get() = readBoolean(isDeliveryClicked, false)

    private val isReservationFinishedPref = BooleanPreference("isReservationFinished")
    override var isReservationFinished: Boolean get() = readBoolean(isReservationFinishedPref, false)
        set(value) { isReservationFinishedPref.write(value) }

    /**
     * Built on first access, so the database is opened by the first organization cache call rather
     * than at construction.
     */
    val data: KotlinReactiveEntityStore<Any> by lazy {
        KotlinReactiveEntityStore<Any>(
            KotlinEntityDataStore<Any>(
                // database schema version 2
                configuration = DatabaseSource(context, Models.DEFAULT, 2)
                    .apply {
                        // With DROP_CREATE, requery drops and recreates the tables when the schema
                        // version changes, so the cached organization rows are discarded rather
                        // than migrated.
                        setTableCreationMode(TableCreationMode.DROP_CREATE)
                    }
                    .configuration,
            )
        )
    }

    companion object
}
