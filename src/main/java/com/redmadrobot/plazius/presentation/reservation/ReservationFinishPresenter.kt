/*
 * Shows the reservation details screen and turns the shared reservation state into view commands.
 * After the first attach, it subscribes to the reservation state stream, which runs on IO and is
 * observed on main. Each emission refreshes the screen data and then chooses one of three
 * outcomes: error, progress or retry hidden. User actions write the entered name and comment back
 * into the same reservation object, and can also submit it. The view then reacts through the
 * stream.
 */
package com.redmadrobot.plazius.presentation.reservation

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.reservation.presenter.ReservationPresenter as ReservationUseCase
import com.redmadrobot.evnovel.reservation.ReservationFinishData
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.reservation.ui.OrderView
import com.redmadrobot.evnovel.extensions.applyIoToMain
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.meyramgroup.R
import timber.log.Timber
import javax.inject.Inject

class ReservationFinishPresenter(
    private val organization: OrganizationInfo
) : BasePresenter<OrderView>() {

    companion object {
        private const val TAG = "ReservationFinishPresenter"
    }

    @Inject
    lateinit var resourceManager: ResourceProvider

    @Inject
    lateinit var reservationUseCase: ReservationUseCase

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var crashReporter: CrashReporter

    /**
     * Injection runs in the constructor so that every lateinit field is set before
     * onFirstViewAttach or any click handler reads it.
     */
    init {
        ComponentRegistry.instance.componentManager.getReservationComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        // This screen-open event fires once, on the first attach, and not again when the view
        // re-attaches.
        analytics.trackEvent(Events.reservationDetailsScreen(organization.id, organization.name))

        safeSubscribe {

            val logger = Timber.tag(TAG)

            reservationUseCase
                .state
                .applyIoToMain()
                .subscribe({
                    // Every emission refreshes the displayed data first, even one that carries an
                    // error or is still processing.
                    viewState.showAuthResult(ReservationFinishData.fromState(it))
                    val error = it.reservation.error
                    // The branch order sets priority: a state that has both an error and a result
                    // shows the error. A state with none of the three changes only the displayed
                    // data.
                    when {
                        error != null -> {
                            showError(error)
                        }
                        it.reservation.isProcessing -> {
                            viewState.showProgress()
                        }

                        it.reservation.result != null -> viewState.hideRetry()
                    }
                }, {
                    // Stream failures are only logged. The view gets no message, and by RxJava
                    // rules this subscription then receives no further states.
                    logger.d(it)
                })
        }

    }

    fun onConfirmClicked(currentName: String, currentComment: String) {
        saveReservation(currentName, currentComment)
    }

    fun onEditDone(currentName: String, currentComment: String) {
        saveReservation(currentName, currentComment)
    }

    /**
     * Confirm and edit-done both end here. They store the name and comment without submitting,
     * then ask the view to show its retry control.
     */
    private fun saveReservation(name: String, comment: String) {
        reservationUseCase.applyAdditionalInfo(name, comment)

        viewState.showRetry()
    }

    fun saveAndContinue(currentName: String, currentComment: String) {
        analytics.trackEvent(Events.reservationDetailsTapToNext(organization.id, organization.name))

        // The details are applied before submitting so the submission carries the latest name and
        // comment.
        reservationUseCase.applyAdditionalInfo(currentName, currentComment)
        reservationUseCase.submitReservation()
    }

    fun showSuccess() {
        viewState.hideProgress()
    }

    fun onCancel() {
        // This calls the same submitReservation as saveAndContinue, without applying new details
        // first.
        reservationUseCase.submitReservation()
    }


    fun sendComment(comment: String) {
        reservationUseCase.trackReservationDetails(comment, organization)
    }


    /**
     * The message is resolved once and sent to analytics for every error type. Only XException
     * subtypes show that message. ReservationFailedException shows the empty state instead. Any
     * other throwable shows the generic error_label text, even if a specific message was resolved.
     */
    private fun showError(e: Throwable) {

        val errorMessage = e.getErrorMessage(
            resourceManager = resourceManager,
            crashReporter = crashReporter,
            tag = TAG,
            defaultStringRes = R.string.error_label
        )

        analytics.trackEvent(Events.reservationError(errorMessage))

        if (e is XException) {
            when (e) {
                is XException.ReservationFailedException -> viewState.showEmpty()
                else -> viewState.showMessage(errorMessage)
            }
        } else {
            viewState.showMessage(resourceManager.getString(R.string.error_label))
        }
    }

}
