/*
 * Shows the user's reservation history as a paged list and hands every user action to
 * ReservationsHistoryListPresenter. The presenter answers through the ReservationsHistoryView
 * methods, which switch the main container between loading, stub, empty and content states or open
 * other screens. Paging is started from two places: the adapter gets the presenter's page loaders,
 * and the scrolling view calls the same loaders when either end is reached. Actions on a single
 * reservation arrive through ReservationActionsInterface, and a cancel goes through a confirmation
 * alert before the presenter is asked. The presenter field must be assigned before the adapter is
 * first used.
 */
package ru.evnovel.guestapp.ui.fragment.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import timber.log.Timber
import kotlinx.android.synthetic.main.fragment_reservation_history.*
import ru.evnovel.guestapp.model.reservation.Reservation
import ru.evnovel.guestapp.presentation.presenter.history.ReservationsHistoryListPresenter
import ru.evnovel.guestapp.presentation.view.profile.reservation.ReservationsHistoryView
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.activity.profile.webreservation.WebReservationActivity
import ru.evnovel.guestapp.ui.adapters.profile.reservation.ReservationsHistoryAdapter
import ru.evnovel.guestapp.ui.adapters.profile.reservation.ReservedPlaceSpaceItemDecoration
import ru.evnovel.guestapp.ui.dialog.profile.reservation.ReservationActionsDialog
import ru.evnovel.guestapp.ui.dialog.profile.reservation.ReservationActionsInterface
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.fragment.user_activities.UserActivitiesScrollListener
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.guestapp.ui.model.profile.reservation.ReservationHistoryData
import ru.evnovel.meyramgroup.R

class ReservationHistoryListFragment : BaseFragment(), ReservationsHistoryView, ReservationActionsInterface {

    companion object {
        private const val TAG = "ReservationsHistoryListFragment"
        private const val ACTION_DIALOG_TAG = "ReservationsHistoryListFragment.action.dialog"

        fun newInstance() = ReservationHistoryListFragment()
    }

    /**
     * Assigned from outside by the presenter binder; the lazy adapter dereferences it, so touching
     * the adapter before binding throws UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: ReservationsHistoryListPresenter

    /**
     * Created on first use in initViews, so the method references capture the presenter that has
     * already been bound.
     */
    private val reservationsHistoryAdapter by lazy {
        ReservationsHistoryAdapter(::onItemClick, presenter::loadPrevPage, presenter::loadNextPage)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_reservation_history, container, false)

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun showLoading() {
        // Stops any pull-to-refresh spinner, so only the container's own loading state is visible.
        reservations_history_refresh_layout.isRefreshing = false
        reservations_history_main_container.showLoading()
    }

    override fun showStub() {
        reservations_history_main_container.showStub()
    }

    override fun showEmpty() {
        reservations_history_main_container.showEmpty()
    }

    override fun showContent(items: List<AdapterItem<ReservationHistoryData>>) {
        reservations_history_main_container.showContent()
        // changeItems gets the full list the presenter assembled, not a single page to append.
        with(reservationsHistoryAdapter) {
            changeItems(items)
        }
    }

    override fun switchToSearchPlacesScreen() {
        // Opens the main screen on the search tab, clearing activities above it, with a search
        // filter passed under the bundle key shown.
        startActivity(MainActivity.getIntentClearTop(requireContext(), R.id.tab_search, Bundle().apply {
            putSerializable("SearchFragment.search_data", SearchParamsData.TagId(setOf(3), true))
        }))
    }

    override fun showReservationActions(item: Reservation) {
        ReservationActionsDialog.newInstance(item).show(childFragmentManager, ACTION_DIALOG_TAG)
    }

    override fun showReservationCanceledMessage() {
        showErrorSnackRes(requireActivity(), R.string.reservations_canceled_message)
    }

    /**
     * The user sees the fixed cancellation error string; the message argument is not displayed.
     */
    override fun showReservationCancellationError(message: String) {
        showErrorSnackRes(requireActivity(), R.string.reservations_canceled_error_message)
    }

    override fun toggleReservationCancel(isCancelling: Boolean) {
        progress_indicator.toggleGone(isCancelling)
    }

    override fun showError(message: String) {
        showErrorSnackMessage(requireActivity(), message)
    }

    override fun switchToPlaceScreen(placeId: Long) {
        startActivity(PlaceActivity.getIntent(requireContext(), placeId, Events.PlaceScreenSource.RESERVATION.value, null))
    }

    override fun switchToWebReservationScreen(reservationUrl: String, placeId: Long) {
        startActivity(WebReservationActivity.newIntent(requireContext(), reservationUrl, placeId))
    }

    override fun onReserveAgainChosen(reservationUrl: String, placeId: Long) {
        presenter.onReserveAgainClicked(reservationUrl, placeId)
    }

    override fun onCancelChosen(reservationId: String) {
        // The presenter is asked to cancel only when the user confirms; the negative button has no
        // listener and just dismisses the alert.
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme).apply {
            setMessage(R.string.reservations_cancel_confirmation_text)
            setPositiveButton(R.string.reservations_cancel_button_yes) { _, _ ->
                presenter.cancelReservation(reservationId)
            }
            setNegativeButton(R.string.reservations_cancel_button_no, null)
            show()
        }
    }

    override fun onCallChosen(phoneNumber: String) {
        presenter.onCallClicked(requireContext(), phoneNumber)
    }

    override fun onShowPlaceChosen(placeId: Long) {
        presenter.onAboutPlaceClicked(placeId)
    }

    private fun initViews() {
        with(onscroll_recycler_view) {
            adapter = reservationsHistoryAdapter

            // These end and start callbacks call the same presenter loaders that were given to the
            // adapter.
            setOnEndAchievedFunction { presenter.loadNextPage() }
            setOnStartAchievedFunction { presenter.loadPrevPage() }

            // On every scroll this logs dx and dy. It then reports the absolute vertical offset,
            // not the dy delta, to each of the activity, target fragment and parent fragment that
            // implements UserActivitiesScrollListener. filterIsInstance drops both null entries
            // and hosts that do not implement it.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    Timber.tag(TAG).i("Scroll event dx $dx dy $dy")
                    // Pass the scroll offset on to whichever host listens for tab scrolling
                    (listOf(activity, targetFragment, parentFragment)
                            .filterIsInstance<UserActivitiesScrollListener>())
                        .forEach { it.onTabScroll(recyclerView.computeVerticalScrollOffset()) }
                }
            })

            // Spacing between reservation items: 16dp is converted to pixels and truncated to an
            // Int.
            addItemDecoration(
                ReservedPlaceSpaceItemDecoration(resources.getDimension(R.dimen.dimen_16dp).toInt())
            )
        }

        // Pull-to-refresh and the error stub's retry button both lead to the same presenter
        // refresh.
        reservations_history_refresh_layout.setOnRefreshListener {
            presenter.onRefresh()
        }

        general_error_stub_action_button.setOnClickListener {
            presenter.onRefresh()
        }

        reservations_empty_button.setOnClickListener {
            presenter.onSelectPlaceClicked()
        }
    }

    private fun onItemClick(data: ReservationHistoryData) {
        // Only actual reservation rows respond to taps; every other ReservationHistoryData kind is
        // ignored.
        if (data is ReservationHistoryData.ReservationHistoryItem) {
            presenter.onReservationClick(data.reservation)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
