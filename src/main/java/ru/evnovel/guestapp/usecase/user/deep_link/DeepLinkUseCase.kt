/*
 * Turns an app start, or a retry, into a stream of navigation actions for the screen layer. The
 * start flow checks login state, onboarding, test mode and the saved city. It then hands any
 * external action to processExternalAction, which dispatches on its kind to the push, NFC tag or
 * deep link handlers. Cases that need server data (organization check-in info, a campaign with its
 * organization, order elements) load it through applySchedulers. They map the success and each
 * kind of error to an action such as a retry prompt or the main screen. For a signed-in user,
 * starting navigation also launches background refreshes of the push token and favorites.
 */
package ru.evnovel.guestapp.usecase.user.deep_link

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.activevisit.push.PushTokenManager
import com.redmadrobot.evnovel.checkout2.OrderElementsSource
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.applySchedulers
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.extensions.mapResultSplitError
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.extensions.toObservable
import com.redmadrobot.evnovel.ids.AppResources
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.BonusChangedPush
import com.redmadrobot.evnovel.model.app.CampaignDeepLink
import com.redmadrobot.evnovel.model.app.CampaignsFeedDeepLink
import com.redmadrobot.evnovel.model.app.ChequeCodeDeepLink
import com.redmadrobot.evnovel.model.app.CompilationDeepLink
import com.redmadrobot.evnovel.model.app.DeepLink
import com.redmadrobot.evnovel.model.app.DeepLinkPush
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.app.FeedDeepLink
import com.redmadrobot.evnovel.model.app.FeedbackAndTipsPush
import com.redmadrobot.evnovel.model.app.FeedbackPush
import com.redmadrobot.evnovel.model.app.InfoPush
import com.redmadrobot.evnovel.model.app.MapDeepLink
import com.redmadrobot.evnovel.model.app.MapWithTagsDeeplink
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.NfcTag
import com.redmadrobot.evnovel.model.app.OrganizationDeepLink
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationRoutingDeepLink
import com.redmadrobot.evnovel.model.app.PosNfcTag
import com.redmadrobot.evnovel.model.app.ProfileDeepLink
import com.redmadrobot.evnovel.model.app.Push
import com.redmadrobot.evnovel.model.app.RankChangedPush
import com.redmadrobot.evnovel.model.app.ReferralCampaignDeepLink
import com.redmadrobot.evnovel.model.app.SberIdDeepLink
import com.redmadrobot.evnovel.model.app.SplitDeepLink
import com.redmadrobot.evnovel.model.app.TableDeepLink
import com.redmadrobot.evnovel.model.app.TableNfcTag
import com.redmadrobot.plazius.model.app.toCheckInPlaceInfo
import com.redmadrobot.evnovel.model.app.type
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.app.checkin.TableNumberSource
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.Table
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.repository2.CampaignApi
import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi
import com.redmadrobot.evnovel.repository2.OrganizationWalletApi
import com.redmadrobot.evnovel.repository2.SettingsApi
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase
import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction.SwitchToCheckInScreenWithPlaceAction
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.processError

/**
 * Every field is a val, and the class keeps no mutable state of its own. Each call builds a fresh
 * Observable from the injected repositories, storage and session, so the outcome depends on their
 * state at the moment of the call.
 */
class DeepLinkUseCase(
        private val orderPaymentUseCase: OrderElementsSource,
        private val refreshPushUseCase: PushTokenManager,
        private val onboardingUseCase: OnboardingUseCase,
        private val campaignsRepository: CampaignApi,
        private val organizationRepository: OrganizationDetailsApi,
        private val organizationLintRepository: OrganizationWalletApi,
        private val infoRepository: SettingsApi,
        private val favoritePlacesRepository: FavoritePlacesRepository,
        private val locationRepository: LocationRepository,
        private val persistentStorage: PersistentStorage,
        private val authHolder: UserSession,
        private val resourceManager: ResourceProvider,
        private val analytics: AnalyticsTracker,
        private val crashReporter: CrashReporter) {

    /**
     * The flag picks between two start flows, and the older one has no test mode, city or
     * onboarding gates. Example: with isFavoritesFeatureEnabled = false, a logged-in user with no
     * saved city still goes straight to the main screen or to the action.
     */
    fun performStartNavigation(isFavoritesFeatureEnabled: Boolean = true, action: ExternalAction?): Observable<out DeepLinkAction> {
        return when (isFavoritesFeatureEnabled) {
            true -> performStartNavigation(action)
            false -> performStartNavigationOld(action)
        }
    }

    /**
     * Branch order decides priority. For a logged-in user the checks run in this order: test mode,
     * then missing city, then the external action. A signed-out user sees onboarding before
     * anything else.
     */
    private fun performStartNavigation(action: ExternalAction?): Observable<out DeepLinkAction> {
        return when {
            authHolder.isLoggedIn() -> {
                // This runs before the inner branch is chosen, so both background refreshes start
                // on every logged-in start, even when an agreements or location screen comes next.
                updateData()
                when {
                    infoRepository.isTestMode() -> {
                        // The pending action travels inside the screen action, so it is not
                        // dropped while the user accepts agreements.
                        NavigationAction.SwitchToAcceptAgreementsScreenAction(action).toObservable()
                    }
                    persistentStorage.storage().currentCity == null -> {
                        // The action is carried along here too, so it survives city detection.
                        NavigationAction.SwitchToAutoDetectLocationScreenAction(action).toObservable()
                    }
                    action != null -> {
                        processExternalAction(action) ?: NavigationAction.SwitchToMainScreenAction.toObservable()
                    }
                    else -> {
                        NavigationAction.SwitchToMainScreenAction.toObservable()
                    }
                }
            }
            // Onboarding is checked only for signed-out users, and it wins over split and Sber ID
            // links.
            onboardingUseCase.isNeedToShowOnboarding() -> {
                NavigationAction.SwitchToOnboardingScreenAction(action).toObservable()
            }
            // Split and Sber ID links are the only external actions processed without a login. Any
            // other action, or none, goes to login with the action attached.
            action is SplitDeepLink -> {
                processExternalAction(action)
            }
            action is SberIdDeepLink -> {
                processExternalAction(action)
            }
            else -> {
                NavigationAction.SwitchToLoginAction(externalAction = action).toObservable()
            }
        }
    }

    /**
     * Same login split as the newer flow, but a logged-in user goes straight to the action or the
     * main screen.
     */
    private fun performStartNavigationOld(action: ExternalAction?): Observable<out DeepLinkAction> {
        return when {
            authHolder.isLoggedIn() -> {
                updateData()
                when (action) {
                    null -> NavigationAction.SwitchToMainScreenAction.toObservable()
                    else -> processExternalAction(action) ?: NavigationAction.SwitchToMainScreenAction.toObservable()
                }
            }
            action is SplitDeepLink -> {
                processExternalAction(action)
            }
            action is SberIdDeepLink -> {
                processExternalAction(action)
            }
            else -> {
                NavigationAction.SwitchToLoginAction(externalAction = action).toObservable()
            }
        }
    }

    /**
     * Both calls subscribe and return at once, so navigation never waits for them and their
     * results are only logged.
     */
    private fun updateData() {
        updatePushToken()
        loadUserFavorites()
    }

    /**
     * This goes straight to dispatch, so no login, agreement, onboarding or city check is made
     * here.
     */
    fun retryStartNavigation(externalAction: ExternalAction): Observable<out DeepLinkAction> {
        return processExternalAction(externalAction)
    }

    /**
     * The when has no else branch, so the compiler requires these three cases to cover every
     * ExternalAction. A new subtype fails compilation until it is handled here.
     */
    private fun processExternalAction(action: ExternalAction): Observable<out DeepLinkAction> {
        return when (action) {
            is Push -> processPush(action)
            is NfcTag -> processNfcTag(action)
            is DeepLink -> processDeepLink(action)
        }
    }

    /**
     * The push kind selects the action: order pushes start payment for push.orderId, and a
     * DeepLinkPush reuses the deep link dispatch. The analytics event is sent once the Observable
     * is built, before anyone subscribes and whether or not loading later succeeds.
     */
    private fun processPush(push: Push): Observable<out DeepLinkAction> {
        return when (push) {
            is InfoPush -> NavigationAction.SwitchToMainScreenAction.toObservable()
            is FeedbackAndTipsPush -> runPayment(push.orderId)
            is FeedbackPush -> runPayment(push.orderId)
            is RankChangedPush -> NavigationAction.SwitchToPlaceScreenAction(PlaceId.Evnovel(push.organizationId)).toObservable()
            is BonusChangedPush -> NavigationAction.SwitchToHistoryScreenAction(push).toObservable()
            is DeepLinkPush -> processDeepLink(push.deepLink)
        }.also {
            sendOpenPushEvent(push)
        }
    }

    private fun processNfcTag(tag: NfcTag): Observable<out DeepLinkAction> {
        return when (tag) {
            is TableNfcTag -> {
                // The tag's organizationGuid is the lookup key. The check-in screen action is
                // built only after the organization loads successfully.
                getOrganizationInternal(tag.organizationGuid) { organizationCheckInInfo ->
                    val tableId = TableNumber(tag.tableId, TableNumberSource.NFC)
                    NavigationAction.SwitchToCheckInScreenAction(organizationCheckInInfo, tableId)
                }
            }
            is PosNfcTag -> {
                NavigationAction.SwitchToSendPosNfcTagScreenAction(tag).toObservable()
            }
        }
    }

    private fun processDeepLink(link: DeepLink): Observable<out DeepLinkAction> {
        return when (link) {
            is TableDeepLink -> {
                // Unlike the NFC path, the table number source is taken from the link itself.
                getOrganizationInternal(link.organizationId) { organizationCheckInInfo ->
                    val tableNumber = TableNumber(link.tableId, link.source)
                    NavigationAction.SwitchToCheckInScreenAction(organizationCheckInInfo, tableNumber)
                }
            }
            is ChequeCodeDeepLink -> {
                NavigationAction.SwitchToMainPayScreenAction.toObservable()
            }
            is OrganizationDeepLink -> {
                NavigationAction.SwitchToPlaceScreenAction(link.placeId).toObservable()
            }
            is OrganizationRoutingDeepLink -> {
                // The constructor reference serves directly as the mapper from loaded check-in
                // info to the action.
                getOrganizationInternal(link.organizationId, ::SwitchToCheckInScreenWithPlaceAction)
            }
            is CampaignDeepLink -> {
                // The campaign id is used both as the organization search query and as the
                // campaign key.
                getMarketingCampaignWithOrganization(link.campaignId)
            }
            is ReferralCampaignDeepLink -> {
                NavigationAction.SwitchToReferralCampaignActivityAction(link.campaignId, link.linkId).toObservable()
            }
            is ProfileDeepLink -> {
                NavigationAction.SwitchToProfileScreenAction.toObservable()
            }
            is FeedDeepLink -> {
                NavigationAction.SwitchToFeedScreenAction.toObservable()
            }
            is SberIdDeepLink -> {
                NavigationAction.SwitchToLoginAction(externalAction = link).toObservable()
            }
            is MapDeepLink -> {
                NavigationAction.SwitchToMainScreenAction.toObservable()
            }
            is SplitDeepLink -> {
                NavigationAction.SwitchToSplitInviteScreenAction(link).toObservable()
            }
            is CompilationDeepLink -> {
                NavigationAction.SwitchToCompilationScreenAction(link).toObservable()
            }
            is MapWithTagsDeeplink -> {
                NavigationAction.SwitchToMapScreenWithTagsAction(link).toObservable()
            }
            is CampaignsFeedDeepLink -> {
                NavigationAction.SwitchToCampaignsFeedScreenAction.toObservable()
            }
        }
    }

    /**
     * Loads the check-in info, then runs the caller's mapper on success. Failures go through
     * organizationInternalErrorMapper, so every caller gets the same fallback actions.
     */
    private fun getOrganizationInternal(organizationId: String, action: (OrganizationCheckInInfo) -> DeepLinkAction): Observable<out DeepLinkAction> {
        return getOrganizationCheckInInfo(organizationId)
                .applySchedulers()
                .mapResult({ action(it) }, organizationInternalErrorMapper)
                .toObservable()
    }

    /**
     * Converts the server's organization info into check-in form before any mapping to an action.
     */
    private fun getOrganizationCheckInInfo(organizationId: String): Single<OrganizationCheckInInfo> {
        return organizationRepository.getOrganizationInfo(organizationId)
                .map { it.toCheckInPlaceInfo() }
    }

    private fun getMarketingCampaignWithOrganization(campaignId: String): Observable<DeepLinkAction> {
        // Both requests must succeed for zip to emit. If the organization query returns an empty
        // list, first() throws, and that failure takes the error path like a failed request.
        val zipped = Single.zip<OrganizationInfo, MarketingCampaign, MarketingCampaignWithOrganizationSafe>(
                organizationLintRepository
                        .getOrganizationsByQuery(campaignId)
                        .map { it.first() },
                campaignsRepository
                        .getCampaign(campaignId),
                BiFunction { organizationInfo, marketingCampaign ->
                    MarketingCampaignWithOrganizationSafe(marketingCampaign, organizationInfo)
                })
        // The success mapper comes first, then three error mappers and a logger. Only the third
        // mapper offers a retry; the other two error outcomes fall back to the main screen.
        return zipped
                .applySchedulers()
                .mapResultSplitError(
                        { NavigationAction.SwitchToCampaignScreenAction(it.marketingCampaign, it.organization) },
                        { NavigationAction.SwitchToMainScreenAction },
                        { ErrorWithRetryAction(resourceManager.getString(AppResources.StringRes.error_server_no_connection_text)) },
                        { NavigationAction.SwitchToMainScreenAction },
                        { Timber.tag(TAG).e(it) }
                )
                .toObservable()
    }

    private fun runPayment(orderId: String): Observable<DeepLinkAction> {
        // The order id is wrapped as a Table once. The same object is used both to load the
        // elements and as the check-in data for the check screen.
        val table = Table(orderId)
        return orderPaymentUseCase.loadOrderElements(table)
                .applySchedulers()
                .mapResultSplitError(
                        {
                            // The check screen is opened as a table check-in for a regular order,
                            // taking the organization id from the loaded payment data.
                            val params = CheckParams(
                                    isFromCheckIn = true,
                                    shouldOpenMainAfter = true,
                                    orderType = OrderType.REGULAR,
                                    checkInType = CheckInType.TABLE,
                                    organizationId = it.paymentData.organization.id,
                                    checkInData = table,
                                    orderElements = it
                            )
                            NavigationAction.SwitchToCheckScreenAction(params)
                        },
                        { error: XException ->
                            // An invalid order state is unexpected here, so it is also reported
                            if (error is XException.OrderException.InvalidOrderStateException) {
                                // The message is built once for the log and the crash report. It
                                // is built again below for the screen.
                                val message = error.getErrorMessage(resourceManager, crashReporter, TAG)
                                Timber.tag(TAG).d(message)
                                // Wrapping the message in IllegalStateException records it as a
                                // non-fatal exception with a readable text.
                                crashReporter.recordException(IllegalStateException(message))
                            }
                            // Every XException reaches this line. The invalid-state branch above
                            // only adds logging and reporting before the same error screen.
                            NavigationAction.SwitchToMainWithErrorScreenAction(error.getErrorMessage(resourceManager, crashReporter, TAG))
                        },
                        { ErrorWithRetryAction(resourceManager.getString(AppResources.StringRes.error_server_no_connection_text)) },
                        { NavigationAction.SwitchToMainScreenAction },
                        { Timber.tag(TAG).e(it) }
                )
                .toObservable()
    }

    /**
     * Fire-and-forget token sync. Its result is ignored apart from a debug log, and the
     * subscription is not kept.
     */
    private fun updatePushToken() {
        refreshPushUseCase
                .syncToken()
                .applyIoToMain()
                .subscribeIgnore { Timber.tag(TAG).d("Push token updated") }
    }

    /**
     * The favorites are loaded for the city id current at the time of the call. The result is
     * ignored apart from a debug log.
     */
    private fun loadUserFavorites() {
        favoritePlacesRepository
                .loadFavorites(cityId = locationRepository.getCityId())
                .applyIoToMain()
                .subscribeIgnore { Timber.tag(TAG).d("Favorites loaded") }
    }

    /**
     * Shared by every getOrganizationInternal call. Server and app business errors both fall back
     * to the main screen, and only a network connection error yields a retry action with the
     * no-connection text. onAnyError logs the throwable.
     */
    private val organizationInternalErrorMapper: (Throwable) -> DeepLinkAction = { error: Throwable ->
        error.processError(
                onServerBusinessError = { NavigationAction.SwitchToMainScreenAction },
                onNetworkConnectionError = { ErrorWithRetryAction(resourceManager.getString(AppResources.StringRes.error_server_no_connection_text)) },
                onAppBusinessError = { NavigationAction.SwitchToMainScreenAction },
                onAnyError = { Timber.tag(TAG).e(it) }
        )
    }

    private fun sendOpenPushEvent(push: Push) {
        // The event carries only the push type, not its payload.
        analytics.trackEvent(Events.pushOpened(push.type))
    }

    companion object {
        /**
         * Used as the Timber tag and passed to getErrorMessage, so log and crash report lines from
         * this class share one label.
         */
        private const val TAG = "DeepLinkUseCase"
    }
}
