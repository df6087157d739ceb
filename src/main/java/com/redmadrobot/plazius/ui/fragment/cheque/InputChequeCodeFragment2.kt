/*
 * Hosts a code-entry field and passes each completed code to the presenter. The presenter's
 * loading, error and retry callbacks are forwarded to whichever of the activity, target fragment
 * or parent fragment implement OrganizationPayView or NearestOrganisationInfoView. On success the
 * presenter routes either to the check screen, started for a result, or to the split-order screen,
 * and both routes clear the field first. A successful result from the check screen clears the
 * field again, at once if the fragment is resumed or on the next onResume through
 * shouldRestoreFocus. presenter must be assigned before the field reports a code or a retry runs.
 */
package com.redmadrobot.plazius.ui.fragment.cheque

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.snackbar.Snackbar
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.ordering.ChequeCodeErrorRetryParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.navigation3.MainTab
import com.redmadrobot.plazius.chequecode.presenter.InputChequeCodePresenter
import com.redmadrobot.evnovel.o.b.splitorder.SplitOrderView as InputChequeCodeView
import com.redmadrobot.evnovel.presentation.views.campaigns.MarketingCampaignsView as NearestOrganisationInfoView
import com.redmadrobot.plazius.presentation.views.loading.LoadingErrorView as OrganizationPayView
import com.redmadrobot.plazius.ui.activity.check.CheckActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import com.redmadrobot.evnovel.ui.debounceClick
import com.redmadrobot.evnovel.ui.dialog.error.ErrorDialog
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.plazius.extensions.isDialogShown
import com.redmadrobot.plazius.util.requireActivityNotNull
import com.redmadrobot.plazius.util.requireContextNotNull
import com.redmadrobot.plazius.util.showDialogFragment
import kotlinx.android.synthetic.main.fragment_pay_input_cheque_code_layout.*
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.meyramgroup.R

class InputChequeCodeFragment2 : BaseFragment(), InputChequeCodeView, ErrorDialog.OnErrorAcceptListener {

    /**
     * Read only inside listeners, the retry lambda and dialog callbacks, so it is not needed at
     * creation. Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: InputChequeCodePresenter

    fun providePresenter(): InputChequeCodePresenter {
        // The cast to a non-null type throws if arguments are missing or hold no screen entry, so
        // the fragment has to be built with newInstance.
        val screen = arguments?.getSerializable(EXTRA_SCREEN) as Events.ChequeCodeScreenType
        return InputChequeCodePresenter(screen)
    }

    /**
     * Dismissed in onHiddenChanged, which fires both when the fragment is hidden and when it is
     * shown again.
     */
    private var snackbar: Snackbar? = null
    /**
     * Set when a successful check result arrives while the fragment is not resumed. onResume
     * consumes it once by clearing the field and resetting the flag.
     */
    private var shouldRestoreFocus: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_pay_input_cheque_code_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getBoolean gives false for a missing key, and comparing with true also covers null
        // arguments, so the keyboard opens only when the flag was stored as true.
        if (true == arguments?.getBoolean(EXTRA_SHOW_KEYBOARD_AUTOMATICALLY)) {
            showKeyboard()
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldRestoreFocus) {
            shouldRestoreFocus = false
            fragment_input_cheque_code_edit_text.clearText()
        }

        // Reattached on every resume; each completed code goes straight to the presenter for
        // activation.
        fragment_input_cheque_code_edit_text.setOnInputCodeListener { presenter.activateChequeCode(it) }
    }

    fun showKeyboard() {
        setTextFocus(fragment_input_cheque_code_edit_text, true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        snackbar?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHECK && resultCode == RESULT_OK) {
            // The synthetic view lookup can return null when the result arrives before the view
            // exists, so clearing is deferred to onResume in that case.
            if (isResumed() && fragment_input_cheque_code_edit_text != null) {
                fragment_input_cheque_code_edit_text.clearText()
            } else {
                //execute after onResume
                shouldRestoreFocus = true
            }
        }
    }

    override fun showLoading() {
        // All three candidates are checked independently and nulls are dropped by
        // filterIsInstance. If both the activity and a parent fragment implement the view, each of
        // them gets the call.
        listOf(activity, targetFragment, parentFragment).filterIsInstance<OrganizationPayView>().forEach {
            it.showLoading()
        }
        listOf(activity, targetFragment, parentFragment).filterIsInstance<NearestOrganisationInfoView>().forEach {
            it.refresh()
        }

        // Focus is dropped and the keyboard hidden while the request runs.
        setTextFocus(fragment_input_cheque_code_edit_text, false)
    }

    override fun hideLoading() {
        listOf(activity, targetFragment, parentFragment).filterIsInstance<OrganizationPayView>().forEach {
            it.hideLoading()
        }

        listOf(activity, targetFragment, parentFragment).filterIsInstance<NearestOrganisationInfoView>().forEach {
            it.close()
        }
    }

    private fun setTextFocus(editText: EditText, isFocused: Boolean) {
        if (isFocused) {
            editText.isFocusableInTouchMode = true
            KeyboardUtils.showKeyboard(editText)
            // Puts the caret after any existing text; null text counts as length 0.
            editText.setSelection(editText.text?.length ?: 0)
        } else if (!isFocused) {
            editText.clearFocus()
            KeyboardUtils.hideKeyboard(requireActivityNotNull())
        }
    }

    override fun showError(message: String) {
        listOf(activity, targetFragment, parentFragment).filterIsInstance<OrganizationPayView>().forEach {
            it.showError(message)
        }

        listOf(activity, targetFragment, parentFragment).filterIsInstance<NearestOrganisationInfoView>().forEach {
            it.showTitle(message)
        }
    }

    override fun showErrorWithRetry(message: String, params: ChequeCodeErrorRetryParams) {
        // The retry repeats activation from the original params, not from the field's current
        // text.
        val retry = { presenter.activateFromArgs(params) }

        listOf(activity, targetFragment, parentFragment).filterIsInstance<OrganizationPayView>().forEach {
            fragment_input_cheque_code_edit_text.clearFocus()
            it.showErrorWithRetry(message, retry)
        }

        listOf(activity, targetFragment, parentFragment).filterIsInstance<NearestOrganisationInfoView>().forEach {
            fragment_input_cheque_code_edit_text.clearFocus()
            it.showDialog(message, retry)
        }

        // Replaces any earlier focus listener and stays installed afterwards. Every later focus
        // gain dismisses the error on OrganizationPayView hosts and shows progress on
        // NearestOrganisationInfoView hosts.
        fragment_input_cheque_code_edit_text.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listOf(activity, targetFragment, parentFragment).filterIsInstance<OrganizationPayView>().forEach {
                    it.dismissError()
                }
                listOf(activity, targetFragment, parentFragment).filterIsInstance<NearestOrganisationInfoView>().forEach {
                    it.showProgress()
                }
            }
        }
    }

    override fun switchToCheckScreen(checkParams: CheckParams) {
        fragment_input_cheque_code_edit_text.clearText()
        // The request code lets onActivityResult recognise a successful return from CheckActivity
        // and clear the field again.
        startActivityForResult(CheckActivity.newIntent(requireActivityNotNull(), checkParams), REQUEST_CODE_CHECK)
    }

    override fun switchToSplitOrderScreen(params: SplitOrderParams) {
        fragment_input_cheque_code_edit_text.clearText()
        startActivity(SplitOrderActivity.newIntent(requireContextNotNull(), params))
    }

    override fun showErrorDialog(message: String) {
        // Inside debounceClick, an already shown dialog with the factory tag turns the call into a
        // no-op, so a second error dialog with that tag is not added.
        debounceClick {
            if (isDialogShown(tag = ErrorDialog.factory.tag)) {
                return@debounceClick
            }

            val title = getString(R.string.error_title)
            val confirm = getString(R.string.error_ok)
            val errorDialog = ErrorDialog.factory.newInstance(title, message, confirm)
            showDialogFragment(errorDialog, ErrorDialog.factory.tag, true)
        }
    }

    /**
     * Confirming the error dialog hands control to the presenter, which may in turn call close.
     */
    override fun onErrorClick() {
        presenter.close()
    }

    override fun close() {
        // The clear-top intent opens the main screen on the PLACES tab. Finishing the host
        // activity afterwards keeps it from staying in the back stack.
        startActivity(Router.getMainScreenClearTopIntent(requireContextNotNull(), MainTab.PLACES))
        requireActivityNotNull().finish()
    }

    companion object {

        private const val EXTRA_SHOW_KEYBOARD_AUTOMATICALLY =
            "InputChequeCodeFragment.show_keyboard_automatically"

        private const val EXTRA_SCREEN = "InputChequeCodeFragment.screen"

        /**
         * Compared in onActivityResult to pick out results coming back from the check screen.
         */
        private const val REQUEST_CODE_CHECK: Int = 13

        /**
         * Stores both arguments. providePresenter needs the screen entry, and the keyboard flag
         * defaults to false, so the field is not focused on creation unless asked.
         */
        fun newInstance(screen: Events.ChequeCodeScreenType, showKeyboardAutomatically: Boolean = false): InputChequeCodeFragment2 {
            val instance = InputChequeCodeFragment2()
            val extras = Bundle().apply {
                putBoolean(EXTRA_SHOW_KEYBOARD_AUTOMATICALLY, showKeyboardAutomatically)
                putSerializable(EXTRA_SCREEN, screen)
            }
            instance.arguments = extras
            return instance
        }
    }

}
