/*
 * Drives a personal feed screen: it asks PersonalFeedUseCase for a feed, turns the returned
 * PersonalFeedItem list into adapter rows, diffs them against the previously shown feed and hands
 * the diff to PersonalFeedView. Each refresh follows one path: clear, build an AppFeedState,
 * restart location tracking, load the feed, then route the resulting FeedAction through
 * handleFeedAction to the view. The presenter keeps the last shown feed, the last update time and
 * the last location, and reads and writes them between these steps. Click handlers write
 * analytics, then navigate the view, with a few of them triggering a refresh.
 */
package ru.evnovel.guestapp.presentation.presenter.feed

import android.content.Context
import android.location.Location

import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.ListUtils
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.minExecutionTime
import com.redmadrobot.evnovel.extensions.subscribeSafe
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.toLocation
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.model.ui_data.map.MapSettingsMode
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.ui.adapter.AdapterDiffCalculator
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.LinkedList
import java.util.concurrent.Callable

import javax.inject.Inject

import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.feed.ContentFilter
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.view.feed.PersonalFeedView
import ru.evnovel.guestapp.ui.adapters.feed.FeedDiffUtilsCallback
import ru.evnovel.guestapp.ui.dialog.location.LocationPermissionsDialog
import ru.evnovel.guestapp.ui.model.analytics.PersonalFeedHorizontalScrollAnalyticsData
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.guestapp.ui.model.feed.ChangeCityFeedListItem
import ru.evnovel.guestapp.ui.model.feed.CheckInByCodeFeedListItem
import ru.evnovel.guestapp.ui.model.feed.CheckInServiceFilterListItem
import ru.evnovel.guestapp.ui.model.feed.CompilationsHorizontalItem
import ru.evnovel.guestapp.ui.model.feed.CompilationsTitleItem
import ru.evnovel.guestapp.ui.model.feed.DeliveryServiceListItem
import ru.evnovel.guestapp.ui.model.feed.EnableGeolocationFeedListItem
import ru.evnovel.guestapp.ui.model.feed.EnablePushNotificationFeedListItem
import ru.evnovel.guestapp.ui.model.feed.LoyaltyServiceFilterListItem
import ru.evnovel.guestapp.ui.model.feed.MarketingCampaignsHorizontalItem
import ru.evnovel.guestapp.ui.model.feed.PlaceCheckInFeedListItem
import ru.evnovel.guestapp.ui.model.feed.PlaceFilterListItem
import ru.evnovel.guestapp.ui.model.feed.PlaceFiltersFeedListItem
import ru.evnovel.guestapp.ui.model.feed.PlacesHorizontalItem
import ru.evnovel.guestapp.ui.model.feed.PlacesTitleItem
import ru.evnovel.guestapp.ui.model.feed.PreorderServiceFilterListItem
import ru.evnovel.guestapp.ui.model.feed.ReservationServiceFilterListItem
import ru.evnovel.guestapp.ui.model.feed.ServiceFilterListItem
import ru.evnovel.guestapp.ui.model.feed.ServiceFiltersFeedListItem
import ru.evnovel.guestapp.ui.model.feed.ServiceFullImageListItem
import ru.evnovel.guestapp.ui.model.feed.ServiceListItem
import ru.evnovel.guestapp.ui.model.feed.UserInfoItem
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.FeedAction
import ru.evnovel.guestapp.usecase.feed.PersonalFeedUseCase
import ru.evnovel.guestapp.usecase.feed.toFeedItem
import ru.evnovel.guestapp.usecase.feed.items.ChangeCityFeedItem
import ru.evnovel.guestapp.usecase.feed.items.CheckInByCodeFeedItem
import ru.evnovel.guestapp.usecase.feed.items.CompilationFeedItem
import ru.evnovel.guestapp.usecase.feed.items.CompilationsListFeedItem
import ru.evnovel.guestapp.usecase.feed.items.EnableGeolocationFeedItem
import ru.evnovel.guestapp.usecase.feed.items.EnablePushNotificationsFeedItem
import ru.evnovel.guestapp.usecase.feed.items.MarketingCampaignFeedItem
import ru.evnovel.guestapp.usecase.feed.items.MarketingCampaignsListFeedItem
import ru.evnovel.guestapp.usecase.feed.items.NearbyPlacesListFeedItem
import ru.evnovel.guestapp.usecase.feed.items.OtherCompilationsListFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PlaceCheckInFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PlaceFiltersFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PlacesListFeedItem
import ru.evnovel.guestapp.usecase.feed.items.ServicesFilterFeedItem
import ru.evnovel.guestapp.usecase.feed.items.UserInfoFeedItem
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.meyramgroup.R

/**
 * The injection in init must run before any lateinit field is read; otherwise Kotlin throws
 * UninitializedPropertyAccessException on first access.
 */
@InjectViewState
class PersonalFeedPresenter : BasePresenter<PersonalFeedView>() {

    companion object {

        /**
         * Used as the log tag when an error message is resolved for the Delivery Club launch
         * failure.
         */
        private const val TAG = "PersonalFeedPresenter"
        //Минимальное время выполнения загрузки ленты
        private const val MIN_EXECUTION_TIME = 1L
        //Переодичность обновления ленты
        private const val MAX_DATA_LIFETIME = 600_000L
    }

    @Inject
    internal lateinit var personalFeedUseCase: PersonalFeedUseCase

    @Inject
    internal lateinit var permissionsManager: LocationPermissions

    @Inject
    internal lateinit var persistentStorage: PersistentStorage

    @Inject
    internal lateinit var context: Context

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    internal lateinit var resourceManager: ResourceProvider

    @Inject
    internal lateinit var crashReporter: CrashReporter

    //Последняя полученная геолокация
    private var currentLocation: Location? = null

    //Время последнего обновления ленты
    private var lastUpdateTime = 0L

    //Подписки на обновления геолокации
    private var locationDisposable: CompositeDisposable = CompositeDisposable()

    //Текущая лента
    private var currentFeed: List<PersonalFeedItem> = emptyList()

    //Показывать ли приветствие
    private var showGreeting: Boolean = true

    init {
        //Подключем наш di
        ComponentRegistry.instance.componentManager.getFeedListComponent().inject(this)
    }

    /**
     * The component is released before dispose, and dispose still calls
     * personalFeedUseCase.onDestroy through renewLocationDisposable, relying on the already
     * injected reference.
     */
    override fun onDestroy() {
        ComponentRegistry.instance.componentManager.clearFeedListComponent()
        dispose()
        super.onDestroy()
    }

    /**
     * A disposed CompositeDisposable disposes anything added later, so renewLocationDisposable
     * swaps in a fresh one rather than leaving the field dead.
     */
    override fun dispose() {
        renewLocationDisposable()
        super.dispose()
    }

    /**
     * Only clears the location subscriptions, so the container stays usable for the next
     * checkLocationUpdates.
     */
    override fun clear() {
        locationDisposable.clear()
        super.clear()
    }

    fun onRetryClicked() {
        refresh()
    }

    /**
     * lastUpdateTime starts at 0, so the first call always refreshes. With lastUpdateTime =
     * 1_000_000 and now = 1_500_000 the gap is 500_000, which is not above 600_000, so nothing
     * happens; at now = 1_600_001 it refreshes.
     */
    fun checkActualData() {
        val now = System.currentTimeMillis()
        if (now - lastUpdateTime > MAX_DATA_LIFETIME) {
            // Stamped before loading so that repeated calls during a slow load don't start further
            // refreshes; a successful load stamps the time again in handleFeedAction.
            lastUpdateTime = now
            refresh()
        }
    }

    /**
     * Clearing first drops the location subscriptions from the previous load before loadFeed
     * starts new ones. The AppFeedState is rebuilt on every call so that current permission,
     * notification and city values are used.
     */
    fun refresh(needShowProgress: Boolean = true) {
        clear()
        loadFeed(getAppFeedState(), needShowProgress)
    }

    fun onCheckInByCodeClicked() {
        personalFeedUseCase.logCheckInByCodeClicked()
        viewState.openCheckInByCodeScreen()
    }

    /**
     * The click is logged before dispatching, so it is tracked even when nothing opens. Since when
     * is used here as a statement, a ServiceListItem that matches none of the branches produces no
     * navigation.
     */
    fun onServiceFilterClicked(serviceFilter: ServiceListItem) {
        logServiceClicked(serviceFilter)
        when (serviceFilter) {
            is DeliveryServiceListItem -> {
                // getLaunchIntentForPackage returns null when the package is not installed; that
                // null decides whether the app or its store page is opened.
                val deliveryClubAppIntent = App.appContext
                    .packageManager
                    .getLaunchIntentForPackage("com.deliveryclub")
                if (deliveryClubAppIntent != null) {
                    viewState.openDeliveryClubApp()
                } else {
                    viewState.openDeliveryClubPlayStorePage()
                }
            }
            is ServiceFullImageListItem -> viewState.openExternalUrl(serviceFilter.url)
            is ServiceFilterListItem -> viewState.switchToSearchTab(
                SearchParamsData.TagId(serviceFilter.tags, true)
            )
        }
    }

    /**
     * Converts the exception into a user-facing message through getErrorMessage, with the Delivery
     * Club open error string as the resource passed in alongside it.
     */
    fun onInstallDeliveryClubError(e: Exception) {
        viewState.showError(
            e.getErrorMessage(
                resourceManager,
                crashReporter,
                TAG,
                R.string.feed_service_delivery_club_open_error
            )
        )
    }

    /**
     * The use case is told about the filter before the tab switch; the filter's tags become a set,
     * so duplicate tags collapse.
     */
    fun onPlaceFilterClicked(blockName: String, contentFilter: ContentFilter) {
        personalFeedUseCase.onPlaceFilterClicked(blockName, contentFilter)
        val filterData = SearchParamsData.TagId(contentFilter.tags.toSet(), true)
        viewState.switchToSearchTab(filterData)
    }

    fun onEnableGeolocationClicked() {
        personalFeedUseCase.logGeolocationEnableClick()
        // Only an enabled location state reloads the feed; every other state is passed unchanged
        // to the dialog, which picks its wording from it.
        when (val state = personalFeedUseCase.getLocationState()) {
            LocationState.LocationEnabled -> refresh()
            else -> viewState.showLocationDialog(state)
        }
    }

    fun onEnablePushNotificationsClicked() {
        personalFeedUseCase.logNotificationEnableClick()
        viewState.switchToSystemNotificationSettingsScreen()
    }

    fun onChangeCityClicked() {
        viewState.switchToChooseUserLocationScreen()
    }

    fun onShowPlacesWithServicesClicked() {
        //Теги заведений с сервисами
        val servicesIds = setOf(3, -1, 100, 110)
        val filterData = SearchParamsData.TagId(servicesIds, true)
        viewState.switchToSearchTab(filterData)
    }

    fun onOtherPlaceClicked(shortPlace: ShortPlace) {
        viewState.switchToPlaceScreen(shortPlace, Events.PlaceScreenSource.FEED_OTHER)
    }

    fun onNearestPlaceClicked(shortPlace: ShortPlace) {
        viewState.switchToPlaceScreen(shortPlace, Events.PlaceScreenSource.FEED_NEAREST)
    }

    fun onPlaceCheckInClicked(shortPlace: ShortPlace) {
        viewState.switchToPlaceCheckInScreen(shortPlace)
    }

    fun onPlaceServiceClicked(shortPlace: ShortPlace, service: Int) {
        // Only the values -1, 3 and 100 are handled; any other service value does nothing and logs
        // nothing.
        when (service) {
            -1 -> {
                // A missing Evnovel id is logged as an empty string, so the click is still
                // recorded.
                personalFeedUseCase.logBillCardViewClick(shortPlace.idEvnovel ?: "", shortPlace.name)
                viewState.switchToPlaceCheckInScreen(shortPlace)
            }
            3 -> {
                // The click is logged even when there is no reservation URL, in which case no
                // screen opens.
                personalFeedUseCase.logReserveCardViewClick(shortPlace.idEvnovel ?: "", shortPlace.name)
                shortPlace.reservationUrl?.let { viewState.switchToReservationScreen(it, shortPlace.idAfisha) }
            }
            100 -> {
                // Preorder needs the Evnovel id; without it nothing opens and the inconsistency is
                // reported as a non-fatal exception.
                shortPlace.idEvnovel?.let {
                    personalFeedUseCase.logPreorderCardViewClick(it, shortPlace.name)
                    viewState.switchToPreorderScreen(it)
                }
                        ?: crashReporter.recordException(
                            Exception("Неверное отображение предзаказа для заведения без evnovelId: ${shortPlace.idAfisha}")
                        )
            }
        }
    }

    fun onCompilationTitleSectionClicked() {
        viewState.switchToCompilationsListScreen()
    }

    fun onCompilationClicked(compilation: ShortCompilation) {
        viewState.switchToCompilationScreen(compilation)
    }

    fun onCampaignsSectionTitleClicked() {
        viewState.switchToCampaignsListTab()
    }

    /**
     * Nearest and other campaign clicks share one loader and differ only in the source passed on
     * for the campaign screen.
     */
    fun onNearCampaignClicked(marketingCampaignFeedDisplayableItem: MarketingCampaignFeedDisplayableItem) {
        getMarketingCampaignWithOrganization(
            marketingCampaignFeedDisplayableItem.marketingCampaign.id,
            Events.CampaignScreenSource.FEED_NEAREST
        )
    }

    fun onOtherCampaignClicked(marketingCampaignFeedDisplayableItem: MarketingCampaignFeedDisplayableItem) {
        getMarketingCampaignWithOrganization(
            marketingCampaignFeedDisplayableItem.marketingCampaign.id,
            Events.CampaignScreenSource.FEED_OTHER
        )
    }

    fun onEmptyStubActionClicked() {
        viewState.switchToSearchTab()
    }

    /**
     * onFavoriteResult is threaded through to handleFeedAction so the view can call it after
     * either a successful update or a favorites error.
     */
    fun onFavorite(item: ShortPlace, position: Int, onFavoriteResult: () -> Unit) {
        safeSubscribe {
            personalFeedUseCase.toggleFavorites(item, position)
                .applyIoToMain()
                .subscribeSafe { action ->
                    handleFeedAction(action, onFavoriteResult)
                }
        }
    }

    fun isFavorite(placeId: Long): Boolean {
        return personalFeedUseCase.isFavorite(placeId)
    }

    private fun logServiceClicked(item: ServiceListItem) {
        // hasLocation reflects granted permissions only, not whether the device location is on.
        val hasLocation = permissionsManager.hasAllLocationPermissions()

        // The second argument of each event is the negation of the use case's already-clicked
        // check, so it is true until that filter has been clicked.
        val event = when (item) {
            is ReservationServiceFilterListItem -> Events.mainScreenReserveTap(
                hasLocation,
                !personalFeedUseCase.isReservationServiceFilterClicked()
            )

            is CheckInServiceFilterListItem -> Events.mainScreenCheckTap(
                hasLocation,
                !personalFeedUseCase.isCheckInServiceFilterClicked()
            )

            is PreorderServiceFilterListItem -> Events.mainScreenPreorderTap(
                hasLocation,
                !personalFeedUseCase.isPreorderServiceFilterCLicked()
            )

            is LoyaltyServiceFilterListItem -> Events.mainScreenBonusesTap(
                hasLocation,
                !personalFeedUseCase.isLoyaltyServiceFilterClicked()
            )

            is DeliveryServiceListItem -> {
                val deliveryClubApp = context
                    .packageManager
                    .getLaunchIntentForPackage("com.deliveryclub")
                // Unlike onServiceFilterClicked, this lookup goes through the injected context,
                // and its result is passed through ListUtils.isNull before being negated into the
                // event.
                Events.mainScreenDeliveryTap(hasLocation, !ListUtils.isNull(deliveryClubApp))
            }

        }
        analytics.trackEvent(event)
    }

    /**
     * Tracks how many nearest places were shown, plus the distance to the first of them. Because
     * getDataDiffResult converts both the stored feed and the new feed, this event is sent once
     * for each conversion that contains a nearby-places block.
     */
    private fun logNearestPlaces(items: List<ShortPlace>) {
        val hasLocation = permissionsManager.hasAllLocationPermissions()

        // Stays null when permissions are missing, the list is empty or no location update has
        // arrived yet.
        var r: Float? = null

        if (hasLocation) {
            items.firstOrNull()?.let {
                // Location.distanceTo yields metres; with currentLocation null the safe call keeps
                // r null rather than failing.
                r = currentLocation?.distanceTo(it.coordinates.toLocation())
            }
        }

        analytics.trackEvent(Events.feedNearestPlacesShown(items.size, hasLocation, r))
    }

    /**
     * Location tracking is restarted before the feed request, so that currentLocation can be
     * filled by the time nearby places are logged.
     */
    private fun loadFeed(appFeedState: AppFeedState, showLoading: Boolean) {
        checkLocationUpdates()
        safeSubscribe {
            personalFeedUseCase.checkLocationAndGetFeed(appFeedState)
                .minExecutionTime(MIN_EXECUTION_TIME)
                .applyIoToMain()
                //Отображаем лоадер, если нужно
                .doOnSubscribe {
                    // Pull-to-refresh style callers pass false so the view keeps its own indicator
                    // instead of the full loader.
                    if (showLoading) {
                        viewState.showLoading()
                    }
                }
                .subscribeSafe { action ->
                    handleFeedAction(action)
                }
        }
    }


    //Проверка на обновление геолокации
    private fun checkLocationUpdates() {
        // Disposes any earlier location subscription first, so repeated refreshes never stack
        // parallel location streams.
        renewLocationDisposable()
        // Passing when as an argument makes it an expression, which the compiler requires to cover
        // every LocationState, and each branch yields Unit for that reason.
        ListUtils.ignore(
            when (personalFeedUseCase.getLocationState()) {
                is LocationState.LocationEnabled -> {
                    // Each emitted location is stored for logNearestPlaces and also forwarded to
                    // the view; errors reach the view instead of ending up unhandled.
                    locationDisposable.add(
                        personalFeedUseCase.getLocationUpdates()
                            .subscribe(
                                Consumer { location ->
                                    currentLocation = location
                                    viewState.onLocationUpdated(location)
                                },
                                Consumer { error ->
                                    viewState.onLocationUpdateError(error)
                                }
                            )
                    )
                    Unit
                }
                is LocationState.PermissionsNotGranted,
                LocationState.DeviceLocationDisabled -> Unit
            }
        )
    }

    /**
     * onFavoriteResult defaults to a no-op, so feed loads that don't involve favorites can share
     * this handler.
     */
    private fun handleFeedAction(action: FeedAction, onFavoriteResult: () -> Unit = {}) {
        when (action) {
            is FeedAction.ShowContent -> {
                // Marks the feed as fresh only when content arrives, so after errors or an empty
                // result, checkActualData keeps time measured from the refresh attempt.
                lastUpdateTime = System.currentTimeMillis()
                safeSubscribe {
                    // The diff is built inside fromCallable so that the conversion and diff run
                    // wherever applyIoToMain places the work, with only the result delivered to
                    // showContent.
                    Single.fromCallable(Callable {
                        getDataDiffResult(action.feed, action.userName)
                    })
                        .applyIoToMain()
                        .subscribeSafe { result ->
                            viewState.showContent(result)
                        }
                }
            }
            is FeedAction.UpdateFavorite -> viewState.updateFavoritesData(onFavoriteResult)
            is FeedAction.FavoritesError -> viewState.showFavoriteError(
                action.message, action.position, onFavoriteResult
            )
            is FeedAction.ShowEmpty -> viewState.showEmpty()
            is FeedAction.FeedError -> with(viewState) {
                // The stub replaces the content and the message is shown on top, so both calls are
                // needed for a failed load.
                showErrorStub()
                showError(action.message)
            }
        }
    }

    fun hideGreeting() {
        // Nothing in the presenter sets this back to true, so once hidden the greeting stays
        // hidden for the presenter's lifetime.
        showGreeting = false
    }

    fun getGreetingState(): Boolean {
        return showGreeting
    }

    fun onHorizontalFeedScroll(scrollData: PersonalFeedHorizontalScrollAnalyticsData) {
        personalFeedUseCase.logFeedScroll(
            scrollData.bandId,
            scrollData.direction,
            scrollData.bandName,
            scrollData.bandOrderNumber,
            scrollData.feedStartPositionId,
            scrollData.feedStartPositionName,
            scrollData.bandOrderNumber
        )
    }

    /**
     * Both lists are built with the same userName, so the previous rows pick up the new name and a
     * name change alone does not show up as a difference there.
     */
    private fun getDataDiffResult(
        currentFeed: List<PersonalFeedItem>,
        userName: String
    ): DataDiffResult<List<DisplayableItem>> {
        // The first load diffs against the initial empty feed, so every row is reported as
        // inserted.
        val previousList = feedToAdapterList(this.currentFeed, userName)
        val currentList = feedToAdapterList(currentFeed, userName)
        val result = AdapterDiffCalculator.calculateWithCallback(previousList, currentList) { old, new ->
            FeedDiffUtilsCallback(old, new)
        }
        // The new feed is stored only after the diff, because the previous list must be built from
        // the old value; swapping these lines would make every diff compare the feed with itself.
        this.currentFeed = currentFeed
        return result
    }

    private fun feedToAdapterList(
        items: List<PersonalFeedItem>,
        userName: String
    ): List<DisplayableItem> {
        // Rows are appended in feed order; a feed item can expand into zero, one or many rows,
        // depending on its type.
        val result = LinkedList<DisplayableItem>()
        items.forEach { item ->
            when (item) {
                is UserInfoFeedItem -> result.add(UserInfoItem(userName, item.city))
                is ServicesFilterFeedItem -> {
                    // Nested lists are diffed from an empty list, so their inner adapter always
                    // receives a full insertion of the new items.
                    val old = listOf<ServiceFilterListItem>()
                    val new: List<ServiceFilterListItem> = item.filters.mapNotNull {
                        // Only filter ids 12 to 15 produce a row; mapNotNull drops any other id,
                        // so an unknown filter simply disappears from the band.
                        when (it.id) {
                            // The check-in and loyalty rows take count through a parameter named
                            // orderNumber, while preorder and reservation use count.
                            12L -> CheckInServiceFilterListItem(
                                title = it.title,
                                orderNumber = it.count,
                                tags = it.tags.toSet(),
                                alreadySelected = personalFeedUseCase::isCheckInServiceFilterClicked
                            )
                            11L -> PreorderServiceFilterListItem(
                                title = it.title,
                                count = it.count,
                                tags = it.tags.toSet(),
                                alreadySelected = personalFeedUseCase::isPreorderServiceFilterCLicked
                            )
                            13L -> ReservationServiceFilterListItem(
                                title = it.title,
                                count = it.count,
                                tags = it.tags.toSet(),
                                alreadySelected = personalFeedUseCase::isReservationServiceFilterClicked
                            )
                            14L -> LoyaltyServiceFilterListItem(
                                title = it.title,
                                orderNumber = it.count,
                                tags = it.tags.toSet(),
                                alreadySelected = personalFeedUseCase::isLoyaltyServiceFilterClicked
                            )
                            15L -> DeliveryServiceListItem(
                                title = it.title,
                                alreadySelected = personalFeedUseCase::isDeliveryServiceFilterClicked
                            )
                            else -> null
                        }
                    }
                    val diff = AdapterDiffCalculator.calculate(old, new)
                    result.add(ServiceFiltersFeedListItem(diff))
                }
                is PlaceFiltersFeedItem -> {
                    val old = listOf<DisplayableItem>()
                    val new = item.filters.map(::PlaceFilterListItem)
                    val diff = AdapterDiffCalculator.calculate(old, new)
                    result.add(PlaceFiltersFeedListItem(item.title, diff))
                }
                is CheckInByCodeFeedItem -> result.add(CheckInByCodeFeedListItem)
                is EnableGeolocationFeedItem -> result.add(EnableGeolocationFeedListItem)
                is EnablePushNotificationsFeedItem -> result.add(
                    EnablePushNotificationFeedListItem
                )
                is ChangeCityFeedItem -> result.add(ChangeCityFeedListItem(item.city))
                is NearbyPlacesListFeedItem -> {
                    // The log call sits inside the conversion, so the analytics event is sent
                    // whenever this block is converted, not when it is displayed.
                    logNearestPlaces(item.shortPlaces)
                    val diff = AdapterDiffCalculator.calculate(
                        listOf(),
                        item.shortPlaces
                    )
                    result.add(PlacesHorizontalItem(item.title, diff))
                }
                is PlacesListFeedItem -> {
                    // An empty title adds no header, and the places are then inserted as loose
                    // rows directly after the previous block.
                    if (item.title != "") result.add(PlacesTitleItem(item.title))
                    item.shortPlaces.forEach {
                        result.add(it)
                    }
                }
                is CompilationsListFeedItem -> {
                    val diff = AdapterDiffCalculator.calculate(
                        listOf(),
                        item.shortCompilations
                    )
                    result.add(CompilationsHorizontalItem(item.title, diff))
                }
                is OtherCompilationsListFeedItem -> {
                    // Unlike the places block, this header is always added, even for an empty
                    // title.
                    result.add(CompilationsTitleItem(item.title))
                    item.shortCompilations.forEach {
                        result.add(it)
                    }
                }
                is CompilationFeedItem -> result.add(item.shortCompilation)
                is MarketingCampaignsListFeedItem -> {
                    val diff = AdapterDiffCalculator.calculate(
                        listOf(),
                        item.marketingCampaigns.map {
                            // The distance uses the use case's lastLocation, not this presenter's
                            // currentLocation; with no known location, null is passed and no
                            // distance is available.
                            it.toFeedItem(
                                personalFeedUseCase.lastLocation?.let { location ->
                                    it.shortPlace.getDistanceTo(location)
                                }?.toDouble()
                            )
                        }
                    )
                    result.add(
                        MarketingCampaignsHorizontalItem(item.title, diff)
                    )
                }
                is MarketingCampaignFeedItem -> {
                    result.add(
                        item.marketingCampaign.toFeedItem(
                            personalFeedUseCase.lastLocation?.let { location ->
                                item.marketingCampaign.shortPlace.getDistanceTo(location)
                            }?.toDouble()
                        )
                    )
                }
                is PlaceCheckInFeedItem -> {
                    // The nested list always holds two rows: the place, then the check-in-by-code
                    // row.
                    result.add(
                        PlaceCheckInFeedListItem(
                            AdapterDiffCalculator.calculate(
                                listOf(),
                                listOf(item.shortPlace, CheckInByCodeFeedListItem)
                            )
                        )
                    )
                }
            }
        }
        return result
    }

    private fun getMarketingCampaignWithOrganization(
        campaignId: String,
        clickSource: Events.CampaignScreenSource
    ) {
        // No scheduler is applied here, so the view call runs on whatever thread the use case's
        // stream emits on.
        safeSubscribe {
            personalFeedUseCase.getMarketingCampaignWithOrganization(campaignId).subscribe(
                Consumer { result ->
                    viewState.switchToMarketingCampaignScreen(
                        result.marketingCampaign,
                        result.organization,
                        clickSource
                    )
                },
                Consumer {
                    //Ошибка загрузки акции игнорируется
                }
            )
        }
    }

    /**
     * currentCity is force-unwrapped, so a refresh throws NullPointerException if storage holds no
     * current city. userCoordinates is always null here.
     */
    private fun getAppFeedState() = AppFeedState(
        locationPermissionType = permissionsManager.getLocationPermissionType(),
        isNotificationsEnabled = permissionsManager.areNotificationsEnabled(),
        city = persistentStorage.storage().currentCity!!,
        userCoordinates = null
    )

    private fun renewLocationDisposable() {
        // The use case is told to release its own resources before the local container is disposed
        // and replaced.
        personalFeedUseCase.onDestroy()
        locationDisposable.dispose()
        locationDisposable = CompositeDisposable()
    }

    //PERMISSION DIALOG

    fun onAppLocationPermissionGranted() {
        // A newly granted permission reloads the feed so that location-dependent blocks can
        // appear.
        analytics.trackEvent(Events.PERMISSION_LOCATION_ALLOW)
        refresh()
    }

    fun onAppLocationPermissionDenied(neverAsk: Boolean) {
        // Only the never-ask-again case is persisted through the use case; a plain denial is just
        // tracked.
        if (neverAsk) {
            personalFeedUseCase.setNeverAskAgainLocationPermission()
        }
        analytics.trackEvent(Events.PERMISSION_LOCATION_NOT_ALLOW)
    }

    fun onLocationDialogConfirmClicked(dialogMode: LocationPermissionsDialog.DialogMode) {
        // Modes other than these two are ignored.
        when (dialogMode) {
            LocationPermissionsDialog.DialogMode.CONTINUE_PERMISSION ->
                viewState.requestLocationPermission()
            LocationPermissionsDialog.DialogMode.APP_SETTINGS ->
                viewState.showSettingsScreen(MapSettingsMode.App)
            else -> Unit
        }
    }

    fun onLocationDialogCancelClicked(dialogMode: LocationPermissionsDialog.DialogMode) {
    }

    fun onLocationSettingsDialogConfirmClicked() {
        // Unlike the permission dialog, which may open the app settings, this always opens device
        // settings.
        viewState.showSettingsScreen(MapSettingsMode.Device)
    }

    fun onLocationSettingsDialogCancelClicked() {
    }

    /**
     * Returning from settings reloads with a fresh AppFeedState, so any permission or location
     * change made there is picked up.
     */
    fun onReturnedFromSettings() {
        refresh()
    }
}
