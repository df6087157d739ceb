/*
 * Runs the first step of a table reservation: choosing a guest count, a date and a time slot from
 * a four-column grid, then pressing one action button. The presenter is built from the
 * organization that create stores in the arguments. Clicks on the guest count, date, time cells
 * and button all go to the presenter. The presenter answers through the view methods, either
 * redrawing the whole screen from one ReservationStartData or asking for a picker dialog. Picker
 * results come back through onDateSet and onValueChange and go straight to the presenter, so the
 * screen only changes when the presenter pushes new data.
 */
package com.redmadrobot.evnovel.ui.fragment.feed2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.FragmentUtils
import com.redmadrobot.plazius.formatting.PluralFormatter
import com.redmadrobot.plazius.formatting.PluralType
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.presentation.reservation.ReservationStartPresenter
import com.redmadrobot.evnovel.reservation.ui.OrderScheduleView
import com.redmadrobot.evnovel.reservation.ReservationStartData
import com.redmadrobot.plazius.ui.activity.reservation.ReservationActions as ReservationManager
import com.redmadrobot.plazius.ui.adapter.reservation.ReservationStartTimeDelegate
import com.redmadrobot.evnovel.ui.debounceClick
import com.redmadrobot.evnovel.ui.dialog.DatePickerFragment
import com.redmadrobot.evnovel.ui.dialog.NumberPickerFragment
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.joda.time.DateTime
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.meyramgroup.R

class ReservationStartFragment :
        BaseFragment(),
        NumberPicker.OnValueChangeListener,
        OrderScheduleView,
        DatePickerDialog.OnDateSetListener {

    companion object Factory {

        /**
         * Bundle key for the organization, shared by create and the lazy organization property.
         */
        private const val TAG_ARGS_ORGANIZATION = "ReservationStartFragment.organization"

        fun newInstance(organizationInfo: OrganizationInfo): ReservationStartFragment = create(organizationInfo)

        /**
         * Use this to build the fragment, because organization casts the argument without a null
         * check and would throw if it were missing.
         */
        fun create(organizationInfo: OrganizationInfo): ReservationStartFragment {
            val fragment = ReservationStartFragment()

            val args = Bundle()
            // The organization is put in as Serializable, so it is kept in the arguments when the
            // fragment is recreated.
            args.putSerializable(TAG_ARGS_ORGANIZATION, organizationInfo)
            fragment.arguments = args

            return fragment
        }

    }

    @InjectPresenter
    lateinit var presenter: ReservationStartPresenter

    private val adapter: DelegationAdapter<DisplayableItem> = DelegationAdapter()

    /**
     * Built with the application instance instead of the fragment context, so it can be made as a
     * field before the fragment is attached.
     */
    private val guestsFormatter: PluralFormatter = PluralFormatter.create(App.instance, PluralType.GUESTS_COUNT)

    /**
     * Read on first use, which is createPresenter, so the arguments must already be set by then.
     */
    private val organization: OrganizationInfo by lazy {
        FragmentUtils.getArgs(this)[TAG_ARGS_ORGANIZATION] as OrganizationInfo
    }

    /**
     * Gives the injected presenter its organization, which a no-argument presenter constructor
     * could not supply.
     */
    @ProvidePresenter
    fun createPresenter(): ReservationStartPresenter = ReservationStartPresenter(organization)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_reservation_start, container, false)

        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        view.findViewById<TextView>(ViewIds.reservation_start_guest_count).setOnClickListener { presenter.showGuestCounts() }
        view.findViewById<TextView>(ViewIds.reservation_start_reservation_date).setOnClickListener { presenter.showDateRange() }
        // Each time cell reports its own item to setReservationTime; the selection is not kept
        // here but arrives back in the next ReservationStartData.
        view.findViewById<RecyclerView>(ViewIds.reservation_start_times_list).adapter = adapter.apply {
            addDelegates(ReservationStartTimeDelegate { presenter.setReservationTime(it) })
        }
        view.findViewById<RecyclerView>(ViewIds.reservation_start_times_list).layoutManager = GridLayoutManager(context, 4)
        // With no item animator, replacing the whole list in showScheduleItem does not animate
        // each cell.
        view.findViewById<RecyclerView>(ViewIds.reservation_start_times_list).itemAnimator = null

        view.findViewById<Button>(ViewIds.reservation_start_button).setOnClickListener { presenter.onButtonClick() }
    }

    /**
     * Redraws the whole screen from one snapshot, so every field is set on each call, even ones
     * that did not change.
     */
    override fun showScheduleItem(data: ReservationStartData) {
        requireView().findViewById<TextView>(ViewIds.reservation_start_guest_count).text = guestsFormatter.formatWithCount(data.guestsCount)
        requireView().findViewById<TextView>(ViewIds.reservation_start_reservation_date).text = data.reservationDate

        // Clearing before adding replaces the old slots instead of appending to them.
        adapter.clear()
        adapter.addAll(data.reservationTimes)

        requireView().findViewById<Button>(ViewIds.reservation_start_button).isEnabled = data.isButtonEnabled

        // The Repeat type gets its own label, while Continue gets the next-step label.
        val buttonTextRes = when (data.buttonType) {
            ReservationStartData.ButtonType.Continue -> R.string.reservation_start_button_next_title
            ReservationStartData.ButtonType.Repeat -> R.string.reservation_start_button_repeat_title
        }
        requireView().findViewById<Button>(ViewIds.reservation_start_button).text = getString(buttonTextRes)

        // Error and Empty both show the stub view, and only the stub's title and message texts
        // tell them apart.
        when (data.reservationTimesState) {
            ReservationStartData.TimesState.Content -> {
                requireView().findViewById<StateViewGroup>(ViewIds.reservation_start_times_container).showContent()
            }
            ReservationStartData.TimesState.Loading -> {
                requireView().findViewById<StateViewGroup>(ViewIds.reservation_start_times_container).showLoading()
            }
            ReservationStartData.TimesState.Error -> {
                requireView().findViewById<StateViewGroup>(ViewIds.reservation_start_times_container).showStub()
                requireView().findViewById<TextView>(ViewIds.view_zero_text_view_title).text = getString(R.string.error_label)
                requireView().findViewById<TextView>(ViewIds.view_zero_text_view_message).text = getString(R.string.reservation_start_error_message)
            }
            ReservationStartData.TimesState.Empty -> {
                requireView().findViewById<StateViewGroup>(ViewIds.reservation_start_times_container).showStub()
                requireView().findViewById<TextView>(ViewIds.view_zero_text_view_title).text = getString(R.string.reservation_start_empty_title)
                requireView().findViewById<TextView>(ViewIds.view_zero_text_view_message).text = getString(R.string.reservation_start_empty_message)
            }
        }
    }

    override fun showDateRange(currentDate: DateTime, minDate: DateTime, maxDate: DateTime) {
        debounceClick {
            // This fragment is the date listener, so the chosen date reaches onDateSet and then
            // presenter.setDate.
            DatePickerFragment.newInstanceWithLimits(currentDate, minDate, maxDate)
                    .also { it.setOnDateSetListener(this) }
                    .show(FragmentUtils.getHostActivity(this).supportFragmentManager, DatePickerFragment.logTag)
        }
    }

    /**
     * selectedIndex is the starting position in guestItems, not a guest count.
     */
    override fun showTimeSlots(selectedIndex: Int, guestItems: List<Int>) {
        debounceClick {
            // Setting this fragment as target lets the picker reach it, and this fragment
            // implements NumberPicker.OnValueChangeListener.
            NumberPickerFragment.newInstance(selectedIndex, guestItems)
                    .apply { setTargetFragment(this@ReservationStartFragment, 0) }
                    .show(requireFragmentManager(), NumberPickerFragment.TAG)
        }
    }

    override fun onDateSet(view: DatePickerDialog, year: Int, month: Int, day: Int) {
        presenter.setDate(year, month, day)
    }

    /**
     * Only newVal is passed on; oldVal and the picker, which may be null, are ignored.
     */
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        presenter.setGuestCount(newVal)
    }

    /**
     * Передаём подтверждение всем ReservationManager
     * среди активити, целевого и родительского фрагментов.
     */
    override fun showEmptySchedule() {
        // Null entries and hosts that do not implement the interface are dropped, so if both the
        // activity and the parent fragment implement it, confirmReservation runs twice.
        sequenceOf(activity, targetFragment, parentFragment)
                .filterIsInstance<ReservationManager>()
                .forEach { it.confirmReservation() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
