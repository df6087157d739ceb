/*
 * Runs the launch sequence once per presenter, on the first view attach. It records the launch
 * type and stops at the deprecated-app screen when the toggle is set. Otherwise it starts map
 * prefetch and location tracking, then chains migration, information URLs and start navigation off
 * the main thread. Every outcome reaches the view as either a NavigationAction or an error with
 * retry, and onRetryClicked reruns only the navigation step. onChangeLaunchState has to run before
 * the first attach for the recorded launch type to be right.
 */
package ru.evnovel.guestapp.ui.features.start

import com.redmadrobot.evnovel.BuildConfig
import com.redmadrobot.evnovel.activevisit.MapPreFetchUseCase
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.location2.LocationUseCase
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.presentation.deeplink.NavigationView
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.session.FeatureToggles
import io.reactivex.Observable
import ru.evnovel.guestapp.presentation.router.start.StartRouter
import ru.evnovel.guestapp.usecase.user.deep_link.DeepLinkAction
import ru.evnovel.guestapp.usecase.user.deep_link.DeepLinkUseCase
import ru.evnovel.guestapp.usecase.user.deep_link.ErrorWithRetryAction
import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction
import ru.evnovel.guestapp.usecase.user.start.StartUseCase
import ru.evnovel.guestapp.utils.getErrorMessageForReport

/**
 * The launch screen: does the start-up work of the process, then asks the deep-link use case where
 * to go and hands the answer to the view, which navigates once its logo animation ends.
 */
class StartPresenter(
    private val router: StartRouter,
    private val externalAction: ExternalAction?,
    private val deepLinkUseCase: DeepLinkUseCase,
    private val preFetchUseCase: MapPreFetchUseCase,
    private val locationUseCase: LocationUseCase,
    private val startUseCase: StartUseCase,
    private val resourceManager: ResourceProvider,
    private val permissionManager: LocationPermissions,
    private val persistentStorage: PersistentStorage,
    private val analytics: AnalyticsTracker,
    private val featureToggles: FeatureToggles
) : BasePresenter<NavigationView>() {

    /**
     * Read only in onFirstViewAttach, so a value set after the first view attaches changes
     * nothing.
     */
    private var isRelaunch = false

    /**
     * The start screen is where a fresh process begins, so it never relaunches the app itself; it
     * ends the restored-process state for the presenters created after it.
     */
    override fun onProcessRestored() {
        restoredProcess = false
    }

    /**
     * The start component is cleared with the presenter, so the next start builds a fresh one.
     */
    override fun onDestroy() {
        super.onDestroy()
        ComponentRegistry.instance.componentManager.clearStartComponent()
    }

    fun onChangeLaunchState(isRelaunch: Boolean) {
        this.isRelaunch = isRelaunch
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Tracked before the deprecation check, so deprecated launches are counted too.
        analytics.trackAppLaunch(if (isRelaunch) Events.AppLaunchType.RESTART else Events.AppLaunchType.START)
        if (featureToggles.isAppDeprecated()) {
            viewState.navigate(NavigationAction.SwitchToAppDeprecatedScreenAction)
            // Returning here skips prefetch, location tracking and the start chain, so no deep
            // link is handled.
            return
        }
        preFetchUseCase.prefetchMapInfo()
        // Tracking starts only if every location permission is already granted; nothing here asks
        // for them.
        if (permissionManager.hasAllLocationPermissions()) locationUseCase.startTracking(false)
        safeSubscribe {
            // Migration must complete first. A failure loading information URLs is swallowed by
            // onErrorComplete, but a migration failure goes to showError. defer keeps
            // performStartNavigation from being called until both steps finish.
            startUseCase.tryToMigrateFromEvnovel()
                .andThen(startUseCase.loadInformationUrls().onErrorComplete())
                .andThen(Observable.defer<DeepLinkAction> { deepLinkUseCase.performStartNavigation(BuildConfig.X_BUILD, externalAction) })
                .applyIoToMain()
                .subscribe({ handleDeepLinkAction(it) }, { showError(it) })
        }
    }

    fun onRetryClicked() {
        // Retry repeats only navigation, not migration or URL loading. With an external action it
        // calls retryStartNavigation; with none it starts a plain navigation with a null action.
        val retry = Observable.defer<DeepLinkAction> {
            externalAction?.let { deepLinkUseCase.retryStartNavigation(it) }
                ?: deepLinkUseCase.performStartNavigation(BuildConfig.X_BUILD, null)
        }
        safeSubscribe {
            retry.applyIoToMain().subscribe({ handleDeepLinkAction(it) }, { showError(it) })
        }
    }

    fun navigate(action: NavigationAction) = router.navigate(action)

    private fun handleDeepLinkAction(action: DeepLinkAction) {
        // Any other DeepLinkAction subtype falls through and does nothing.
        when (action) {
            is NavigationAction -> viewState.navigate(action)
            is ErrorWithRetryAction -> viewState.showErrorWithRetry(action.error)
        }
    }

    /**
     * A thrown error gets the same retry screen as an ErrorWithRetryAction, with its message built
     * through resourceManager.
     */
    private fun showError(error: Throwable) = viewState.showErrorWithRetry(error.getErrorMessageForReport(resourceManager))
}
