/*
 * Hosts the screen where a user types a cheque code during check-in, acting as the OrderView for a
 * ChequeCodePresenter that Moxy builds from the fragment's params. Input flows from the code
 * field, wired in onResume, to presenter.activateChequeCode. The presenter drives the view back
 * through initViews, showLoading/hideLoading, the error callbacks and one of two switch methods.
 * On success the entered code is cleared, CheckActivity or SplitOrderActivity is started and the
 * host activity finishes. Keyboard and focus move together: shown when the view is created, hidden
 * while loading, on a timeout and when the view is destroyed.
 */
package com.redmadrobot.plazius.ui.fragment.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.ordering.ChequeCodeErrorRetryParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.plazius.extensions.activityOrThrow
import com.redmadrobot.plazius.extensions.contextOrThrow
import com.redmadrobot.plazius.extensions.isDialogShown
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.extensions.showDialog
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.presentation.orderupdating.ChequeCodePresenter
import com.redmadrobot.plazius.presentation.order.view.OrderView
import com.redmadrobot.plazius.ui.activity.check.CheckActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import com.redmadrobot.evnovel.ui.debounceClick
import com.redmadrobot.evnovel.ui.dialog.error.ErrorDialog
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import com.redmadrobot.evnovel.checkin2.CheckInChequeCodeData
import com.redmadrobot.evnovel.checkin2.CheckInChequeCodeParams

import kotlinx.android.synthetic.main.fragment_check_in_cheque_code.*

import ru.evnovel.meyramgroup.R

/**
 * Фрагмент ввода чек-кода для CheckIn
 */
class CheckInChequeCodeFragment2 : BaseFragment(), OrderView, ErrorDialog.OnErrorAcceptListener {

    /**
     * Filled in by Moxy through createPresenter rather than constructed here.
     */
    @InjectPresenter
    lateinit var presenter: ChequeCodePresenter

    /**
     * Holds the last indefinite timeout snackbar so a repeated timeout can dismiss it before
     * showing a new one.
     */
    private var snackbar: Snackbar? = null

    /**
     * Read on first access from the argument that newInstance stores under ARGUMENT_PARAMS_KEY;
     * the cast throws if another type is stored there.
     */
    private val params: CheckInChequeCodeParams by lazy {
        extractNonNull(CheckInChequeCodeFragment2.ARGUMENT_PARAMS_KEY) as CheckInChequeCodeParams
    }

    /**
     * Hands the params to the presenter at creation, so arguments must already be set, as
     * newInstance does.
     */
    @ProvidePresenter
    fun createPresenter(): ChequeCodePresenter {
        return ChequeCodePresenter(this.params)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_check_in_cheque_code, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        presenter.logScreenOpened()

        setupEditText()
    }

    /**
     * The listener is attached again on every resume; each code the field reports goes straight to
     * the presenter for activation.
     */
    override fun onResume() {
        super.onResume()

        check_in_cheque_code_edit_text
            .setOnInputCodeListener { presenter.activateChequeCode(it) }
    }

    /**
     * The keyboard is hidden before super tears the view down, and only while an activity is still
     * attached.
     */
    override fun onDestroyView() {
        activity?.let { KeyboardUtils.hideKeyboard(it) }
        super.onDestroyView()
    }


    /**
     * Opens the screen with the field focused and the keyboard up, ready for typing.
     */
    private fun setupEditText() {
        val editText =
            check_in_cheque_code_edit_text
        setEditTextFocus(editText, true)
    }

    /**
     * Called by the presenter with screen data; the loading container switches to content only
     * after the icon and logo are set up.
     */
    override fun initViews(data: CheckInChequeCodeData) {
        setupLeftIcon(data.iconRes)

        loadOrganizationLogo(data.organizationIconUrl)

        check_in_cheque_code_content_loading_container
            .showContent()
    }

    /**
     * A null resource hides the icon, but the click listener is set either way, so it always acts
     * as back when visible.
     */
    private fun setupLeftIcon(
        iconRes: Int?
    ) {
        val icon =
            check_in_cheque_code_toolbar_left_icon

        if (iconRes != null) {
            icon.setImageResource(iconRes)
            setVisible(icon)
        } else {
            setGone(icon)
        }

        icon.setOnClickListener { activityOrThrow().onBackPressed() }
    }

    /**
     * The placeholder drawable is used both while loading and when loading fails; the bitmap is
     * center-cropped into the logo target.
     */
    private fun loadOrganizationLogo(url: Url?) {
        Glide.with(context)
            .load(url?.value ?: "")
            .asBitmap()
            .placeholder(R.drawable.placeholder_place_large)
            .error(R.drawable.placeholder_place_large)
            .centerCrop()
            .into(
                OrganizationLogoTarget(
                    check_in_cheque_code_organization_icon,
                    R.dimen.organization_logo_normal
                )
            )
    }

    /**
     * While loading, focus is cleared and the keyboard hidden so no new code is typed mid-request.
     */
    override fun showLoading() {
        check_in_cheque_code_content_loading_container
            .showLoading()
        setEditTextFocus(
            check_in_cheque_code_edit_text,
            false
        )
    }

    /**
     * Only the content is restored; focus and keyboard stay off until the user taps the field
     * again.
     */
    override fun hideLoading() {
        check_in_cheque_code_content_loading_container
            .showContent()
    }

    private fun setEditTextFocus(
        editText: EditText,
        focus: Boolean
    ) {
        if (focus) {
            editText.isFocusableInTouchMode = true
            KeyboardUtils.showKeyboard(editText)
            // Puts the cursor after any existing text; a null text counts as length 0.
            editText.setSelection(editText.text?.length ?: 0)
        } else {
            editText.clearFocus()
            KeyboardUtils.hideKeyboard(activityOrThrow())
        }
    }


    /**
     * The code is cleared before leaving, and close() finishes the host activity so back from the
     * check screen does not return here.
     */
    override fun switchToCheckScreen(checkParams: CheckParams) {
        check_in_cheque_code_edit_text.clearText()

        startActivity(CheckActivity.newIntent(activityOrThrow(), checkParams))
        close()
    }

    override fun switchToSplitOrderScreen(params: SplitOrderParams) {
        check_in_cheque_code_edit_text.clearText()

        startActivity(SplitOrderActivity.newIntent(contextOrThrow(), params))
        close()
    }

    override fun showError(message: String) {
        showErrorInternal(
            message,
            R.id.check_in_cheque_code_container
        )
    }

    /**
     * Focus and keyboard are dropped so the snackbar is visible; its retry action re-runs
     * activation with the params the presenter supplied.
     */
    override fun showTimeoutErrorWithRetry(
        message: String,
        params: ChequeCodeErrorRetryParams
    ) {
        check_in_cheque_code_edit_text.clearFocus()
        KeyboardUtils.hideKeyboard(activityOrThrow())
        snackbar?.dismiss()
        // The returned snackbar is kept so the next timeout can dismiss it.
        snackbar = showErrorInternalIndefinite(
            message,
            R.id.check_in_cheque_code_container,
            R.string.error_action_retry
        ) { v -> presenter.activateFromParams(params) }
    }


    /**
     * Wrapped in debounceClick, and skipped when a dialog with the ErrorDialog tag is already
     * shown, so repeated errors don't stack dialogs.
     */
    override fun showErrorDialog(message: String) {
        debounceClick {
            if (isDialogShown(tag = ErrorDialog.factory.tag)) {
                return@debounceClick
            }
            val title = getString(R.string.check_in_dialog_error_title)
            val description = message
            val buttonText = getString(R.string.check_in_dialog_error_ok)

            val dialog =
                ErrorDialog.factory.newInstance(title, description, buttonText)
            showDialog(dialog, ErrorDialog.factory.tag, true)
        }
    }

    /**
     * The dialog's button routes closing through the presenter instead of finishing here.
     */
    override fun onErrorClick() {
        presenter.close()
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    override fun close() {
        activityOrThrow().finish()
    }

    companion object {
        const val ARGUMENT_PARAMS_KEY = "CheckInChequeCodeFragment.params"

        /**
         * The only supported way to create the fragment; the one-entry Bundle carries the
         * Serializable params read lazily by params.
         */
        fun newInstance(params: CheckInChequeCodeParams): CheckInChequeCodeFragment2 {
            val fragment = CheckInChequeCodeFragment2()
            val args = Bundle(1)
            args.putSerializable(ARGUMENT_PARAMS_KEY, params)
            fragment.arguments = args
            return fragment
        }
    }
}
