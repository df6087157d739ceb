/*
 * Drives the main tabbed screen. On first attach it checks for an active visit, checks whether the
 * user is in a different city from the selected one, and starts watching the profile to show the
 * avatar. The active-visit result arrives as an Either: its left side goes to error handling and
 * its right side to navigation. Navigation includes a payment path that loads order elements and
 * opens the check screen with fixed CheckParams. City choices and intent data write through
 * ChooseUserLocationUseCase, and tab clicks go to analytics. All dependencies are field-injected
 * in init, so they are set before any lifecycle callback runs.
 */
package ru.evnovel.guestapp.presentation.presenter.main

import arrow.core.Either

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.activevisit.ActiveVisitsUseCase
import com.redmadrobot.evnovel.activevisit.ShowErrorAction as DefaultAction
import com.redmadrobot.evnovel.activevisit.Empty
import com.redmadrobot.evnovel.activevisit.Default as NoActionCommand
import com.redmadrobot.evnovel.activevisit.RunPayment
import com.redmadrobot.evnovel.activevisit.ShowError
import com.redmadrobot.evnovel.activevisit.ShowErrorWithRetry
import com.redmadrobot.evnovel.activevisit.SwitchToCheckInScreen
import com.redmadrobot.evnovel.activevisit.SwitchToSplitOrderScreen
import com.redmadrobot.evnovel.activevisit.VisitAction
import com.redmadrobot.evnovel.activevisit.ViewCommand
import com.redmadrobot.plazius.checkin.action.InputChequeCodeUseCase
import com.redmadrobot.evnovel.checkout2.OrderElementsSource
import com.redmadrobot.evnovel.payment.PaymentCodeProvider
import com.redmadrobot.plazius.profile.presenter.ProfilePresenter
import com.redmadrobot.plazius.profile.presenter.ProfileState
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.exhaustive
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.Table
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.plazius.presentation.presenters.BasePresenter

import javax.inject.Inject

import timber.log.Timber
import android.os.Bundle

import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.presentation.view.main.MainView
import ru.evnovel.guestapp.ui.model.MainTabIntentData
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase
import ru.evnovel.guestapp.usecase.city_select.PredictedCityDetectAction
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.processError
import ru.evnovel.meyramgroup.R

class MainPresenter : BasePresenter<MainView>() {

    /**
     * Used only by runPayment, to fetch the order elements for a RunPayment command.
     */
    @Inject
    internal lateinit var orderPaymentUseCase: OrderElementsSource

    /**
     * Records the InvalidOrderStateException report and is also passed to getErrorMessage.
     */
    @Inject
    internal lateinit var crashReporter: CrashReporter

    @Inject
    internal lateinit var activeVisitsUseCase: ActiveVisitsUseCase

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    /**
     * Consulted only for the search-tab analytics event, to report whether all location
     * permissions are granted.
     */
    @Inject
    internal lateinit var permissionsManager: LocationPermissions

    @Inject
    internal lateinit var persistentStorage: PersistentStorage

    @Inject
    internal lateinit var profileInfoUseCase: ProfilePresenter

    @Inject
    internal lateinit var chooseUserLocationUseCase: ChooseUserLocationUseCase

    @Inject
    internal lateinit var inputChequeCodeUseCase: InputChequeCodeUseCase

    @Inject
    internal lateinit var generateRpkUseCase: PaymentCodeProvider

    @Inject
    internal lateinit var resourceManager: ResourceProvider

    init {
        // Injection runs in the constructor, so every lateinit field above is set before
        // onFirstViewAttach or any public method can read it.
        ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
    }

    /**
     * The three requests are started one after another but not chained, so their results can reach
     * the view in any order.
     */
    override fun onFirstViewAttach() {
        checkActiveVisit()
        checkNearestCity(::handlePredictedCityDetect)
        fetchUserInfo()
    }

    fun handleIntentData(data: MainTabIntentData) {
        // A missing tab bundle becomes an empty Bundle, so the view always receives non-null tab
        // data.
        viewState.setCurrentTab(data.menuTabId, data.menuTabData ?: Bundle(), data.forceRefresh)

        data.message?.let { viewState.showError(it) }

        // For example, data with forceRefresh = true first switches tabs with refresh on, then
        // clears the stored predicted city id by saving null.
        if (data.forceRefresh) {
            cityWasChangedInSettings()
        }
    }

    /**
     * Restarts from the active-visit check rather than from runPayment. A retry therefore re-reads
     * the visits and reaches payment only if the new result is again RunPayment.
     */
    fun onRetryClicked() {
        checkActiveVisit()
    }

    fun onBackPressed() {
        viewState.performBackButton()
    }

    /**
     * Only the campaigns and search tab ids produce events; any other id is ignored.
     */
    fun logTabClick(tabId: Int) {
        when (tabId) {
            R.id.tab_campaigns -> analytics.trackEvent(Events.CAMPAIGN_TAB_TAPPED)
            R.id.tab_search -> analytics.trackEvent(Events.searchTabTap(permissionsManager.hasAllLocationPermissions()))
        }
    }

    /**
     * Both city-choice methods store the predicted city id and differ only in which city is saved
     * as selected; here it is the predicted one.
     */
    fun onUsePredictedCitySelected(
        currentCity: City,
        predictedCity: City
    ) {
        // Сохраняем новый город.
        chooseUserLocationUseCase.savePredictedCityId(predictedCity.id)
        chooseUserLocationUseCase.saveSelectedCity(predictedCity)
    }

    /**
     * Keeps currentCity as the selected city while still recording predictedCity's id.
     */
    fun onUseCurrentCitySelected(
        currentCity: City,
        predictedCity: City
    ) {
        // Сохраняем вариант.
        chooseUserLocationUseCase.savePredictedCityId(predictedCity.id)
        // Остаемся на текущем выбранном.
        chooseUserLocationUseCase.saveSelectedCity(currentCity)
    }

    private fun fetchUserInfo() {
        safeSubscribe {
            profileInfoUseCase
                .observeUserState()
                .applyIoToMain()
                .subscribeIgnore {
                    // A Loaded state with an image URL shows that image; a Loaded state with a
                    // null URL, or an Empty state, shows the stub.
                    when (it) {
                        is ProfileState.Loaded -> it.userInfo.imageUrl?.let(viewState::showUserAvatar) ?: viewState.showUserAvatarStub()
                        is ProfileState.Empty -> viewState.showUserAvatarStub()
                    }.exhaustive
                }
        }

        profileInfoUseCase.clearCache()
    }

    private fun checkActiveVisit() {
        // Each emitted result is handed to handleCheckActiveVisitResult.
        safeSubscribe {
            activeVisitsUseCase
                .loadActiveVisits()
                .applyIoToMain()
                .subscribeIgnore(::handleCheckActiveVisitResult)
        }
    }

    private fun handleCheckActiveVisitResult(result: Either<VisitAction, ViewCommand>) {
        // fold sends a Left VisitAction to the error handler and a Right ViewCommand to the
        // success handler, so exactly one of them runs per result.
        result.fold(::handleErrorCheckActiveVisitResult, ::handleSuccessCheckActiveVisitResult)
    }

    /**
     * Empty sends the user to login, and DefaultAction (the import alias for ShowErrorAction) does
     * nothing. Both message cases show the action's message, and only ShowErrorWithRetry adds a
     * retry option.
     */
    private fun handleErrorCheckActiveVisitResult(action: VisitAction) {
        when (action) {
            is DefaultAction -> Unit
            is Empty -> viewState.switchToLoginScreen()
            is ShowError -> viewState.showError(action.message)
            is ShowErrorWithRetry -> viewState.showErrorWithRetry(action.message)

        }
    }

    /**
     * NoActionCommand is the import alias for Default and leaves the screen unchanged. RunPayment
     * is the only command that starts another request before navigating.
     */
    private fun handleSuccessCheckActiveVisitResult(command: ViewCommand) {
        when (command) {
            is NoActionCommand -> Unit
            is SwitchToCheckInScreen -> {
                viewState.switchToCheckInScreen(
                    command.organizationInfo,
                    command.tableNumber,
                    command.activeVisit
                )
            }
            is SwitchToSplitOrderScreen -> viewState.switchToSplitOrderScreen(command.params)
            is RunPayment -> runPayment(command.orderId)
        }
    }

    /**
     * The order id is wrapped in a Table both for the load request and as checkInData in the
     * resulting parameters.
     */
    private fun runPayment(orderId: String) {
        safeSubscribe {
            orderPaymentUseCase.loadOrderElements(Table(orderId = orderId))
                .subscribe(
                    {
                        // The parameters are fixed for this path: a regular table order coming
                        // from check-in, which opens the main screen after the check. The
                        // organization id is taken from the loaded payment data.
                        val params = CheckParams(
                            isFromCheckIn = true,
                            shouldOpenMainAfter = true,
                            orderType = OrderType.REGULAR,
                            checkInType = CheckInType.TABLE,
                            organizationId = it.paymentData.organization.id,
                            checkInData = Table(orderId),
                            orderElements = it
                        )

                        viewState.switchToCheckScreen(params)
                    }, {
                        // A load failure is logged and then classified by
                        // processErrorOrderRetrieving.
                        Timber.tag(TAG).e(it)
                        processErrorOrderRetrieving(it)
                    }
                )
        }
    }

    /**
     * Only some failures reach the user. A closed order shows its message and a missing connection
     * shows a retry prompt. An invalid order state is logged and reported to the crash reporter
     * with no view change, and other server and app business errors are ignored.
     */
    private fun processErrorOrderRetrieving(e: Throwable) {
        e.processError(
            onServerBusinessError = { error ->

                when (error) {
                    is XException.OrderException.OrderIsClosedException -> {
                        val message = error.getErrorMessage(resourceManager, crashReporter, TAG)
                        viewState.showError(message)
                    }
                    is XException.OrderException.InvalidOrderStateException -> {
                        val message = error.getErrorMessage(resourceManager, crashReporter, TAG)
                        Timber.tag(TAG).e(message)
                        // Wrapping the message in an IllegalStateException gives the crash
                        // reporter a throwable to record.
                        crashReporter.recordException(IllegalStateException(message))
                    }
                    else -> Unit
                }
            },
            onNetworkConnectionError = {
                viewState.showErrorWithRetry(resourceManager.getString(R.string.error_server_no_connection_text))
            },
            onAppBusinessError = {},
            onAnyError = {
                Timber.tag(TAG).e(it)
            }
        )
    }

    /**
     * The handler is a parameter; onFirstViewAttach passes handlePredictedCityDetect.
     */
    private fun checkNearestCity(actionHandler: (PredictedCityDetectAction) -> Unit) {
        safeSubscribe {
            chooseUserLocationUseCase
                .checkSelectedCityLocation()
                .applyIoToMain()
                .subscribeIgnore(actionHandler)
        }
    }

    /**
     * Only CityFound shows a dialog. It receives both cities, matching the parameters of
     * onUsePredictedCitySelected and onUseCurrentCitySelected.
     */
    private fun handlePredictedCityDetect(action: PredictedCityDetectAction) {
        when (action) {
            is PredictedCityDetectAction.CityFound -> {
                // пользователь находится в другом городе показываем диалоговое окно
                viewState.showChangeCityDialog(action.currentCity, action.predictedCity)
            }
            else -> {
                // do nothing user in detected city
            }
        }
    }

    private fun cityWasChangedInSettings() {
        // Saving null drops the stored predicted city id after a city change that arrives from
        // settings through forceRefresh.
        chooseUserLocationUseCase.savePredictedCityId(null)
    }

    companion object {
        /**
         * Used for Timber logging and passed to getErrorMessage.
         */
        private const val TAG = "MainPresenter"
    }
}
