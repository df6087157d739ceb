/*
 * Shows the cheque-code input field and passes each code the guest enters to the presenter, which
 * reports back through the SplitOrderView callbacks. The presenter is built from the screen type
 * that newInstance stores in the arguments, and the binder writes it into the lateinit field,
 * which must happen before onViewCreated reads it. Loading hides the keyboard and toggles the
 * progress bar. Errors mark the field and are forwarded to every host (activity, target fragment,
 * parent fragment) that implements OrganizationPayView. A successful activation clears the field,
 * opens the check or split-order activity and finishes the current one.
 */
package ru.evnovel.guestapp.ui.fragment.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import com.google.android.material.snackbar.Snackbar
import com.redmadrobot.plazius.R as ViewIds
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.plazius.chequecode.presenter.InputChequeCodePresenter
import com.redmadrobot.evnovel.i.ordering.ChequeCodeErrorRetryParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.o.b.splitorder.SplitOrderView
import com.redmadrobot.plazius.presentation.view.pay.OrganizationPayView
import com.redmadrobot.evnovel.navigation3.MainTab
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.plazius.extensions.nonNullActivity
import com.redmadrobot.plazius.extensions.nonNullContext
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.plazius.ui.activity.check.CheckActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import com.redmadrobot.evnovel.ui.dialog.error.ErrorDialog
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.view.ChequeEditText
import ru.evnovel.meyramgroup.R

class InputChequeCodeFragment : BaseFragment(), SplitOrderView, ErrorDialog.OnErrorAcceptListener {
    companion object {
        const val TAG = "InputChequeCodeFragment"
        /**
         * Argument key, prefixed with TAG, under which newInstance stores the screen type and
         * providePresenter reads it back.
         */
        private const val KEY_SCREEN = "${TAG}.screen"

        /**
         * The screen type is stored as Serializable, so the presenter can be rebuilt from the
         * arguments when the fragment is recreated.
         */
        fun newInstance(screen: Events.ChequeCodeScreenType) =
                InputChequeCodeFragment().apply { arguments = Bundle().apply { putSerializable(KEY_SCREEN, screen) } }
    }

    /**
     * Assigned by the presenters binder; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: InputChequeCodePresenter

    private var snack: Snackbar? = null

    fun providePresenter(): InputChequeCodePresenter {
        // A plain cast of a missing argument throws, so the fragment must be created through
        // newInstance.
        return InputChequeCodePresenter(arguments?.getSerializable(KEY_SCREEN) as Events.ChequeCodeScreenType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_input_cheque_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen-open event is tracked before the input listener is wired.
        presenter.trackScreenOpened()
        initViews()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Dismisses any snack still showing whenever the fragment is hidden or shown again.
        snack?.dismiss()
    }

    override fun showLoading() {
        // Passes true here, while hideLoading passes false for the same bar.
        requireView().findViewById<ProgressBar>(ViewIds.id.input_payment_progress).toggleGone(true)
        // Clears focus and hides the keyboard so the guest cannot keep typing during a request.
        requireView().findViewById<ChequeEditText>(ViewIds.id.fragment_input_cheque_code_edit_text).toggleEditText(false)
    }

    /**
     * The true branch makes the field focusable, opens the keyboard and puts the cursor at the
     * end; the false branch clears focus and hides the keyboard for the whole activity.
     */
    private fun EditText.toggleEditText(focus: Boolean) {
        if (focus) {
            isFocusableInTouchMode = true
            KeyboardUtils.showKeyboard(this)
            // A null text gives position 0; for a text of "1234" the cursor goes to 4.
            setSelection(text?.length ?: 0)
        } else if (!focus) {
            clearFocus()
            KeyboardUtils.hideKeyboard(nonNullActivity())
        }
    }

    override fun hideLoading() {
        requireView().findViewById<ProgressBar>(ViewIds.id.input_payment_progress).toggleGone(false)
    }

    override fun showError(message: String) {
        // The field is marked as erroneous even when no host shows the message.
        requireView().findViewById<ChequeEditText>(ViewIds.id.fragment_input_cheque_code_edit_text).toggleErrorState(true)
        // Null entries and hosts that do not implement OrganizationPayView drop out, so every host
        // that does implement it shows the message.
        listOf(activity, targetFragment, parentFragment)
                .filterIsInstance<OrganizationPayView>()
                .forEach { it.showError(message) }
    }

    override fun showErrorWithRetry(message: String, params: ChequeCodeErrorRetryParams) {
        // The retry runs the activation again with the same params the presenter returned.
        val callback: () -> Unit = { presenter.activateFromArgs(params) }
        listOf(activity, targetFragment, parentFragment)
                .filterIsInstance<OrganizationPayView>()
                .forEach {
                    // Clearing focus first means the next tap on the field raises a focus gain,
                    // which fires the listener below.
                    requireView().findViewById<ChequeEditText>(ViewIds.id.fragment_input_cheque_code_edit_text).clearFocus()
                    it.showErrorWithRetry(message, callback)
                }
        // Hide the error as soon as the code field is focused again
        requireView().findViewById<ChequeEditText>(ViewIds.id.fragment_input_cheque_code_edit_text).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The listener replaces any earlier one and dismisses the error on every later
                // focus gain, not only the first.
                listOf(activity, targetFragment, parentFragment)
                        .filterIsInstance<OrganizationPayView>()
                        .forEach { it.dismissError() }
            }
        }
    }

    override fun switchToCheckScreen(checkParams: CheckParams) {
        // The field is emptied before this activity finishes.
        requireView().findViewById<ChequeEditText>(ViewIds.id.fragment_input_cheque_code_edit_text).clear()
        startActivity(CheckActivity.createIntent(nonNullActivity(), checkParams))
        // Finishing removes this screen from the back stack, so Back does not return to the code
        // entry.
        nonNullActivity().finish()
    }

    override fun switchToSplitOrderScreen(params: SplitOrderParams) {
        requireView().findViewById<ChequeEditText>(ViewIds.id.fragment_input_cheque_code_edit_text).clear()
        startActivity(SplitOrderActivity.createIntent(nonNullContext(), params))
        nonNullActivity().finish()
    }

    override fun showErrorDialog(message: String) {
        // Despite its name, this shows a snack message through the base fragment's helper, not a
        // dialog.
        showErrorSnackMessage(nonNullActivity(), message)
    }

    override fun onErrorClick() {
        // Accepting the error dialog hands control back to the presenter.
        presenter.close()
    }

    override fun close() {
        // Returns to the main screen on the PLACES tab with a clear-top intent, then finishes this
        // activity.
        startActivity(Router.getMainScreenClearTopIntent(nonNullContext(), MainTab.PLACES))
        nonNullActivity().finish()
    }

    private fun initViews() {
        // Every complete code the field reports is sent to the presenter for activation.
        requireView().findViewById<ChequeEditText>(ViewIds.id.fragment_input_cheque_code_edit_text).setOnInputCodeListener { code: String -> presenter.activateChequeCode(code) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
