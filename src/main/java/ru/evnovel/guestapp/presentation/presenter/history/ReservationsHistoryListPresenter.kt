/*
 * Drives a paged reservation history screen. Once a view first attaches, it subscribes to the use
 * case's pagination stream. Each state becomes a stub, an empty screen, or adapter rows with
 * loader or error rows at either end. Refresh, paging and cancel calls go to the use case, and the
 * new state comes back through that same subscription. Clicks are passed to the view as
 * navigation. onResume reloads when the use case reports a finished reservation or the last reload
 * is too old.
 */
package ru.evnovel.guestapp.presentation.presenter.history

import com.redmadrobot.plazius.navigation.isAllLoadedStart
import com.redmadrobot.plazius.navigation.isAllLoadedEnd
import com.redmadrobot.plazius.navigation.hasLoadingErrorStart
import com.redmadrobot.plazius.navigation.hasLoadingErrorEnd
import com.redmadrobot.plazius.navigation.isEmptyWithError
import com.redmadrobot.plazius.navigation.isEmptyWithoutError
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.PdfUtils
import com.redmadrobot.evnovel.extensions.PhoneFormatter
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.plazius.navigation.PaginationState
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.push.ResourceProvider
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.evnovel.guestapp.model.reservation.Reservation
import ru.evnovel.guestapp.presentation.view.profile.reservation.ReservationsHistoryView
import ru.evnovel.guestapp.ui.model.profile.reservation.ReservationHistoryData
import ru.evnovel.guestapp.usecase.user.profile.reservation.ReservationsHistoryUseCase
import ru.evnovel.meyramgroup.R

class ReservationsHistoryListPresenter : BasePresenter<ReservationsHistoryView>() {
    companion object {
        /**
         * Age in minutes beyond which onResume reloads. The check is strictly greater, so a gap of
         * exactly 5 does not trigger a reload.
         */
        private const val RESERVATION_LIST_UPDATE_TIME_IN_MINUTES = 5
    }

    @Inject
    internal lateinit var reservationsHistoryUseCase: ReservationsHistoryUseCase
    @Inject
    internal lateinit var resourceManager: ResourceProvider

    /**
     * Set at construction, so the first age check in onResume counts from when the presenter was
     * created, not from any load.
     */
    private var lastUpdateTime: Long = Calendar.getInstance().timeInMillis

    init {
        // Injection runs in init so both lateinit fields are set before any lifecycle callback or
        // click handler reads them.
        ComponentRegistry.componentManager.getReservationsHistoryComponent().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the use case before releasing the component that supplied it.
        reservationsHistoryUseCase.clear()
        ComponentRegistry.componentManager.clearReservationsHistoryComponent()
    }

    override fun onFirstViewAttach() {
        safeSubscribe {
            reservationsHistoryUseCase
                    .subscribeToHistoryObservable()
                    .subscribe(
                            { state ->
                                when {
                                    // Only empty states pick the stub or empty screen. A non-empty
                                    // state with an edge error still shows its rows, and the error
                                    // appears as an edge row.
                                    state.isEmptyWithError -> viewState.showStub()
                                    state.isEmptyWithoutError -> viewState.showEmpty()
                                    else -> viewState.showContent(createItems(state))
                                }
                            },
                            { viewState.showStub() }
                    )
        }

    }

    fun onReservationClick(item: Reservation) {
        viewState.showReservationActions(item)
    }

    fun onRefresh() {
        // The loader is shown first, and the reloaded data arrives later through the subscription
        // opened in onFirstViewAttach.
        viewState.showLoading()
        reservationsHistoryUseCase.reload()
    }

    fun loadNextPage() {
        reservationsHistoryUseCase.loadNext()
    }

    fun loadPrevPage() {
        reservationsHistoryUseCase.loadPrev()
    }

    private fun createItems(
            state: PaginationState<Reservation, Unit>
    ): List<AdapterItem<ReservationHistoryData>> {
        // For the leading edge, an error row takes priority over a loader row, and neither appears
        // once the start is fully loaded.
        val prev: List<AdapterItem<ReservationHistoryData>> = when {
            state.hasLoadingErrorStart() ->
                listOf(AdapterItem.of(AdapterItem.ViewType.ERROR_PREV))
            !state.isAllLoadedStart ->
                listOf(AdapterItem.of(AdapterItem.ViewType.LOADER_PREV))
            else -> emptyList()
        }
        // Reservations grouped by their active flag, each group led by its header
        val items =
                state.dataList
                        .groupBy { it.isActive }
                        .flatMap { groupEntry ->

                            val data = mutableListOf<ReservationHistoryData>()
                            // groupBy keeps first-seen key order. Data [active A, done B, active
                            // C] gives header(true), A, C, header(false), B. Each header carries
                            // the isActive value itself.
                            data.add(ReservationHistoryData.ReservationHistoryHeader(groupEntry.key))
                            groupEntry.value.forEach { item ->
                                data.add(ReservationHistoryData.ReservationHistoryItem(item))
                            }
                            data
                        }.map { AdapterItem.of(AdapterItem.ViewType.ITEM, it) }

        val next: List<AdapterItem<ReservationHistoryData>> = when {
            state.hasLoadingErrorEnd() ->
                listOf(AdapterItem.of(AdapterItem.ViewType.ERROR_NEXT))
            !state.isAllLoadedEnd ->
                listOf(AdapterItem.of(AdapterItem.ViewType.LOADER_NEXT))
            else -> emptyList()
        }

        // Example: a middle page with 2 active reservations and no errors yields LOADER_PREV,
        // header(true), 2 items and LOADER_NEXT, six rows in total.
        return prev + items + next
    }

    fun cancelReservation(reservationId: String) {
        // The cancel progress toggle is switched on at subscribe and off at terminate. On success,
        // the list is reloaded through onRefresh. On failure, an exception with no message falls
        // back to the generic error label.
        safeSubscribe {
            reservationsHistoryUseCase.cancelReservation(reservationId)
                    .applyIoToMain()
                    .doOnSubscribe {
                        viewState.toggleReservationCancel(true)
                    }
                    .doOnTerminate {
                        viewState.toggleReservationCancel(false)
                    }
                    .subscribe(
                            {
                                viewState.showReservationCanceledMessage()
                                onRefresh()
                            },
                            { e ->
                                viewState.showReservationCancellationError(
                                        e.message ?: resourceManager.getString(R.string.error_label)
                                )
                            }
                    )
        }
    }

    fun onSelectPlaceClicked() {
        viewState.switchToSearchPlacesScreen()
    }

    fun onReserveAgainClicked(reservationUrl: String, placeId: Long) {
        viewState.switchToWebReservationScreen(reservationUrl, placeId)
    }

    fun onCallClicked(context: Context, phoneNumber: String) {

        val intent =
                Intent(Intent.ACTION_DIAL).apply {
                    // ACTION_DIAL only opens the dialer with the formatted number filled into the
                    // tel: URI; it does not place the call.
                    data = Uri.parse("tel:${PhoneFormatter.format(phoneNumber)}")
                }

        // When no activity resolves the intent, the view shows an error instead of calling
        // startActivity.
        if (PdfUtils.isResolvable(intent)) {
            context.startActivity(intent)
        } else {
            val message = context.getString(R.string.error_cannot_make_a_call)
            viewState.showError(message)
        }
    }

    fun onAboutPlaceClicked(placeId: Long) {
        viewState.switchToPlaceScreen(placeId)
    }

    // Reloads the list when a reservation has finished or the last update is too old
    fun onResume() {
        // Minutes are truncated, so a 5 min 59 s gap gives 5 and does not reload. abs also makes a
        // clock moved backwards count by the size of the jump.
        val diff =
                Math.abs(
                        TimeUnit.MILLISECONDS.toMinutes(Calendar.getInstance().timeInMillis - lastUpdateTime)
                )
        if (reservationsHistoryUseCase.isReservationFinshed()
                || diff > RESERVATION_LIST_UPDATE_TIME_IN_MINUTES) {
            onRefresh()
            // The finished flag is cleared and the timestamp reset only when a reload was actually
            // triggered.
            reservationsHistoryUseCase.setReservationFinished(false)
            lastUpdateTime = Calendar.getInstance().timeInMillis
        }
    }
}
