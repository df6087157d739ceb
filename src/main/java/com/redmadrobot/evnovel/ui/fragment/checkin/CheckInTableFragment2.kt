/*
 * Shows a table check-in screen: the user types a table code and submits it, and an optional
 * second button either opens a payment flow or a cheque-code entry. Launch params go in through
 * the argument bundle and reach the Moxy presenter, which receives user actions and calls back
 * through the CheckInActionsView methods. Each button and input binding is a small inner class
 * returning an RxJava Disposable, handed to safeSubscribe. The order screen, when chosen, replaces
 * this activity, and check-in results are passed to whichever host objects implement the matching
 * callback interface.
 */
package com.redmadrobot.evnovel.ui.fragment.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.constraintlayout.widget.Group
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.FragmentUtils
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.checkin2.AdditionalButtonState
import com.redmadrobot.evnovel.checkin2.CheckInTableData2
import com.redmadrobot.evnovel.i.ordering.CheckInParams
import com.redmadrobot.evnovel.i.ordering.OrderWaitingParams
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.presentation.order.view.CheckInActionsView
import com.redmadrobot.plazius.presentation.orderupdating.CheckInTablePresenter2
import com.redmadrobot.evnovel.ui.activity.checkin.CheckInInfoCallback
import com.redmadrobot.evnovel.ui.activity.checkin.OrganizationCheckInHandler
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import io.reactivex.disposables.Disposable
import java.io.Serializable
import java.util.concurrent.TimeUnit
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.meyramgroup.R

class CheckInTableFragment2 : BaseFragment(), CheckInActionsView {

    companion object {

        private const val KEY_PARAMS = "CheckInTableFragment.KEY_PARAMS"

        /**
         * Produces [CheckInTableFragment2] instance.
         *
         * @param params payload with check in input params
         */
        fun newInstance(params: CheckInParams) = CheckInTableFragment2().apply {
            // The cast requires the given CheckInParams object to be Serializable at runtime; if
            // it is not, this throws ClassCastException when newInstance runs.
            arguments = Bundle().apply { putSerializable(KEY_PARAMS, params as Serializable) }
        }

    }

    @InjectPresenter
    lateinit var presenter: CheckInTablePresenter2

    /**
     * Lazy, so the bundle is first read when the presenter is created, which needs arguments set
     * by newInstance under KEY_PARAMS.
     */
    private val params: CheckInParams by lazy {
        FragmentUtils
            .requireArgs(this)
            .getSerializable(KEY_PARAMS) as CheckInParams
    }

    @ProvidePresenter
    fun createPresenter(): CheckInTablePresenter2 =
        CheckInTablePresenter2(params)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_check_in_table, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The input watcher enables or disables the submit button that SubmitClickHandler listens
        // to.
        safeSubscribe(InputWatcher())
        safeSubscribe(SubmitClickHandler())
    }

    /**
     * Each call reloads the logo and sets the extra button for the given state; the Rpk and
     * ChequeCode cases subscribe a click handler each time they run.
     */
    override fun showOrderItem(data: CheckInTableData2) {
        loadOrganizationLogo(data.organizationIconUrl)
        // Rpk and ChequeCode share one group and one button and differ only in label and the
        // presenter method a click calls; Gone hides the group.
        when (data.additionalButtonState) {
            AdditionalButtonState.Rpk -> {
                val group = requireView().findViewById<Group>(ViewIds.check_in_with_table_rpk_group)
                group.setVisible()
                val button = requireView().findViewById<Button>(ViewIds.check_in_table_rpk_or_cheque_code_button)
                button.text = getString(R.string.check_in_table_pay_button)
                safeSubscribe(RpkClickHandler())
            }
            AdditionalButtonState.ChequeCode -> {
                val group = requireView().findViewById<Group>(ViewIds.check_in_with_table_rpk_group)
                group.setVisible()
                val button = requireView().findViewById<Button>(ViewIds.check_in_table_rpk_or_cheque_code_button)
                button.text = getString(R.string.check_in_table_enter_cheque_code_button)
                safeSubscribe(ChequeCodeClickHandler())
            }
            AdditionalButtonState.Gone -> {
                val group = requireView().findViewById<Group>(ViewIds.check_in_with_table_rpk_group)
                group.setGone()
            }
        }
    }

    /**
     * Opens the order waiting screen and then finishes the host activity, so back navigation does
     * not return here.
     */
    override fun showOrderAction(params: OrderWaitingParams) {
        startActivity(Router.getOrderWaitingScreenIntent(FragmentUtils.requireContext(this), params))
        requireActivity().finish()
    }

    /**
     * Activity, target fragment and parent fragment are each checked; filterIsInstance drops nulls
     * and non-handlers, so none, one or several may be notified.
     */
    override fun showCheckIn(organization: OrganizationCheckInInfo) {
        listOf(activity, targetFragment, parentFragment)
            .filterIsInstance<OrganizationCheckInHandler>()
            .forEach { it.handleCheckInInfo(organization) }
    }

    /**
     * Same host search as showCheckIn, but for CheckInInfoCallback, so the two results can reach
     * different listeners.
     */
    override fun showCheckInDetails(organization: OrganizationCheckInInfo) {
        listOf(activity, targetFragment, parentFragment)
            .filterIsInstance<CheckInInfoCallback>()
            .forEach { it.onCheckInInfo(organization) }
    }

    private fun loadOrganizationLogo(url: Url?) {
        // A null url is turned into an empty string, and the same large place drawable is used
        // both while loading and on error.
        Glide.with(context)
            .load(url?.value.orEmpty())
            .asBitmap()
            .error(R.drawable.placeholder_place_large)
            .placeholder(R.drawable.placeholder_place_large)
            .centerCrop()
            .into(OrganizationLogoTarget(
                requireView().findViewById(ViewIds.check_in_table_organization_icon),
                R.dimen.organization_logo_normal
            ))
    }

    /**
     * Implements a function type so an instance can be passed straight to safeSubscribe, which
     * invokes it to get the Disposable.
     */
    private inner class InputWatcher : () -> Disposable {
        override fun invoke(): Disposable {
            return createInputWatcher()
        }

        private fun createInputWatcher(): Disposable {
            val text = requireView().findViewById<EditText>(ViewIds.check_in_table_input)
            return RxTextView.afterTextChangeEvents(text)
                .subscribe {
                    // The submit button is enabled only when the field holds a non-whitespace
                    // character; for example, "  " disables it and " 7" enables it.
                    requireView().findViewById<Button>(ViewIds.check_in_table_button).isEnabled = !it.editable().isNullOrBlank()
                }
        }
    }

    private inner class SubmitClickHandler : () -> Disposable {
        override fun invoke(): Disposable {
            return createSubmitSubscription()
        }

        private fun createSubmitSubscription(): Disposable {
            val btn = requireView().findViewById<Button>(ViewIds.check_in_table_button)
            return RxView
                .clicks(btn)
                .map(VoidToUnit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    val text = requireView().findViewById<EditText>(ViewIds.check_in_table_input)
                    // The code is trimmed before sending, so " 12 " is submitted as "12"; the view
                    // is looked up again on each click rather than captured.
                    presenter.checkInTable(text.text.trim().toString())
                }
        }
    }

    private inner class RpkClickHandler : () -> Disposable {
        override fun invoke(): Disposable = createRpkClickSubscription()

        private fun createRpkClickSubscription(): Disposable {
            // Same button as the cheque-code handler; which handler is attached depends on the
            // state passed to showOrderItem.
            val btn = requireView().findViewById<Button>(ViewIds.check_in_table_rpk_or_cheque_code_button)
            return RxView
                .clicks(btn)
                .map(VoidToUnit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { presenter.onFastFoodTap() }
        }
    }

    private inner class ChequeCodeClickHandler : () -> Disposable {
        override fun invoke(): Disposable = createChequeCodeClickSubscription()

        private fun createChequeCodeClickSubscription(): Disposable {
            // Shares the 500 ms click throttling with the other buttons; a passing click calls
            // onChequeCodeTap.
            val btn = requireView().findViewById<Button>(ViewIds.check_in_table_rpk_or_cheque_code_button)
            return RxView
                .clicks(btn)
                .map(VoidToUnit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { presenter.onChequeCodeTap() }
        }

    }
}
