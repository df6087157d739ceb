/*
 * Builds the guest's personal home feed and wraps the outcome in a FeedAction for the screen. When
 * location is enabled it waits briefly for a fix, asks the feed repository for the feed with
 * coordinates and city id, and turns the returned template into items through a table of factories
 * keyed by item type. The lastLocation field is shared state: checkLocationAndGetFeed writes it
 * and logMainScreenShow reads it to attach coordinates to the show event. It also toggles
 * favourites, loads a campaign together with its organization, reads and sets service-filter flags
 * in CommonStorage, and sends analytics events. Tracking started by getLocationUpdates under this
 * instance is stopped again in onDestroy.
 */
package ru.evnovel.guestapp.usecase.feed

import android.location.Location

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.toCoordinates
import com.redmadrobot.evnovel.model.app.toLocation
import com.redmadrobot.evnovel.model.storage.CommonStorage
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.repository2.CampaignApi
import com.redmadrobot.evnovel.repository2.OrganizationWalletApi
import com.redmadrobot.evnovel.repository2.UserApi

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import ru.evnovel.guestapp.data_providers.location.LocationToggler
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.feed.ContentFilter
import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.FeedRepository
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.usecase.feed.factories.ChangeCityFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.CheckInByCodeFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.CompilationFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.CompilationsListFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.EnableGeolocationFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.EnablePushNotificationsFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.MarketingCampaignFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.MarketingCampaignsListFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.NearbyPlacesListFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.OtherCompilationsListFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.PersonalFeedItemsFactory
import ru.evnovel.guestapp.usecase.feed.factories.PlaceCheckInFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.PlaceFiltersFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.PlacesListFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.ServicesFilterFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.UserInfoFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem
import ru.evnovel.guestapp.utils.getErrorMessage

/**
 * Registers itself as the tracking owner by passing this to locationRepository, so the same
 * instance must be used for startTracking and stopTracking.
 */
class PersonalFeedUseCase constructor(
    private val feedRepository: FeedRepository,
    private val campaignsRepository: CampaignApi,
    private val organizationsListRepository: OrganizationWalletApi,
    private val persistentStorage: CommonStorage,
    private val locationRepository: LocationRepository,
    private val resourceManager: ResourceProvider,
    private val profileRepository: UserApi,
    private val eventDurationTracker: EventDurationTracker,
    private val analytics: AnalyticsTracker,
    private val crashReporter: CrashReporter
) : BaseViewModel(), LocationToggler {
    /**
     * Starts from the state's coordinates and is replaced when a fresh fix arrives; the timeout
     * fallback clears the request's coordinates but leaves this field as the state set it.
     */
    var lastLocation: Location? = null

    /**
     * Stops the tracking that getLocationUpdates started for this instance before calling dispose.
     */
    override fun onDestroy() {
        locationRepository.stopTracking(this)
        dispose()
    }

    fun checkLocationAndGetFeed(appFeedState: AppFeedState): Single<FeedAction> {
        // Seeding from the state means analytics can still carry coordinates when no new fix
        // comes.
        lastLocation = appFeedState.userCoordinates?.toLocation()
        // Only an enabled location state waits for a fix; otherwise the feed is requested at once
        // with whatever coordinates the state already holds.
        return if (locationRepository.getLocationState() == LocationState.LocationEnabled)
            locationRepository.locationObservable()
                .subscribeOn(Schedulers.io())
                .timeout(1500, TimeUnit.MILLISECONDS)
                .map {
                    // The fresh fix replaces the seeded location, so the later show event reports
                    // the coordinates actually sent.
                    lastLocation = it
                    appFeedState.copy(userCoordinates = it.toCoordinates())
                }
                .firstOrError()
                // Without a location in time the feed is loaded without coordinates
                .onErrorReturnItem(appFeedState.copy(userCoordinates = null))
                // A fix known already comes at once on the location's io thread, which that
                // subscription's dispose may interrupt, and a later fix or a settings error comes
                // on the main looper: the request is made on an io worker of its own.
                .observeOn(Schedulers.io())
                .flatMap {
                    // firstOrError takes only the first fix; an empty completion or a gap longer
                    // than 1500 ms ends in the same null-coordinates fallback above.
                    getPersonalFeed(it)
                }
        else
            getPersonalFeed(appFeedState)
    }

    /**
     * Tracking starts only when something subscribes, and each new subscription calls
     * startTracking again.
     */
    fun getLocationUpdates(): Observable<Location> =
        locationRepository.locationObservable()
            .doOnSubscribe {
                locationRepository.startTracking(this)
            }

    fun getMarketingCampaignWithOrganization(
        campaignGuid: String
    ): Single<MarketingCampaignWithOrganizationSafe> {
        // Both requests must succeed for the zip to emit; the organization list is queried by the
        // campaign guid, and first() throws on an empty list, which fails the whole Single.
        val single = Single.zip(
            campaignsRepository.getCampaign(campaignGuid),
            organizationsListRepository.getOrganizationsByQuery(campaignGuid).map {
                it.first()
            },
            BiFunction<MarketingCampaign, OrganizationInfo, MarketingCampaignWithOrganizationSafe> { mc, oi ->
                MarketingCampaignWithOrganizationSafe(mc, oi)
            }
        )
        return single.applyIoToMain()
    }

    fun getLocationState() = locationRepository.getLocationState()

    fun setNeverAskAgainLocationPermission() {
        locationRepository.setNeverAskAgainLocationPermission()
    }

    fun isFavorite(placeId: Long) = feedRepository.isFavorite(placeId)

    /**
     * The completable is turned into a Single of the position, so both the UpdateFavorite and
     * FavoritesError outcomes carry the index of the toggled item.
     */
    fun toggleFavorites(place: ShortPlace, position: Int): Single<FeedAction> =
        feedRepository.toggleFavorites(place)
            .toSingleDefault(position)
            .mapResult({ processFavoriteResult(it) }) {
                handleFavoriteError(it, position)
            }

    fun isPreorderServiceFilterCLicked(): Boolean {
        return persistentStorage.isPreorderServiceFilterClicked
    }

    fun isCheckInServiceFilterClicked(): Boolean {
        return persistentStorage.isCheckInServiceFilterClicked
    }

    fun isLoyaltyServiceFilterClicked(): Boolean {
        return persistentStorage.isLoyaltyServiceFilterClicked
    }

    fun isReservationServiceFilterClicked(): Boolean {
        return persistentStorage.isReservationServiceFilterClicked
    }

    fun isDeliveryServiceFilterClicked(): Boolean {
        return persistentStorage.isDeliveryServiceFilterClicked
    }

    fun setPreorderServiceFilterClicked() {
        persistentStorage.setPreorderServiceFilterClicked()
    }

    fun setCheckInServiceFilterClicked() {
        persistentStorage.setCheckInServiceFilterClicked()
    }

    fun setLoyaltyServiceFilterClicked() {
        persistentStorage.setLoyaltyServiceFilterClicked()
    }

    fun setReservationServiceFilterClicked() {
        persistentStorage.setReservationServiceFilterClicked()
    }

    fun setDeliveryServiceFilterClicked() {
        persistentStorage.setDeliveryServiceFilterClicked()
    }

    //region Analytics

    fun logCheckInByCodeClicked() {
        analytics.trackEvent(
            Events.mainScreenCodeForCashierTap
        )
    }

    fun logGeolocationEnableClick() {
        analytics.trackEvent(
            Events.mainScreenGeolocationEnable
        )
    }

    fun logNotificationEnableClick() {
        analytics.trackEvent(
            Events.mainScreenNotificationEnable
        )
    }

    /**
     * Logs only when the block name equals this literal exactly; clicks in any other block send
     * nothing, and a null count is sent as 0.
     */
    fun onPlaceFilterClicked(feedBlockName: String, blockItem: ContentFilter) {
        if (feedBlockName == "Забронировать стол") {
            analytics.trackEvent(
                Events.mainScreenFeedReservationTap(blockItem.title, blockItem.count ?: 0)
            )
        }
    }

    fun logReserveCardViewClick(placeId: String, placeName: String) {
        analytics.trackEvent(
            Events.mainScreenCardviewReserveClick(placeId, placeName)
        )
    }

    fun logBillCardViewClick(placeId: String, placeName: String) {
        analytics.trackEvent(
            Events.mainScreenCardBillTap(placeId, placeName)
        )
    }

    /**
     * Starts timing a preorder-to-menu duration event at the moment of the tap, then sends the tap
     * event itself.
     */
    fun logPreorderCardViewClick(placeId: String, placeName: String) {
        eventDurationTracker.startEvent(
            event = DurationEvent.PreorderToMenuEvent()
        )
        analytics.trackEvent(
            Events.mainScreenCardPreorderTap(placeId, placeName)
        )
    }

    fun logFeedScroll(
        feedBlockId: String?,
        direction: Events.PersonalFeedScrollDirection,
        blockType: String?,
        blockPosition: Int,
        placeGuid: String?,
        bandStartPosName: String,
        placeScreenPosition: Int
    ) {
        // Passes every scroll attribute through unchanged; nullable ids and types are sent as they
        // are.
        analytics.trackEvent(
            Events.mainScreenFeedListScroll(
                feedBlockId,
                direction,
                blockType,
                blockPosition,
                placeGuid,
                bandStartPosName,
                placeScreenPosition
            )
        )
    }

    //endregion

    private fun getPersonalFeed(appFeedState: AppFeedState): Single<FeedAction> = feedRepository
        .getPersonalFeed(
            latitude = appFeedState.userCoordinates?.lat,
            longitude = appFeedState.userCoordinates?.lon,
            cityId = appFeedState.city.id
        ).map { mapFeed(it, appFeedState) }
        .mapResult(
            { feed ->
                val userInfo = profileRepository.getUserInfo().blockingGet()

                // blockingGet holds the current thread until user info arrives, and a null name
                // becomes an empty string; the show event is then logged with the built items and
                // success set to true.
                processResult(
                    feed,
                    appFeedState.userCoordinates,
                    userInfo.name ?: ""
                ).also { logMainScreenShow(feed, true) }
            },
            {
                // Any failure from the request or the mapping becomes FeedError, and the show
                // event is logged with an empty list, so screenSize is 0 and success is false.
                FeedAction.FeedError(it.getErrorMessage(resourceManager, crashReporter, TAG))
                    .also { logMainScreenShow(afterLaunch = false) }
            }
        )

    private fun processResult(
        feedItems: List<PersonalFeedItem>,
        userCoordinates: Coordinates?,
        name: String
    ): FeedAction =
        if (feedItems.isEmpty())
            /**
             * ShowEmpty only when no factory produced an item, the prepended user_info entry
             * included.
             */
            FeedAction.ShowEmpty
        else
            FeedAction.ShowContent(feedItems, userCoordinates, name)

    private fun mapFeed(
        feed: PersonalFeed,
        state: AppFeedState
    ): List<PersonalFeedItem> {
        // Non-exclusive factories may add an item for every occurrence of their type; exclusive
        // ones add at most one item per type.
        val feedItems = mutableListOf<PersonalFeedItem>()
        // Records every type that produced an item, but the set is consulted only for exclusive
        // factories.
        val exclusiveItemsTypesAdded = mutableSetOf<String>()
        // A fresh factory map is built on every call.
        val feedItemsFactories = createFeedItemsFactories()
        // Template items whose type has no factory are skipped silently, and the result keeps
        // template order.
        feed.addUserInfo().template.items.forEach { item ->
            val feedItemsFactory = feedItemsFactories[item.type]
            if (feedItemsFactory != null &&
                (!feedItemsFactory.isExclusive || !exclusiveItemsTypesAdded.contains(item.type))
            ) {
                // A null result adds nothing and leaves the type unmarked; so if an exclusive type
                // appears twice and the first build returns null, the second is still tried, while
                // if the first builds an item the second is skipped.
                feedItemsFactory.buildFeedItems(item, feed, state)?.let {
                    feedItems.add(it)
                    exclusiveItemsTypesAdded.add(item.type)
                }
            }
        }
        return feedItems
    }

    /**
     * Works on a copy, so the feed passed to each factory as feed is the original one without the
     * added entry.
     */
    private fun PersonalFeed.addUserInfo() =
        copy(
            template = template.copy(
                items = template.items.toMutableList().apply {
                    // Inserting at index 0 puts the user_info entry first whatever the server
                    // template holds; its other fields are null.
                    add(0, FeedTemplateItem(null, null, "user_info", null))
                }
            )
        )

    /**
     * Each pair is keyed by the factory's own feedItemType; if two factories shared a type, the
     * later pair would replace the earlier one in the map.
     */
    private fun createFeedItemsFactories(): Map<String, PersonalFeedItemsFactory> = mapOf(
        UserInfoFeedItemFactory.toPair(),
        ServicesFilterFeedItemFactory.toPair(),
        PlaceFiltersFeedItemFactory.toPair(),
        PlaceCheckInFeedItemFactory.toPair(),
        CheckInByCodeFeedItemFactory.toPair(),
        EnableGeolocationFeedItemFactory.toPair(),
        EnablePushNotificationsFeedItemFactory.toPair(),
        ChangeCityFeedItemFactory.toPair(),
        NearbyPlacesListFeedItemFactory.toPair(),
        PlacesListFeedItemFactory.toPair(),
        CompilationsListFeedItemFactory.toPair(),
        OtherCompilationsListFeedItemFactory.toPair(),
        CompilationFeedItemFactory.toPair(),
        MarketingCampaignsListFeedItemFactory.toPair(),
        MarketingCampaignFeedItemFactory.toPair()
    )

    /**
     * The key is matched against the type of each template item in mapFeed.
     */
    private fun PersonalFeedItemsFactory.toPair() = feedItemType to this

    //region Main Screen Show Event
    private fun logMainScreenShow(
        feedItems: List<PersonalFeedItem> = emptyList(),
        afterLaunch: Boolean = false
    ) {
        // Sums each item's vertical element count; for example, items counting 1, 4 and 2 give a
        // screen size of 7.
        val elementsCount = feedItems.sumBy { it.getVerticalElementsCount() }
        // Coordinates are attached only when location is enabled at logging time and a last
        // location is known; otherwise lat and lon stay null.
        if (locationRepository.getLocationState() == LocationState.LocationEnabled
            && lastLocation != null
        )
            sendMainScreenShowAnalytics(
                elementsCount = elementsCount,
                afterLaunch = afterLaunch,
                lat = lastLocation!!.latitude,
                lon = lastLocation!!.longitude
            )
        else
            sendMainScreenShowAnalytics(
                elementsCount = elementsCount,
                afterLaunch = afterLaunch
            )
    }

    /**
     * The city id comes from locationRepository, not from the AppFeedState used for the request.
     */
    private fun sendMainScreenShowAnalytics(
        elementsCount: Int,
        afterLaunch: Boolean,
        lat: Double? = null,
        lon: Double? = null
    ) {
        // The afterLaunch flag is sent as the event's success value.
        analytics.trackEvent(
            Events.mainScreenShowAfterLaunch(
                screenSize = elementsCount,
                success = afterLaunch,
                userCityId = locationRepository.getCityId(),
                geoLat = lat,
                geoLong = lon
            )
        )
    }
    //endregion

    private fun processFavoriteResult(index: Int): FeedAction = FeedAction.UpdateFavorite(index)

    /**
     * Keeps the failed item's index next to the error message, as the success path does.
     */
    private fun handleFavoriteError(e: Throwable, index: Int): FeedAction =
        FeedAction.FavoritesError(e.getErrorMessage(resourceManager, crashReporter, TAG), index)

    companion object {
        // Tag handed to getErrorMessage along with the resource provider and crash reporter.
        private const val TAG = "PersonalFeedUseCase"
    }
}
