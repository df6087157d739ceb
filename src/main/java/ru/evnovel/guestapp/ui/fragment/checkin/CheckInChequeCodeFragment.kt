/*
 * A screen where the guest types a cheque code, built on Moxy: the serialized
 * CheckInChequeCodeParams from the arguments go into a ChequeCodePresenter. Each entered code goes
 * to that presenter, and the presenter answers through the OrderView callbacks. Those callbacks
 * initialize the toolbar and logo, toggle loading, open the check or split-order screen, or show a
 * snackbar or dialog error. The keyboard is raised when the view is created and hidden while
 * loading, on timeout and when the view is destroyed. Every exit finishes the host activity
 * instead of just popping this fragment.
 */
package ru.evnovel.guestapp.ui.fragment.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.gone
import com.redmadrobot.plazius.extensions.isDialogShown
import com.redmadrobot.plazius.extensions.nonNullActivity
import com.redmadrobot.plazius.extensions.nonNullContext
import com.redmadrobot.plazius.extensions.showDialog
import com.redmadrobot.plazius.extensions.visible
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.ordering.ChequeCodeErrorRetryParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.plazius.presentation.orderupdating.ChequeCodePresenter
import com.redmadrobot.plazius.presentation.order.view.OrderView
import com.redmadrobot.plazius.ui.activity.check.CheckActivity
import com.redmadrobot.plazius.ui.activity.checkin.CheckInActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import com.redmadrobot.evnovel.ui.debounceClick
import com.redmadrobot.evnovel.ui.dialog.error.ErrorDialog
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import com.redmadrobot.evnovel.checkin2.CheckInChequeCodeData
import com.redmadrobot.evnovel.checkin2.CheckInChequeCodeParams
import java.io.Serializable
import kotlinx.android.synthetic.main.fragment_x_check_in_cheque_code.*
import ru.evnovel.meyramgroup.R

class CheckInChequeCodeFragment : BaseFragment(), OrderView, ErrorDialog.OnErrorAcceptListener {

    companion object {
        const val TAG = "CheckInChequeCodeFragment"

        private const val KEY_PARAMS = "$TAG.params"

        /**
         * The params are cast to Serializable before they are stored, so a params object that is
         * not Serializable throws ClassCastException here, at creation.
         */
        fun newInstance(params: CheckInChequeCodeParams): CheckInChequeCodeFragment {
            return CheckInChequeCodeFragment().apply {
                arguments = Bundle(1).apply { putSerializable(KEY_PARAMS, params as Serializable) }
            }
        }
    }

    /**
     * Read lazily from the arguments on first access, so the arguments set by newInstance must be
     * present before the presenter is provided or any other use.
     */
    private val params by lazy { extractNonNull(KEY_PARAMS) as CheckInChequeCodeParams }

    @InjectPresenter
    internal lateinit var presenter: ChequeCodePresenter

    /**
     * The presenters binder calls this when Moxy needs a new presenter, which makes this the first
     * read of params.
     */
    @ProvidePresenter
    internal fun providePresenter(): ChequeCodePresenter {
        return ChequeCodePresenter(params)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_x_check_in_cheque_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.logScreenOpened()
        showKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // The listener is attached again on every resume, and each code the field reports goes
        // straight to activateChequeCode.
        check_in_cheque_code_edit_text.setOnInputCodeListener { presenter.activateChequeCode(it) }
    }

    override fun onDestroyView() {
        // The activity can be null if the fragment is already detached, and then the keyboard step
        // is skipped.
        activity?.let { KeyboardUtils.hideKeyboard(it) }
        super.onDestroyView()
    }

    override fun initViews(data: CheckInChequeCodeData) {
        initNavigation(data.iconRes)
        showOrganizationIcon(data.organizationIconUrl)
        check_in_cheque_code_content_loading_container.showContent()
    }

    override fun showLoading() {
        check_in_cheque_code_content_loading_container.showLoading()
        // While a request runs, focus is dropped and the keyboard is hidden; hideLoading does not
        // raise it again.
        toggleEditText(check_in_cheque_code_edit_text, false)
    }

    override fun hideLoading() {
        check_in_cheque_code_content_loading_container.showContent()
    }

    override fun switchToCheckScreen(checkParams: CheckParams) {
        // The field is cleared before the next screen starts, and the host activity is then
        // finished, so Back from the check screen does not return here.
        check_in_cheque_code_edit_text.clear()
        startActivity(CheckActivity.newIntent(nonNullActivity(), checkParams))
        close()
    }

    override fun switchToSplitOrderScreen(params: SplitOrderParams) {
        check_in_cheque_code_edit_text.clear()
        startActivity(SplitOrderActivity.newIntent(nonNullContext(), params))

        close()
    }

    override fun showError(message: String) {
        check_in_cheque_code_edit_text.toggleErrorState(true)
        // The field is marked as errored and the message shows for 3000 ms in a snackbar on the
        // host CheckInActivity.
        showErrorSnack(activity as CheckInActivity, message, 3000L)
    }

    fun showErrorWithRetry(message: String) {
        showError(message)
    }

    override fun showTimeoutErrorWithRetry(message: String, params: ChequeCodeErrorRetryParams) {
        check_in_cheque_code_edit_text.clearFocus()
        KeyboardUtils.hideKeyboard(nonNullActivity())

        // The snackbar's action retries with the given retry params and then dismisses itself.
        showErrorSnack(activity as CheckInActivity, message, 0L) {
            presenter.activateFromParams(params)
            it.dismiss()
        }
    }

    override fun showErrorDialog(message: String) {
        debounceClick {
            // The tag check keeps a second ErrorDialog from stacking on one that is already
            // showing.
            if (isDialogShown(tag = ErrorDialog.factory.tag)) {
                return@debounceClick
            }

            val title = getString(R.string.check_in_dialog_error_title)
            val okText = getString(R.string.check_in_dialog_error_ok)
            showDialog(ErrorDialog.factory.newInstance(title, message, okText), ErrorDialog.factory.tag, true)
        }
    }

    /**
     * Accepting the error goes through the presenter rather than finishing here directly.
     */
    override fun onErrorClick() {
        presenter.close()
    }

    override fun close() {
        nonNullActivity().finish()
    }

    private fun showKeyboard() {
        toggleEditText(check_in_cheque_code_edit_text, true)
    }

    private fun initNavigation(icon: Int?) {
        // A null icon hides the left toolbar icon, but a click on it still triggers Back.
        icon?.let {
            check_in_cheque_code_toolbar_left_icon.setImageResource(it)
            check_in_cheque_code_toolbar_left_icon.visible()
        } ?: check_in_cheque_code_toolbar_left_icon.gone()


        check_in_cheque_code_toolbar_left_icon.setOnClickListener { nonNullActivity().onBackPressed() }
    }

    private fun showOrganizationIcon(url: Url?) {
        // The placeholder drawable shows while the image loads and also when loading fails; the
        // bitmap is handed to OrganizationLogoTarget with the normal logo dimension.
        val icon = Glide.with(context)
                .load(url?.value ?: "")
                .asBitmap()
                .placeholder(R.drawable.placeholder_place_large)
                .error(R.drawable.placeholder_place_large)
                .dontAnimate()

        icon.into(OrganizationLogoTarget(
                check_in_cheque_code_organization_icon,
                R.dimen.organization_logo_normal
        ))
    }

    /**
     * When shown, the field becomes touch-focusable, the keyboard opens and the cursor moves to
     * the end of the text, or to 0 when the text is null; otherwise focus is cleared and the
     * keyboard hidden.
     */
    private fun toggleEditText(editor: EditText, show: Boolean) {
        if (show) {
            editor.isFocusableInTouchMode = true
            KeyboardUtils.showKeyboard(editor)
            editor.setSelection(editor.text?.length ?: 0)
        } else if (!show) {
            editor.clearFocus()
            KeyboardUtils.hideKeyboard(nonNullActivity())
        }
    }
}
