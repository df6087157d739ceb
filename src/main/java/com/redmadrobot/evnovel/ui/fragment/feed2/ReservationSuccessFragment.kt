/*
 * Shows the confirmation after a reservation: the presenter pushes a ReservationSuccessData, which
 * fills in the organization name, the address and one line combining date, time and guest count.
 * The button calls the presenter's showEmptyOrder, and this view's showEmptyOrder closes the host
 * activity.
 */
package com.redmadrobot.evnovel.ui.fragment.feed2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.FragmentUtils
import com.redmadrobot.plazius.formatting.PluralFormatter
import com.redmadrobot.plazius.formatting.PluralType
import com.redmadrobot.evnovel.presentation.reservation.ReservationSuccessPresenter
import com.redmadrobot.evnovel.reservation.ui.OrderDetailsView
import com.redmadrobot.evnovel.reservation.ReservationSuccessData
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import ru.evnovel.meyramgroup.R

class ReservationSuccessFragment : BaseFragment(), OrderDetailsView {

    companion object Factory {

        /**
         * Takes no arguments, so everything shown comes from the presenter through showOrder.
         */
        fun create(): ReservationSuccessFragment = ReservationSuccessFragment()

        fun newInstance(): ReservationSuccessFragment = create()

    }

    /**
     * There is no ProvidePresenter method, so the presenter is made with its no-argument
     * constructor.
     */
    @InjectPresenter
    lateinit var presenter: ReservationSuccessPresenter

    /**
     * Built from the application instance, so it works as a field before attachment.
     */
    private val guestsFormatter: PluralFormatter = PluralFormatter.create(App.instance, PluralType.GUESTS_COUNT)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_reservation_success, container, false)

        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        view.findViewById<Button>(ViewIds.reservation_success_button).setOnClickListener { presenter.showEmptyOrder() }
    }

    override fun showOrder(data: ReservationSuccessData) {
        val guestsText = guestsFormatter.formatWithCount(data.guestsCount)
        // The format string gets three values in this order: date, time, then the pluralized guest
        // text.
        val reservationInfo = String.format(
                getString(R.string.reservation_success_reservation_info),
                data.reservationDate, data.reservationTime, guestsText
        )

        requireView().findViewById<TextView>(ViewIds.reservation_success_organization_name).text = data.organizationName
        requireView().findViewById<TextView>(ViewIds.reservation_success_organization_address).text = data.organizationAddress
        requireView().findViewById<TextView>(ViewIds.reservation_success_reservation_info).text = reservationInfo
    }

    /**
     * Закрываем хост-активити.
     */
    override fun showEmptyOrder() {
        // Finishing the activity also removes this fragment, so nothing is shown after it.
        FragmentUtils.getHostActivity(this).finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
