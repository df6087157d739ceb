/*
 * Shows the reservation finish screen and drives it through a ReservationFinishPresenter built
 * from the organization passed in the arguments. Button taps send the current name and comment
 * field text to the presenter. Comment edits are debounced and sent as well. Presenter callbacks
 * switch the container between content, loading and stub states. Some callbacks act outside the
 * view: showRetry and hideRetry call loadReservation or closeReservation on any of activity,
 * target or parent fragment that implements ReservationActions, and hideProgress finishes the host
 * activity.
 */
package com.redmadrobot.evnovel.ui.fragment.feed2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding2.widget.afterTextChangeEvents
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.reservation.ReservationFinishData
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.extensions.addMask
import com.redmadrobot.plazius.formatting.PluralFormatter
import com.redmadrobot.plazius.formatting.PluralType
import com.redmadrobot.evnovel.extensions.isFragmentShown
import com.redmadrobot.evnovel.extensions.requireArgs
import com.redmadrobot.evnovel.extensions.requireHostActivity
import com.redmadrobot.plazius.extensions.showDialog
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.plazius.presentation.reservation.ReservationFinishPresenter
import com.redmadrobot.evnovel.reservation.ui.OrderView
import com.redmadrobot.plazius.ui.activity.reservation.ReservationActions as ReservationManager
import com.redmadrobot.evnovel.ui.reservation.ReservationErrorDialog
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import com.redmadrobot.evnovel.ui.runDelayed
import kotlinx.android.synthetic.main.fragment_reservation_finish.*
import ru.evnovel.meyramgroup.R
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers

class FeedFragment : BaseFragment(), OrderView, ReservationErrorDialog.ReservationErrorDialogListener {

    companion object {
        /**
         * The argument key must match the one read by the lazy organization property, or that
         * lookup finds nothing to cast.
         */
        fun newInstance(organization: OrganizationInfo): FeedFragment =
                FeedFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("ReservationFinishFragment.organization", organization)
                    }
                }
    }

    @InjectPresenter
    lateinit var presenter: ReservationFinishPresenter

    /**
     * Moxy calls this to create the presenter, so the organization argument set by newInstance has
     * to be present by then.
     */
    @ProvidePresenter
    fun createPresenter(): ReservationFinishPresenter =
            ReservationFinishPresenter(organization)

    /**
     * Read on first access only; the cast fails if the stored value is not an OrganizationInfo.
     */
    private val organization: OrganizationInfo by lazy {
        requireArgs().get("ReservationFinishFragment.organization") as OrganizationInfo
    }

    private val guestsCountFormatter: PluralFormatter =
            PluralFormatter.create(App.appContext, PluralType.GUESTS_COUNT)

    /**
     * Returns (name, comment) from the fields' text at the moment of the call, not from any cached
     * state.
     */
    private fun readNameAndComment() =
            reservation_finish_your_name_title.text.toString() to reservation_finish_your_comment_title.text.toString()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reservation_finish, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each click reads the fields twice, once per pair element; both reads happen in the same
        // click handler, so they see the same text.
        reservation_finish_button.setOnClickListener { presenter.saveAndContinue(readNameAndComment().first, readNameAndComment().second) }
        view_zero_text_view_action.setOnClickListener { presenter.onCancel() }
        reservation_finish_your_reservation_icon.setOnClickListener { presenter.onConfirmClicked(readNameAndComment().first, readNameAndComment().second) }
        reservation_finish_your_phone_title.addMask(getString(R.string.reservation_finish_phone_mask))
        // The 300 ms debounce turns a burst of typing into one sendComment call with the last
        // text. observeOn brings that emission back to the main thread, because RxJava's timed
        // debounce emits on the computation scheduler.
        safeSubscribe {
            // the first event carries the current text, not user input
            reservation_finish_your_comment_title.afterTextChangeEvents()
                    .skip(1)
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { it.view().text.toString() }
                    .subscribe(presenter::sendComment)
        }
    }

    /**
     * The keyboard is hidden while the host activity is still available, before the base class
     * tears the view down.
     */
    override fun onDestroyView() {
        KeyboardUtils.hideKeyboard(requireHostActivity())
        super.onDestroyView()
    }

    override fun showAuthResult(data: ReservationFinishData) {
        // Fills the format string with date, time and the pluralized guest count; for example,
        // guestsCount 3 is rendered in the formatter's plural form for three.
        reservation_finish_your_reservation_title.setText(
                getString(R.string.reservation_finish_reservation_info).format(
                        data.reservationDate,
                        data.reservationTime,
                        guestsCountFormatter.formatWithCount(data.guestsCount)
                )
        )
        reservation_finish_your_name_title.setText(data.name)
        reservation_finish_your_phone_title.setText(data.formattedPhone)
        // This is set after the subscription exists, so the change passes the skip and, after the
        // debounce, also reaches sendComment.
        reservation_finish_your_comment_title.setText(data.reservationComment)
        reservation_finish_container.showContent()
    }

    override fun showProgress() {
        reservation_finish_container.showLoading()
    }

    /**
     * The stub state reuses the zero-view title to show the presenter's message.
     */
    override fun showMessage(message: String) {
        reservation_finish_container.showStub()
        view_zero_text_view_title.text = message
    }

    override fun showEmpty() {
        reservation_finish_container.showContent()
        // The tag check inside the delayed block stops a second error dialog if one is already
        // shown when the delay ends.
        runDelayed {
            if (isFragmentShown(tag = "ReservationErrorDialog")) return@runDelayed
            val errorDialog = ReservationErrorDialog.create()
            showDialog(errorDialog, "ReservationErrorDialog", true)
        }
    }

    override fun showRetry() {
        // filterIsInstance drops nulls and hosts that lack the interface; if none match, nothing
        // happens, and if several match, each is called.
        listOf(activity, targetFragment, parentFragment)
                .filterIsInstance<ReservationManager>()
                .forEach { it.loadReservation() }
    }

    override fun hideRetry() {
        listOf(activity, targetFragment, parentFragment)
                .filterIsInstance<ReservationManager>()
                .forEach { it.closeReservation() }
    }

    /**
     * Error dialog retry: resends the fields' current name and comment through onEditDone.
     */
    override fun onRetry() {
        presenter.onEditDone(readNameAndComment().first, readNameAndComment().second)
    }

    override fun onCancel() {
        presenter.showSuccess()
    }


    /**
     * Ending progress closes the whole host activity rather than changing this fragment's view.
     */
    override fun hideProgress() {
        requireHostActivity().finish()
    }
}
