/*
 * Keeps a locally stored copy of organization map data and turns it into map items with logos.
 * Observers read the stored copy and start a network refresh when it is older than CASH_TIME
 * hours. The refresh loads every page, stores the result and prepares the map icons again. The
 * updateRunning flag is shared by all paths, so only one refresh starts while another is in
 * progress.
 */
package com.redmadrobot.plazius.repository

import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.location.defaultCoordinates
import com.redmadrobot.evnovel.repository2.MapPlacesApi
import com.redmadrobot.evnovel.extensions.applyIoToIo
import com.redmadrobot.plazius.extensions.requestAllPages
import com.redmadrobot.evnovel.icons.IconStore
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfoData
import com.redmadrobot.evnovel.model.converter.OrganizationMapInfoDataConverter
import com.redmadrobot.evnovel.model.converter.OrganizationWithWalletConverter
import com.redmadrobot.evnovel.model.network.NWOrganizationMapInfo
import com.redmadrobot.evnovel.model.network.NWOrganizationMapInfoData
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class OrganizationMapRepository(
    private val apiHolder: ApiHolder<Api>,
    private val storage: PersistentStorage,
    private val iconStore: IconStore,
    authHolder: UserSession
) : BaseRepository(authHolder), MapPlacesApi {

    /**
     * True while a network refresh is subscribed; it is reset when the refresh completes or
     * fails.
     */
    private val updateRunning = AtomicBoolean(false)

    /**
     * Each icon-store update reads the stored organizations, and timeout errors the stream if no
     * update arrives within two seconds. A stale but existing cache is refreshed before the read.
     * With no cache at all it only reads storage, which emits nothing when empty. The
     * non-short-circuit and evaluates all three checks.
     */
    override fun observeMapPlaces(): Observable<List<MapPlacesItem>> = iconStore.observeUpdates()
            .timeout(2L, TimeUnit.SECONDS)
            .flatMap {
                when {
                    hasCache() and !isCacheFresh() and !updateRunning.get() ->
                        startCacheUpdate().andThen(getStoredOrganizations())
                    else -> getStoredOrganizations()
                }
            }.map { it.map { MapPlacesItem(it, iconStore.findLogoImageInfo(it)) } }

    /**
     * Icons are first prepared with force. The updateRunning check runs when clearMapCache is
     * called, not on subscription. If no refresh is running, the cache is updated when needed and
     * the icons are checked again.
     */
    override fun clearMapCache() = iconStore.checkAndPrepareOrganizationsMapIcons(force = true)
            .andThen(if (updateRunning.get())
                Completable.complete()
            else updateCacheIfNeeded().andThen(iconStore.checkAndPrepareOrganizationsMapIcons()))
            .applyIoToIo()

    /**
     * The wallet part of each converted entry is dropped, so only the organization is returned.
     * The size sent is always 0.
     */
    override fun getOrganizationsNearby(latitude: Double, longitude: Double, page: Int): Single<List<OrganizationInfo>> =
            makeAuthRequestSingle { userId ->
                apiHolder
                        .provide()
                        .getNearbyOrganisationList(
                                userId = userId,
                                page = page,
                                size = 0,
                                lat = latitude,
                                lon = longitude
                        )
                        .map { organizationsList ->
                            organizationsList.map { organization ->
                                OrganizationWithWalletConverter.fromNetwork(organization).organization
                            }
                        }
            }

    private fun hasCache() = storage.storage().hasOrganizationMapInfoCash()

    /**
     * Fresh means the stored date plus CASH_TIME hours is still in the future. For example, data
     * stored at 10:00 stays fresh until 11:00. A missing date counts as stale.
     */
    private fun isCacheFresh(): Boolean {
        val time = storage.storage().getOrganizationMapInfoCashDate()?.plusHours(CASH_TIME)
        return time?.isAfterNow ?: false
    }

    /**
     * Skipping needs an existing, fresh cache and a logged-in user. Otherwise a refresh starts
     * unless one is already running.
     */
    private fun updateCacheIfNeeded(): Completable = when {
        hasCache() && isCacheFresh() && (authHolder.isLoggedIn()) -> Completable.complete()
        !updateRunning.get() -> startCacheUpdate()
        else -> Completable.complete()
    }

    /**
     * The flag is set on subscribe and cleared on error or completion, which lets later checks see
     * a refresh in progress.
     */
    private fun startCacheUpdate() = fetchOrganizationsFromNetwork()
            .applyIoToIo()
            .doOnSubscribe { updateRunning.set(true) }
            .doOnError { updateRunning.set(false) }
            .doOnComplete { updateRunning.set(false) }

    /**
     * Converted organizations are saved first, and then the icons are prepared with force, so the
     * icons match the new data.
     */
    private fun fetchOrganizationsFromNetwork(): Completable =
            fetchOrganizationMapInfoList()
                    .map { OrganizationMapInfoDataConverter.fromNetwork(NWOrganizationMapInfoData(it)).data }
                    .flatMap { organizations ->
                        storage.storage().setOrganizationMapInfoData(OrganizationMapInfoData(organizations))
                    }
                    .flatMapCompletable {
                        iconStore.checkAndPrepareOrganizationsMapIcons(force = true)
                    }

    /**
     * Pages of 500 are requested at the default coordinates until requestAllPages stops, and a
     * null page body counts as an empty page.
     */
    private fun fetchOrganizationMapInfoList(): Single<List<NWOrganizationMapInfo>> =
            requestAllPages(pageSize = 500) { page, pageSize ->
                apiHolder.provide().getOrganizationMapInfoList(
                        page = page,
                        pageSize = pageSize,
                        lat = defaultCoordinates().lat,
                        lon = defaultCoordinates().lon
                ).map { response -> response.data ?: emptyList() }
            }

    /**
     * The filter turns an empty stored list into an empty result, so downstream map items are
     * built only when data exists.
     */
    private fun getStoredOrganizations(): Observable<List<OrganizationMapInfo>> = storage
            .storage()
            .organizationMapInfoData
            .toList().filter { it.isNotEmpty() }
            .toObservable()

    companion object {
        // Hours the cached map info stays fresh.
        private const val CASH_TIME = 1
    }
}
