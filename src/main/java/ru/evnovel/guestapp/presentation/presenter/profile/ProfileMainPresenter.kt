/*
 * Drives the profile tab as a Moxy presenter: it fills its dependencies from the profile
 * component, starts the data streams when the view first attaches, and turns user taps into
 * analytics calls and view commands. The user and payment info, the wallets, the activated
 * promocode campaigns and the current city each come from their own reactive stream and are pushed
 * to the view as they arrive. Some state is shared between methods. loadPaymentVariants stores the
 * payment methods that onPaymentTypeDataSelected later reads. subscribeCampaigns stores the
 * campaigns that onPromocodeCampaignClicked looks up. infoDisposable holds the user-info
 * subscription, and it is replaced each time that stream is restarted.
 */
package ru.evnovel.guestapp.presentation.presenter.profile

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri

import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.profile.presenter.PaymentMethodsUseCase
import com.redmadrobot.plazius.profile.presenter.ProfilePresenter
import com.redmadrobot.plazius.ui.screens.wallets.WalletsPaginationUseCase
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.exhaustive
import com.redmadrobot.evnovel.extensions.isNotNullOrEmpty
import com.redmadrobot.plazius.navigation.PaginationState
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.extensions.subscribeSafe
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.Network
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.model.app.WalletListItem
import com.redmadrobot.evnovel.model.app.WalletShowAllListItem
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.evnovel.model.ui_data.profile.SupportListData
import com.redmadrobot.evnovel.model.ui_data.profile.SupportTypeData
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.push.ResourceProvider

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import timber.log.Timber

import java.util.concurrent.TimeUnit
import javax.inject.Inject

import ru.evnovel.guestapp.presentation.view.profile.ProfileMainView
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.ui.producer.wallet.WalletDataProducer
import ru.evnovel.guestapp.usecase.feed.toFakeOrganizationInfo
import ru.evnovel.guestapp.usecase.feed.toMarketingCampaign
import ru.evnovel.guestapp.utils.getErrorMessage

/**
 * InjectViewState lets Moxy supply the viewState that every command below goes through, instead of
 * calling the view directly.
 */
@InjectViewState
class ProfileMainPresenter : BasePresenter<ProfileMainView>() {

    companion object {
        private const val TAG = "ProfileMainPresenter"

        /**
         * The wallet pager shows at most this many wallet cards before it adds a "show all" item.
         */
        private const val WALLET_PAGER_LIMIT = 4
    }

    /**
     * Injection runs at construction, so every lateinit field below is set before
     * onFirstViewAttach reads it.
     */
    init {
        ComponentRegistry.instance
            .componentManager.getProfileComponent()
            .inject(this)
    }

    @Inject
    internal lateinit var walletsPaginationUseCase: WalletsPaginationUseCase

    @Inject
    internal lateinit var countiesWithCitiesRepository: CountriesWithCitiesRepository

    @Inject
    internal lateinit var authHolder: UserSession

    @Inject
    internal lateinit var profileInfoUseCase: ProfilePresenter

    @Inject
    internal lateinit var resourceManager: ResourceProvider

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    internal lateinit var crashReporter: CrashReporter

    @Inject
    internal lateinit var locationRepository: LocationRepository

    @Inject
    internal lateinit var paymentMethodProfileListUseCase: PaymentMethodsUseCase

    @Inject
    internal lateinit var appConfigManager: FeatureToggles

    /**
     * Holds the card from the latest user-info emission and is passed to showContent together with
     * the user info.
     */
    private var paymentCard: PaymentCard? = null

    /**
     * Starts empty, so a payment type picked before loadPaymentVariants has delivered finds no
     * selected item and no dialog opens.
     */
    private var paymentMethodData: PaymentMethodsData = PaymentMethodsData(emptyList())

    /**
     * Starts already disposed, so the first subscribeToUserInfo can dispose it without a null
     * check. It is kept apart from safeSubscribe so that a reload can replace just this
     * subscription.
     */
    private var infoDisposable: Disposable = Disposables.disposed()

    /** The activated promocode campaigns last shown, which a tap on one of them opens. */
    private var promocodeCampaigns: List<PromocodeCampaign> = emptyList()

    /**
     * Maps each pagination page of network, organization and wallet triples to wallet list items
     * and copies the error across. PaginationState fields that are not passed here take their
     * constructor defaults.
     */
    private val walletMapper = { it: PaginationState<Triple<Network, OrganizationInfo, Wallet>, Location> ->
        with(it) {
            PaginationState<WalletListItem, Location>(
                dataList = dataList.map { item ->
                    WalletDataProducer.produceWalletListItem(
                        item,
                        resourceManager
                    )
                },
                error = error
            )
        }
    }

    /**
     * subscribeWallets runs before onProfileTabShown, so the wallet refresh that refreshData
     * starts happens while the wallet stream is already being observed.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeToUserInfo()
        subscribeWallets()
        subscribeCampaigns()
        onProfileTabShown()
        subscribeToCities()
        showVersionName()
        applyAppConfig()
    }

    override fun onDestroy() {
        super.onDestroy()
        // infoDisposable is not handed to safeSubscribe, so it has to be disposed here.
        infoDisposable.dispose()
    }

    /**
     * Restarts the user-info stream, disposing the old subscription first, and then runs the same
     * refresh as opening the tab.
     */
    fun reloadUserInfo() {
        subscribeToUserInfo()
        refreshData()
    }

    private fun refreshData() {
        profileInfoUseCase.logout()
        walletsPaginationUseCase.refresh()
    }

    private fun onProfileTabShown() {
        profileInfoUseCase.trackProfileOpen()
        refreshData()
    }

    fun onEditPersonalDataButtonClicked() {
        viewState.showEditProfileScreen()
    }

    /**
     * When messenger support is on and loading the support types fails, the list falls back to the
     * single default entry, so the chooser still opens. When messenger support is off, the
     * feedback screen opens straight away.
     */
    fun onSupportItemClicked(context: Context) {
        profileInfoUseCase.trackSupportChatClick()
        if (appConfigManager.isSupportInMessengersEnabled()) {
            safeSubscribe {
                profileInfoUseCase.getSupportTypes(context)
                    .onErrorReturn { listOf(SupportTypeData.getDefaultSupportData(resourceManager)) }
                    .subscribeIgnore { viewState.showSupportChooserScreen(SupportListData(it)) }
            }
        } else {
            viewState.showFeedbackScreen()
        }
    }

    fun onSupportTypeSelected(type: SupportTypeData) {
        profileInfoUseCase.trackSupportChannelSelect(type.title)
        // Reading .exhaustive turns this when into an expression, so a new SupportTypeData subtype
        // without a branch stops the build. An external app entry becomes an ACTION_VIEW intent on
        // its url, and the view starts it.
        when (type) {
            is SupportTypeData.DefaultSupportData -> viewState.showFeedbackScreen()
            is SupportTypeData.ExternalAppData -> viewState.openSupportChat(Intent(Intent.ACTION_VIEW, Uri.parse(type.url)))
        }.exhaustive
    }

    fun onPaymentVariantsItemClicked() {
        viewState.showPaymentVariantsScreen()
    }

    fun onHistoryItemClicked() {
        profileInfoUseCase.trackHistoryTap()
        viewState.showHistoryScreen()
    }

    fun onReservationItemClicked() {
        viewState.showReservationsScreen()
    }

    fun onSelectCityItemClicked() {
        viewState.showSelectCityScreen()
    }

    fun onQuestionsItemClicked() {
        profileInfoUseCase.trackFaqClick()
        viewState.showQuestionsScreen()
    }

    fun onAboutItemClicked() {
        profileInfoUseCase.trackAboutAppTap()
        viewState.showAboutScreen()
    }

    fun onLogoutItemClicked() {
        profileInfoUseCase.trackExit()
        viewState.showQuitAskDialog()
    }

    fun onWalletsContainerClicked() {
        profileInfoUseCase.trackAllWalletsTap()
        viewState.openWalletsScreen()
    }

    /**
     * The wallet tap is tracked with the nearby organization, and that organization's id picks the
     * place screen to open.
     */
    fun onWalletItemClicked(walletListItem: WalletListItem) {
        profileInfoUseCase.trackWalletTap(
            walletListItem.wallet,
            walletListItem.nearbyOrganization
        )
        viewState.openPlaceScreen(walletListItem.nearbyOrganization.id)
    }

    fun loadPaymentVariants() {
        safeSubscribe {
            paymentMethodProfileListUseCase.observePaymentMethods()
                .applyIoToMain()
                .subscribe({
                    // Saved first, so a later onPaymentTypeDataSelected compares against these
                    // methods.
                    paymentMethodData = it

                    // When the first payment method is NEW_BANK_CARD (no card bound), the bind card
                    // screen is opened directly instead of the methods list, and the attempt is
                    // tracked with tryToBind = false.
                    val needShowPreviouslyLinkedCardFirst =
                        paymentMethodData.list.isNotNullOrEmpty() && paymentMethodData.list.first().paymentMethod == PaymentMethod.NEW_BANK_CARD

                    if (needShowPreviouslyLinkedCardFirst) {
                        switchToBindCardScreen(false)
                    } else {
                        viewState.openPaymentMethodsScreen(it)
                    }
                }) {
                    // Load failures go through getErrorMessage with the crash reporter and TAG,
                    // and the resulting message is shown as an error.
                    viewState.showError(
                        it.getErrorMessage(
                            resourceManager,
                            crashReporter,
                            TAG
                        )
                    )
                }
        }
    }

    /**
     * An option that is already selected is ignored. The confirmation dialog opens only for
     * NEW_BANK_CARD while another method is selected; for example, a selected card plus a tap on
     * the new-card entry opens it with the card as the old choice. Any other pick does nothing
     * here.
     */
    fun onPaymentTypeDataSelected(paymentTypeData: PaymentTypeData) {
        if (paymentTypeData.selected) {
            return
        }
        val currentlySelected = paymentMethodData.list.firstOrNull { it.selected }
        if (paymentTypeData.paymentMethod == PaymentMethod.NEW_BANK_CARD && currentlySelected != null) {
            viewState.showChangeCardConfirmationDialog(
                oldPaymentTypeData = currentlySelected,
                newPaymentTypeData = paymentTypeData
            )
        }
    }

    fun onCardChangeConfirmed() {
        // Reached only after the change-card dialog, so the bind attempt is tracked with tryToBind
        // = true.
        switchToBindCardScreen(true)
    }

    fun onLogoutCancelled() {
        analytics.trackEvent(Events.EXIT_CANCEL)
    }

    fun onLogoutConfirmed() {
        // The exit is tracked before the session logout, and the view is told to log out last.
        analytics.trackEvent(Events.EXIT_SUBMIT)
        authHolder.logout()
        viewState.logout()
    }

    fun onPayButtonClicked() {
        viewState.openCheckInByCodeScreen()
    }

    private fun subscribeWallets() {
        // The 500 ms debounce keeps only the last page of each burst of pagination updates. Pages
        // that carry an error change nothing on screen, and errors from the stream itself are only
        // logged.
        safeSubscribe {
            walletsPaginationUseCase.observeWallets()
                .debounce(500, TimeUnit.MILLISECONDS)
                .map(walletMapper)
                .applyIoToMain()
                .subscribe({
                    // An empty page without an error shows the empty pager. A non-empty page
                    // without an error is trimmed by getWalletsRange.
                    if (it.dataList.isEmpty() && it.error == null) {
                        viewState.showWalletsPagerZero()
                    } else if (it.error == null) {
                        viewState.showWallets(getWalletsRange(it.dataList))
                    }
                }, {
                    Timber.tag(TAG).e(it)
                })
        }
    }

    // Keeps at most WALLET_PAGER_LIMIT wallets and appends a "show all" item with the rest count
    private fun getWalletsRange(list: List<WalletListItem>): List<DisplayableItem> {
        // With 6 wallets the result is the first 4 plus a show-all item with count 2. With exactly
        // 4 the list is returned unchanged, with no show-all item.
        val wallets = if (list.size > WALLET_PAGER_LIMIT) {
            list.take(WALLET_PAGER_LIMIT) + WalletShowAllListItem(list.size - WALLET_PAGER_LIMIT)
        } else {
            list
        }
        return wallets
    }

    private fun subscribeCampaigns() {
        // Loading is shown as soon as the subscription starts, and the result arrives at least 500
        // ms later. The list is stored for onPromocodeCampaignClicked, and an empty list shows the
        // empty state. On error the previously stored list stays in place.
        safeSubscribe {
            profileInfoUseCase.getActivatedPromocodeCampaigns()
                .delay(500, TimeUnit.MILLISECONDS)
                .applyIoToMain()
                .doOnSubscribe { viewState.updateCampaignsViews(SavedCampaignsAction.ShowLoading) }
                .subscribe({ campaigns ->
                    promocodeCampaigns = campaigns
                    if (campaigns.isNotEmpty()) {
                        viewState.updateCampaignsViews(
                            SavedCampaignsAction.ShowContent(
                                campaigns
                            )
                        )
                    } else {
                        viewState.updateCampaignsViews(SavedCampaignsAction.ShowEmpty)
                    }
                }, {
                    viewState.updateCampaignsViews(SavedCampaignsAction.ShowError)
                })
        }
    }

    private fun subscribeToUserInfo() {
        // Disposing first keeps a reload from leaving two user-info subscriptions alive. No
        // scheduler switch is applied to this stream here.
        infoDisposable.dispose()
        infoDisposable = profileInfoUseCase.observeUserAndPaymentInfo()
            .subscribe({
                paymentCard = it.userPaymentAccountsInfo.paymentCard
                viewState.showContent(it.userInfo, paymentCard)
            }) {
                viewState.showStub(
                    it.getErrorMessage(
                        resourceManager,
                        crashReporter,
                        TAG
                    )
                )
            }
    }

    private fun subscribeToCities() {
        safeSubscribe {
            // Each city whose id equals the saved city id is shown. If none match, the view gets
            // no city at all.
            countiesWithCitiesRepository.getAllCities().applyIoToMain().subscribeSafe { cities ->
                cities.forEach { city ->
                    if (city.id == locationRepository.getCityId()) {
                        viewState.showCurrentCity(city.name)
                    }
                }
            }
        }
    }

    /** Opens the campaign's screen from the loaded campaign and its place, as the place card opens its own. */
    fun onPromocodeCampaignClicked(campaignId: String) {
        // An id that is not in the last loaded list is ignored silently.
        val campaign = promocodeCampaigns.firstOrNull { it.marketingCampaign.id == campaignId } ?: return
        viewState.switchToMarketingCampaignScreen(
            campaign.marketingCampaign.toMarketingCampaign(),
            campaign.place.toFakeOrganizationInfo()
        )
    }

    private fun switchToBindCardScreen(tryToBind: Boolean) {
        // The flag tells the two entry points apart: false when the bind screen opens straight
        // from loadPaymentVariants, and true after the change-card confirmation.
        profileInfoUseCase.trackTryToBindCard(tryToBind)
        viewState.switchToBindCardScreen()
    }

    private fun showVersionName() {
        // A fixed label is passed to the view as is.
        val version = "5.46.7 (590)"
        viewState.showVersionName(version)
    }

    private fun applyAppConfig() {
        // Both feature flags are read once, at first attach, so a toggle that changes later is not
        // reflected until the presenter is created again.
        viewState.applyConfig(
            shouldShowReservation = appConfigManager.isReservationEnabled(),
            shouldShowCardView = appConfigManager.isUserPermittedPayByCard()
        )
    }
}
